/*
 * Subclass of VerificationCodeDialog that binds views and holds beans for it. onCreate registers
 * on this instance's own notifier. onViewCreated fires that notifier, which makes onViewChanged
 * look up tv_hint, tv_ok, et_code and iv_close, attach the click handlers and call afterViews.
 * onDestroyView clears the view references so the next view creation binds fresh ones.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerificationCodeFragment extends VerificationCodeDialog implements BeanHolder, HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Beans are keyed by their Class, so a second putBean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans = new HashMap();

    /**
     * build returns this subclass with the builder's arguments, so the view binding runs even for
     * callers typed as VerificationCodeDialog.
     */
    public static class Builder extends FragmentBuilder<Builder, VerificationCodeDialog> {
        @Override
        public VerificationCodeDialog build() {
            VerificationCodeFragment verificationCodeFragment = new VerificationCodeFragment();
            verificationCodeFragment.setArguments(this.args);
            return verificationCodeFragment;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initInputMethod(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, which is why onCreate installs
        // this.onViewChangedNotifier before the call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE, so this fetches the system
        // InputMethodManager for the dialog.
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
    }

    @Override
    public <T> T getBean(Class<T> cls) {
        return (T) this.beans.get(cls);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.contentView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so other components that
        // register later are not tied to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        initInputMethod(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        this.contentView = onCreateView;
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With these fields nulled, a destroyed view hierarchy is not kept alive; onViewChanged
        // fills them again for the next view.
        this.contentView = null;
        this.tvHint = null;
        this.tvOk = null;
        this.etCode = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tvHint = (TextView) hasViews.internalFindViewById(R.id.tv_hint);
        this.tvOk = (TextView) hasViews.internalFindViewById(R.id.tv_ok);
        this.etCode = (EditText) hasViews.internalFindViewById(R.id.et_code);
        // The close view is looked up only to attach its listener and is not kept in a field.
        View closeView = hasViews.internalFindViewById(R.id.iv_close);
        TextView textView = this.tvOk;
        // The null checks let a layout without tv_ok or iv_close still bind its other views
        // without an exception.
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VerificationCodeFragment.this.onOkClick();
                }
            });
        }
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VerificationCodeFragment.this.onCloseClick();
                }
            });
        }
        // afterViews runs only once every field is set and both listeners are attached.
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView has already been set in onCreateView, so internalFindViewById can resolve
        // views when onViewChanged runs.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> cls, T t) {
        this.beans.put(cls, t);
    }
}
