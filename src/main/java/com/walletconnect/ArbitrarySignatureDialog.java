/*
 * Extends DappArbitrarySignatureDialog so that its fields are filled from fragment arguments, its
 * views are bound and its button clicks are routed. A Builder stores the message and EOS account
 * info under the keys that injectFragmentArguments later reads. During onCreate the dialog
 * registers as a view listener. Once the view exists, onViewCreated notifies it, and onViewChanged
 * looks up the views, attaches the confirm and close handlers and then calls initViews.
 * onDestroyView drops the view references again.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.eos.EosAccountInfo;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ArbitrarySignatureDialog extends DappArbitrarySignatureDialog implements BeanHolder, HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<>();

    public static void callSuperRunOnUi(ArbitrarySignatureDialog dialog, Runnable runnable) {
        dialog.superRunOnUi(runnable);
    }

    public static ArbitrarySignatureDialog.Builder builder() {
        return new ArbitrarySignatureDialog.Builder();
    }

    @Override
    public void runOnUi(Runnable runnable) {
        // Posts the work to the UI thread with no delay and an empty task id, and there hands it
        // to the parent's runOnUi through the static helper and superRunOnUi.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ArbitrarySignatureDialog.callSuperRunOnUi(ArbitrarySignatureDialog.this, runnable);
            }
        }, 0L);
    }

    public final void init(Bundle savedInstanceState) {
        // Registers with the notifier that is current, which onCreate has set to this dialog's
        // own, so later notifyViewChanged calls reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    public final void injectFragmentArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Keys must match those the Builder writes; a missing key leaves the field unchanged.
            if (arguments.containsKey("msg")) {
                msg = arguments.getString("msg");
            }
            if (arguments.containsKey("eosAccountInfo")) {
                eosAccountInfo = (EosAccountInfo) arguments.getSerializable("eosAccountInfo");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dialog's notifier is installed only around init and the parent's onCreate, then the
        // previous one is restored, so registrations made after this call go to that previous
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes precedence; the arbitrary signature layout is inflated only when
        // the parent supplies none, and the result is kept for internalFindViewById.
        if ((contentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView = inflater.inflate(R.layout.dialog_dapp_arbitrary_signature_transfer, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the view fields cleared, internalFindViewById returns null and no destroyed views
        // are held until the view is recreated.
        contentView = null;
        ivClose = null;
        tvAccountName = null;
        tvMemo = null;
        tvConfirm = null;
    }

    @Override
    public void onViewChanged(HasViews views) {
        LinearLayout layout = (LinearLayout) views.internalFindViewById(R.id.ll_content);
        this.ivClose = (ImageView) views.internalFindViewById(R.id.iv_close);
        tvAccountName = (TextView) views.internalFindViewById(R.id.tv_account_name);
        tvMemo = (TextView) views.internalFindViewById(R.id.tv_memo);
        TextView confirmView = (TextView) views.internalFindViewById(R.id.tv_confirm);
        tvConfirm = confirmView;
        // A view can be absent from the layout, so listeners are attached only to views that were
        // found.
        if (confirmView != null) {
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArbitrarySignatureDialog.this.onConfirmClick();
                }
            });
        }
        ImageView closeView = this.ivClose;
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArbitrarySignatureDialog.this.onCloseClick();
                }
            });
        }
        // Runs after every view field and click handler is set, so initViews can use them.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans.put(key, value);
    }

    public static class Builder extends FragmentBuilder<ArbitrarySignatureDialog.Builder, DappArbitrarySignatureDialog> {
        @Override
        public DappArbitrarySignatureDialog build() {
            ArbitrarySignatureDialog dialog = new ArbitrarySignatureDialog();
            // Arguments set here are read back by injectFragmentArguments when the dialog is
            // created.
            dialog.setArguments(args);
            return dialog;
        }

        public ArbitrarySignatureDialog.Builder eosAccountInfo(EosAccountInfo info) {
            args.putSerializable("eosAccountInfo", info);
            return this;
        }

        public ArbitrarySignatureDialog.Builder msg(String msg) {
            args.putString("msg", msg);
            return this;
        }
    }

    private void superRunOnUi(Runnable runnable) {
        super.runOnUi(runnable);
    }
}
