/*
 * Adds view binding to PinCodeDialog in the AndroidAnnotations style. onCreate puts this
 * fragment's own notifier in place around init_, which registers for view callbacks and gets the
 * input method service from the host activity. The fragment must therefore be attached when
 * onCreate runs. When onViewCreated fires the notifier, onViewChanged finds the code field and the
 * OK and cancel buttons, wires their clicks and then calls initViews. The builder sets no
 * arguments of its own.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PinCodeFragment
        extends PinCodeDialog
        implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * Root returned by the superclass; internalFindViewById returns null while it is unset, before
     * creation or after destruction.
     */
    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; a second put for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<Class<?> , Object>();

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return (T)beanMap.get(beanClass);
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beanMap.put(beanClass, bean);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous global notifier is put back after super.onCreate, so the registration in
        // init_ goes only to viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // getActivity() is non-null here because onCreate runs only after the fragment is
        // attached.
        inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // codeEditText is cleared together with rootView; the next onViewChanged looks it up
        // again.
        codeEditText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        codeEditText = hasViews.internalFindViewById(R.id.et_code);
        View view_ok = hasViews.internalFindViewById(R.id.tv_ok);
        View view_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
        // Each button gets a handler only if the layout contains it.
        if (view_ok!= null) {
            view_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onOkClicked();
                }

            }
            );
        }
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCancelClicked();
                }

            }
            );
        }
        // Runs after the lookups, so codeEditText is already set, or null if the layout lacks it.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static PinCodeFragmentBuilder newBuilder() {
        return new PinCodeFragmentBuilder();
    }

    public static class PinCodeFragmentBuilder
            extends FragmentBuilder<PinCodeFragmentBuilder, PinCodeDialog>
    {


        @Override
        public PinCodeDialog build() {
            PinCodeFragment fragment_ = new PinCodeFragment();
            // args is passed on as it stands, since this builder adds no keys.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
