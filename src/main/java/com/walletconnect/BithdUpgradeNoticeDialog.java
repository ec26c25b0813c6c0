/*
 * Shows an upgrade notice dialog, built on UpgradeNoticeDialogFragment, with a confirm button and
 * a cancel control. The nested builder creates an instance and gives it the collected argument
 * bundle. In onCreate the fragment registers itself on its own view-change notifier. After the
 * view is created, that notifier calls onViewChanged, which finds the buttons in contentView_,
 * routes their clicks to onSureClick and onCancelClick, and then runs afterViews. onDestroyView
 * drops the stored view and button so they are bound again when a new view is made.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BithdUpgradeNoticeDialog extends UpgradeNoticeDialogFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Each build() call returns a new fragment that carries the builder's argument bundle.
     */
    public static class BithdUpgradeNoticeDialogBuilder extends FragmentBuilder<BithdUpgradeNoticeDialogBuilder, BaseDialogFragment> {
        @Override
        public BaseDialogFragment build() {
            BithdUpgradeNoticeDialog bithdUpgradeNoticeDialog = new BithdUpgradeNoticeDialog();
            bithdUpgradeNoticeDialog.setArguments(this.args);
            return bithdUpgradeNoticeDialog;
        }
    }

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<>();
    /**
     * Root view of the dialog; it is null before onCreateView and after onDestroyView, and while
     * it is null internalFindViewById returns null.
     */
    public View contentView_;

    public static BithdUpgradeNoticeDialogBuilder builder() {
        return new BithdUpgradeNoticeDialogBuilder();
    }

    public final void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register this fragment on its own notifier while the base class initialises, then restore the previous one
        OnViewChangedNotifier onViewChangedNotifierReplaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Must run after the swap above, so this fragment is registered on onViewChangedNotifier_
        // and not on the notifier that was current before.
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifierReplaceNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class takes precedence; the layout is inflated only when super
        // returns null, with attachToRoot false because the fragment framework adds the returned
        // view to the container itself.
        View viewOnCreateView = super.onCreateView(inflater, container, savedInstanceState);
        this.contentView_ = viewOnCreateView;
        if (viewOnCreateView == null) {
            this.contentView_ = inflater.inflate(R.layout.dialog_bithd_upgrade_notice, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        this.confirmButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup yields null if the id is not in the layout, so listeners go only on views
        // that were found.
        this.confirmButton = (Button) hasViews.internalFindViewById(R.id.sure);
        View viewInternalFindViewById = hasViews.internalFindViewById(R.id.cancel);
        Button button = this.confirmButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BithdUpgradeNoticeDialog.this.onSureClick();
                }
            });
        }
        if (viewInternalFindViewById != null) {
            viewInternalFindViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BithdUpgradeNoticeDialog.this.onCancelClick();
                }
            });
        }
        // Runs last, so it sees confirmButton already bound and the click listeners already set.
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged(this); contentView_ was set in onCreateView, so the lookups
        // search it.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> cls, T t) {
        this.beans.put(cls, t);
    }

    @Override
    public <T> T getBean(Class<T> cls) {
        // Beans are keyed by their class; a class that was never put returns null.
        return (T) this.beans.get(cls);
    }
}
