/*
 * Extends DialogPasswordWithOther with its arguments, view fields and button clicks filled in by
 * AndroidAnnotations hooks. The Builder stores values in the argument bundle. onCreate installs
 * this fragment's own notifier, registers the fragment with it, reads the arguments and then
 * restores the previous notifier. onCreateView keeps the root view. onViewCreated then fires the
 * notifier, which calls onViewChanged to look up the views, attach the click handlers and run
 * afterViews. onDestroyView clears every view reference again.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.ui.base.dialog.DialogPasswordWithOther;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PasswordDialogFragment extends DialogPasswordWithOther implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Beans are keyed by class. getBean does an unchecked cast and returns null for a class that
     * was never put.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Each instance has its own notifier, so a listener registered during this fragment's onCreate
     * is notified only by this fragment.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Set in onCreateView and cleared in onDestroyView. internalFindViewById returns null while it
     * is null.
     */
    public View view;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void decryptInBackground() {
        // Runs the parent implementation on a background thread while the fragment is attached.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    if (PasswordDialogFragment.this.getActivity() != null) {
                        PasswordDialogFragment.super.decryptInBackground();
                    }
                } catch (Throwable e) {
                    // Errors thrown on the background thread go to the process-wide default
                    // handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public final void initialize(Bundle savedInstanceState) {
        // The registration goes to whichever notifier is installed at the moment, which onCreate
        // has just swapped to viewChangedNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    public final void readArguments() {
        // A missing key leaves its field unchanged. For example, a fragment built with only
        // withQrContent("x") sets mQRContent to "x" and leaves mSecurityType, mTitle and the
        // listener as they were. No Builder method writes mTitle.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("mSecurityType")) {
                mSecurityType = ((SecurityType) args_.getSerializable("mSecurityType"));
            }
            if (args_.containsKey("mTitle")) {
                mTitle = args_.getString("mTitle");
            }
            if (args_.containsKey("mQRContent")) {
                mQRContent = args_.getString("mQRContent");
            }
            if (args_.containsKey("dialogPasswordListener")) {
                dialogPasswordListener = ((IDialogPasswordListener) args_.getSerializable("dialogPasswordListener"));
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to come before initialize so the registration reaches this fragment's
        // notifier. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
        // Clearing the view fields stops them from outliving the destroyed hierarchy. The next
        // onViewChanged fills them in again.
        tvTitle = null;
        etPassword = null;
        tvError = null;
        btnCancel = null;
        btnOk = null;
        llInput = null;
        llChecking = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        etPassword = ((EditText) hasViews.internalFindViewById(R.id.et_password));
        tvError = ((TextView) hasViews.internalFindViewById(R.id.tv_error));
        btnCancel = ((TextView)hasViews.internalFindViewById(R.id.btn_cancel));
        btnOk = ((TextView) hasViews.internalFindViewById(R.id.btn_ok));
        llInput = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_input));
        llChecking = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_checking));
        {
            View view = btnCancel;
            // A view that the layout lacks comes back as null and simply gets no click handler.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PasswordDialogFragment.this.onCancelClick();
                    }
                });
            }
        }
        {
            View view = btnOk;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PasswordDialogFragment.this.onOkClick();
                    }
                });
            }
        }
        // Runs only after every field is bound and both listeners are set.
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the view field was set in onCreateView, so the lookups in onViewChanged
        // can find the views.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans.put(beanClass, bean);
    }

    public static class Builder
            extends FragmentBuilder<Builder, DialogPasswordWithOther> {

        @Override
        public DialogPasswordWithOther build() {
            // The subclass is created but returned as the parent type, with the bundle the builder
            // methods filled.
            PasswordDialogFragment fragment_ = new PasswordDialogFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder withListener(IDialogPasswordListener listener) {
            // The keys must match those read in readArguments. The listener goes into the bundle
            // as a Serializable.
            args.putSerializable("dialogPasswordListener", listener);
            return this;
        }

        public Builder withQrContent(String qrContent) {
            args.putString("mQRContent", qrContent);
            return this;
        }

        public Builder withSecurityType(SecurityType securityType) {
            args.putSerializable("mSecurityType", securityType);
            return this;
        }
    }
}
