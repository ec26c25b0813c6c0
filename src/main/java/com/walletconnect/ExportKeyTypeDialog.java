/*
 * Concrete picker for the private-key export type, built on DialogPrivateKeyType and wired by the
 * AndroidAnnotations runtime. The Builder stores an isShowKeystore flag in the fragment arguments,
 * and onCreate copies it into showKeystore. onCreateView inflates dialog_private_key_export_type
 * when the superclass returns no view. onViewCreated then triggers onViewChanged, which keeps the
 * keystore container and routes taps on the receive, changed, keystore and cancel views to the
 * matching superclass handlers. After that it calls initViews.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melrofen.R;
import com.melrofen.ui.base.dialog.DialogPrivateKeyType;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExportKeyTypeDialog extends DialogPrivateKeyType implements BeanHolder, HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bean instances keyed by class; getBean returns null for any class not yet put.
     */
    public final Map<Class<?>, Object> beans = new HashMap();

    public static class Builder extends FragmentBuilder<Builder, DialogPrivateKeyType> {
        @Override
        public DialogPrivateKeyType build() {
            ExportKeyTypeDialog exportKeyTypeDialog = new ExportKeyTypeDialog();
            exportKeyTypeDialog.setArguments(this.args);
            return exportKeyTypeDialog;
        }

        /**
         * The argument exists only if this is called; otherwise injectArguments leaves
         * showKeystore at whatever value the superclass gives it.
         */
        public Builder setShowKeystore(boolean isShowKeystore) {
            this.args.putBoolean("isShowKeystore", isShowKeystore);
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    public final void injectArguments() {
        Bundle arguments = getArguments();
        // Without the key, such as when the dialog is built without the builder, the field is not
        // overwritten.
        if (arguments != null && arguments.containsKey("isShowKeystore")) {
            this.showKeystore = arguments.getBoolean("isShowKeystore");
        }
    }

    @Override
    public <T> T getBean(Class<T> cls) {
        return (T) this.beans.get(cls);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Yields null whenever contentView is unset, that is, before onCreateView and after
        // onDestroyView.
        return this.contentView == null ? null : this.contentView.findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while initFragment registers the listener, then
        // restores the prior notifier so other fragments are not affected.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Uses the superclass view if there is one; only a null result inflates the export-type
        // layout, unattached to the container.
        this.contentView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        if (this.contentView == null) {
            this.contentView = layoutInflater.inflate(R.layout.dialog_private_key_export_type, viewGroup, false);
        }
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
        // keystoreLayout is the only view held in a field. The tappable views are held only in
        // local variables during binding.
        this.keystoreLayout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Kept as a field for later use, unlike the option views, which are needed only while
        // their listeners are attached.
        this.keystoreLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_keystore);
        View receiveView = hasViews.internalFindViewById(R.id.tv_receive);
        View changedView = hasViews.internalFindViewById(R.id.tv_changed);
        View keystoreView = hasViews.internalFindViewById(R.id.tv_keystore);
        View cancelView = hasViews.internalFindViewById(R.id.tv_cancel);
        // Each listener is attached only if its view exists, so a layout lacking one of the
        // options just leaves it unbound.
        if (receiveView != null) {
            receiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExportKeyTypeDialog.this.onReceiveClick();
                }
            });
        }
        if (changedView != null) {
            changedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExportKeyTypeDialog.this.onChangedClick();
                }
            });
        }
        if (keystoreView != null) {
            keystoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExportKeyTypeDialog.this.onKeystoreClick();
                }
            });
        }
        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExportKeyTypeDialog.this.onCancelClick();
                }
            });
        }
        // Runs last, after keystoreLayout is assigned and every tap handler that can be bound is
        // bound.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once contentView is set, so the id lookups find the inflated
        // views.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> cls, T t) {
        this.beans.put(cls, t);
    }
}
