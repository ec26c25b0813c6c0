/*
 * Adds AndroidAnnotations-style view binding to BrowserSecurityDialog. onCreate installs this
 * fragment's notifier while the superclass runs, so the fragment registers as its listener.
 * onCreateView inflates the dialog layout when the superclass returns no view. onViewCreated fires
 * the notifier, which calls onViewChanged to look up the views, attach the confirm and close
 * handlers and then run setupViews. onDestroyView clears the bound view references, and the nested
 * builder creates instances carrying the collected arguments.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecurityDialogFragment extends BrowserSecurityDialog implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root of the current view hierarchy. It is null before onCreateView and after onDestroyView,
     * and then internalFindViewById returns null.
     */
    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Beans stored by class through putBean and read by getBean. There is one entry per class, so
     * a second put replaces the first.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap();

    public static SecurityDialogFragment.SecurityDialogBuilder newBuilder() {
        return new SecurityDialogFragment.SecurityDialogBuilder();
    }

    public final void registerViewListener(Bundle savedInstanceState) {
        // Registers this fragment with whichever notifier is current, so it must run while
        // onCreate has swapped in this fragment's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast that returns null when no bean was put for clazz.
        return (T) this.beanMap.get(clazz);
    }

    public <T extends View> T internalFindViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the listener registration lands on it. The previous
        // notifier is restored after super.onCreate, which leaves other components unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's view is used first, and the dialog_browser_security layout is inflated
        // only when that is null. Inflation passes false so the container attaches the view
        // itself.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.dialog_browser_security, container, false);
        }

        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so the destroyed hierarchy is not retained. They are looked
        // up again on the next onViewChanged.
        this.rootView = null;
        this.indexView = null;
        this.totalView = null;
        this.questionView = null;
        this.remindView = null;
        this.optionsLayout = null;
        this.contentLayout = null;
        this.securityLayout = null;
        this.completeLayout = null;
        this.lineView = null;
        this.confirmButton = null;
    }

    public void onViewChanged(HasViews hasViews) {
        this.indexView = (TextView) hasViews.internalFindViewById(R.id.tv_index);
        this.totalView = (TextView) hasViews.internalFindViewById(R.id.tv_total);
        this.questionView = (TextView) hasViews.internalFindViewById(R.id.tv_question);
        this.remindView = (TextView) hasViews.internalFindViewById(R.id.tv_remind);
        this.optionsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_options);
        this.contentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_content);
        this.securityLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_security);
        this.completeLayout = (FrameLayout) hasViews.internalFindViewById(R.id.v_complete);
        this.lineView = hasViews.internalFindViewById(R.id.v_line);
        this.confirmButton = (Button) hasViews.internalFindViewById(R.id.btn_confirm);
        View closeButton = hasViews.internalFindViewById(R.id.iv_close);
        // The null checks let a layout without a confirm or close view skip that handler instead
        // of failing.
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SecurityDialogFragment.this.onConfirmClick();
                }
            });
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SecurityDialogFragment.this.onCloseClick();
                }
            });
        }

        // setupViews runs last, once all view fields and click handlers are bound.
        this.setupViews();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after rootView has been assigned in onCreateView, so the lookups in onViewChanged
        // resolve against the new hierarchy.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        this.beanMap.put(clazz, bean);
    }

    public static class SecurityDialogBuilder extends FragmentBuilder<SecurityDialogFragment.SecurityDialogBuilder, BrowserSecurityDialog> {
        @Override
        public BrowserSecurityDialog build() {
            SecurityDialogFragment securityDialogFragmentg = new SecurityDialogFragment();
            // The arguments bundle gathered by the builder is attached to the new fragment before
            // it is returned.
            securityDialogFragmentg.setArguments(this.args);
            return securityDialogFragmentg;
        }
    }
}
