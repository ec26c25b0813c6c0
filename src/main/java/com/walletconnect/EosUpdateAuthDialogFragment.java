/*
 * Carries arguments into EosUpdateAuthConfirmDialog and binds its views through the
 * AndroidAnnotations runtime. Builder setters store values in a Bundle that build attaches to a
 * new fragment. Before the parent's onCreate runs, onCreate installs this fragment's notifier,
 * registers the fragment and copies the arguments into inherited fields, then restores the old
 * notifier. onViewCreated fires the notifier, which calls onViewChanged to look up the message and
 * key views, wire both buttons and run setupViews. onDestroyView drops those view references.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EosUpdateAuthDialogFragment
        extends EosUpdateAuthConfirmDialog
        implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beanMap = new HashMap<>();
    public View rootView ;

    /**
     * Entry point for callers: chain the setters, then call build.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    public static class Builder extends FragmentBuilder<Builder, EosUpdateAuthConfirmDialog> {

        public Builder account(String account) {
            args.putString("account", account);
            return this;
        }

        @Override
        public EosUpdateAuthConfirmDialog build() {
            // The builder is typed to the parent class but returns this subclass, so argument
            // loading and view binding still happen.
            EosUpdateAuthDialogFragment fragment = new EosUpdateAuthDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder eosPubKey(String eosPubKey) {
            args.putString("eosPubKey", eosPubKey);
            return this;
        }

        public Builder isSecondConfirm(boolean isSecondConfirm) {
            args.putBoolean("isSecondConfirm", isSecondConfirm);
            return this;
        }

        /**
         * Stored under the "permission" key, which loadArguments reads back into the permission
         * field.
         */
        public Builder pe(String pe) {
            args.putString("permission", pe);
            return this;
        }
    }

    /**
     * A field is overwritten only when its key is present, so missing keys keep the parent's
     * defaults. A fragment with no arguments keeps all of them.
     */
    public final void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if ((args.containsKey("eosPubKey"))) {
                eosPubKey = args.getString("eosPubKey");
            }
            if ((args.containsKey("account"))) {
                account = args.getString("account");
            }
            if ((args.containsKey("permission"))) {
                permission = args.getString("permission");
            }
            if ((args.containsKey("isSecondConfirm"))) {
                isSecondConfirm = args.getBoolean("isSecondConfirm");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beanMap.get(beanClass);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView sets rootView and after onDestroyView clears it, so
        // callers must handle a missing view.
        View view = rootView;
        if(view != null) {
            return (T) view.findViewById(id);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registrations made during init_ land on this fragment's notifier.
        // Restoring it afterwards leaves any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A view from the parent wins. Otherwise the dialog layout is inflated without attaching
        // it to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_eos_update_auth, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.msgView = null;
        this.pubKeyView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.msgView = (TextView) hasViews.internalFindViewById(R.id.msg);
        this.pubKeyView = (TextView) hasViews.internalFindViewById(R.id.tv_pubkey);
        View view_sure = hasViews.internalFindViewById(R.id.sure);
        View view_cancel = hasViews.internalFindViewById(R.id.cancel);
        // The null checks let a layout without these buttons still bind the rest.
        if (view_sure != null) {
            view_sure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EosUpdateAuthDialogFragment.this.onSureClick();
                }
            });
        }
        if (view_cancel != null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EosUpdateAuthDialogFragment.this.onCancelClick();
                }
            });
        }
        // Runs after the views are assigned, so setupViews can use msgView and pubKeyView.
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view source, now that rootView is set.
        notifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap.put(beanClass, bean);
    }
}
