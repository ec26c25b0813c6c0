/*
 * Each instance owns its own view-change notifier. onCreate installs it while init registers the
 * dialog as a listener, and onViewCreated fires it, which calls onViewChanged with this dialog as
 * the view source. Views are looked up in rootView, which is the superclass's view if it supplies
 * one and otherwise the dialog_force_wipe_bithd_pin_code layout; onDestroyView drops every held
 * reference. Instances come from builder(), which passes on the collected arguments.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the force-wipe dialog's checkboxes, rows and buttons to the handlers in ForceWipeDialog
 * through the androidannotations view-notifier pattern.
 */
public final class ForceWipeBithdPinCodeDialog extends ForceWipeDialog implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Null before onCreateView and after onDestroyView; during those times internalFindViewById
     * returns null for every id.
     */
    public View rootView;

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean map keyed by class; getBean casts without checking, so each key must only map to an
     * instance of that class.
     */
    public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    public static ForceWipeBithdPinCodeDialogBuilder builder() {
        return new ForceWipeBithdPinCodeDialogBuilder();
    }

    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends Object> T getBean(Class<T> beanClass) {
        return (T) beans.get(beanClass);
    }

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (rootView==null ? null : (T) rootView.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init's registration land on viewChangedNotifier_, and the previous
        // notifier is restored afterwards so other components keep their own.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; the layout is inflated only when it returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView==null) {
            rootView = inflater.inflate(R.layout.dialog_force_wipe_bithd_pin_code, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // These views are cleared so the dialog holds nothing from a destroyed view tree;
        // onViewChanged sets them again on the next view creation.
        checkFirst = null;
        checkSecond = null;
        checkThird = null;
        confirmButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the view exists.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static class ForceWipeBithdPinCodeDialogBuilder extends FragmentBuilder<ForceWipeBithdPinCodeDialogBuilder, ForceWipeDialog> {

        @Override
        public ForceWipeDialog build() {
            // The built dialog is typed as ForceWipeDialog and carries whatever arguments the
            // builder collected.
            ForceWipeBithdPinCodeDialog fragment_ = new ForceWipeBithdPinCodeDialog();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids absent from the layout, so each listener below is attached
        // only when its view exists.
        checkFirst = hasViews.internalFindViewById(R.id.cb_message1);
        checkSecond = hasViews.internalFindViewById(R.id.cb_message2);
        checkThird = hasViews.internalFindViewById(R.id.cb_message3);
        confirmButton = hasViews.internalFindViewById(R.id.btn_ok);
        View llOne = hasViews.internalFindViewById(R.id.ll_one);
        View llTwo = hasViews.internalFindViewById(R.id.ll_two);
        View llThree = hasViews.internalFindViewById(R.id.ll_three);
        View ivClose = hasViews.internalFindViewById(R.id.iv_close);
        if (checkFirst != null) {
            // The checkboxes themselves call the onRow handlers, while the rows around them
            // (ll_one to ll_three) call the onToggle handlers.
            checkFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRowOneClick();
                }
            });
        }

        if (checkSecond != null) {
            checkSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRowTwoClick();
                }
            });
        }
        if (checkThird != null) {
            checkThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRowThreeClick();
                }
            });
        }
        if (llOne != null) {
            llOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onToggleFirst();
                }
            });
        }
        if (llTwo != null) {
            llTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onToggleSecond();
                }
            });
        }
        if (llThree != null) {
            llThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onToggleThird();
                }
            });
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirmClick();
                }
            });
        }
        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCancelClick();
                }
            });
        }
        // onViewsReady runs after all lookups and listeners, whether or not each view was found.
        onViewsReady();
    }
}
