/*
 * Builds an address-import row from the list_item_mult_address_import layout and hooks its
 * address, amount, check mark and background views into the fields the base row uses. The
 * constructor registers this view with its own change notifier. onFinishInflate then inflates the
 * layout once and fires that notifier, which calls onViewChanged to look up the child views.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultiAddressImportItemView extends ImportAddressItemView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Calls onFinishInflate itself because a view made in code is not inflated from XML, so
     * without this call the fields stay null.
     */
    public static ImportAddressItemView build(Context context) {
        MultiAddressImportItemView instance = new MultiAddressImportItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    public MultiAddressImportItemView(Context context) {
        super(context);
        init_();
    }

    public final void init_() {
        // The registry call adds to whichever notifier is current, so this view's own notifier is
        // swapped in for the call and the previous one restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View > T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type fails at the caller's assignment.
        return ((T)findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second inflation when the framework also calls this method.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_mult_address_import, this);
            // The child view fields are assigned here, before the superclass hook runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        addressView = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        keyView = ((TextView) hasViews.internalFindViewById(R.id.tv_amount));
        checkView = ((ImageView) hasViews.internalFindViewById(R.id.iv_selected));
        rootLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_bg));
    }

}
