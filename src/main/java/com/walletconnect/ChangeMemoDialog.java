/*
 * Concrete memo-change dialog on top of AddressMemoDialog, wired by the AndroidAnnotations
 * runtime. The Builder puts a CoinAddressInfo into the fragment arguments, and onCreate restores
 * it and fetches the input method manager. The lifecycle order matters. onCreate registers this
 * listener on a swapped-in notifier. onCreateView inflates the memo layout if the superclass
 * returns no view. onViewCreated then triggers onViewChanged, which looks up the widgets, attaches
 * the click handlers and calls initViews. onDestroyView clears every held view reference.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.CoinAddressInfo;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeMemoDialog extends AddressMemoDialog implements BeanHolder, HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bean instances keyed by class for getBean and putBean; getBean returns null for a class
     * never stored.
     */
    public final Map<Class<?>, Object> beans = new HashMap();

    public static class Builder extends FragmentBuilder<Builder, AddressMemoDialog> {
        public Builder setAddressInfo(CoinAddressInfo coinAddressInfo) {
            this.args.putSerializable("addressInfo", coinAddressInfo);
            return this;
        }

        @Override
        public AddressMemoDialog build() {
            ChangeMemoDialog changeMemoDialog = new ChangeMemoDialog();
            changeMemoDialog.setArguments(this.args);
            return changeMemoDialog;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
        // Stores the system input method service in the inherited field; "input_method" is the
        // string that Context.INPUT_METHOD_SERVICE holds.
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
    }

    public final void injectArguments() {
        Bundle arguments = getArguments();
        // Leaves addressInfo untouched when the dialog was created without the builder or without
        // the key.
        if (arguments != null && arguments.containsKey("addressInfo")) {
            this.addressInfo = (CoinAddressInfo) arguments.getSerializable("addressInfo");
        }
    }

    @Override
    public <T> T getBean(Class<T> cls) {
        return (T) this.beans.get(cls);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Returns null before onCreateView or after onDestroyView, which is why onViewChanged
        // checks each view before wiring it.
        return this.contentView == null ? null : this.contentView.findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration inside initFragment attaches
        // to it, then puts the previous notifier back after super.onCreate.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Prefers any view the superclass builds; only a null result falls back to inflating
        // dialog_memo_changed without attaching it to the container.
        this.contentView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        if (this.contentView == null) {
            this.contentView = layoutInflater.inflate(R.layout.dialog_memo_changed, viewGroup, false);
        }
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        // Clears the view fields so none of them outlives the destroyed view hierarchy.
        super.onDestroyView();
        this.contentView = null;
        this.addressText = null;
        this.memoEdit = null;
        this.confirmButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.addressText = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        this.memoEdit = (EditText) hasViews.internalFindViewById(R.id.et_memo);
        this.confirmButton = (Button) hasViews.internalFindViewById(R.id.btn_confirm);
        View closeView = hasViews.internalFindViewById(R.id.iv_close);
        // A missing view is skipped rather than failing, so a layout without the close icon or the
        // confirm button still binds.
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChangeMemoDialog.this.onCloseClick();
                }
            });
        }
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChangeMemoDialog.this.onConfirmClick();
                }
            });
        }
        // Runs after the lookups and listeners, so initViews sees addressText, memoEdit and
        // confirmButton assigned, or null if the layout lacks them.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only now that contentView is set, because internalFindViewById can
        // resolve ids only from it.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> cls, T t) {
        this.beans.put(cls, t);
    }
}
