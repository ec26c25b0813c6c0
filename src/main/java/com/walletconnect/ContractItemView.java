/*
 * Builds a contract list row. build creates the view and then calls onFinishInflate, which
 * inflates the row layout and notifies the registered listener. That listener is this view, and
 * its onViewChanged binds the name, address and select-icon widgets. The initialized flag keeps a
 * repeated onFinishInflate from inflating the layout a second time.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContractItemView extends ContractItemBase
        implements HasViews, OnViewChangedListener {

    public boolean initialized = false;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();


    public static ContractItemBase build(Context context) {
        ContractItemView instance = new ContractItemView(context);
        // Called by hand because a view created in code is not inflated from XML, so Android does
        // not call this method for it.
        instance.onFinishInflate();
        return instance;
    }

    public ContractItemView(Context context) {
        super(context);
        registerNotifier();
    }

    public final void registerNotifier() {
        // Swaps in this view's own notifier so that the static registration below attaches to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Puts the earlier notifier back once this view is registered.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_common_contract, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contractNameText = (TextView) hasViews.internalFindViewById(R.id.tv_common_contract_name);
        contractAddressText = (TextView) hasViews.internalFindViewById(R.id.tv_common_contract_address);
        selectIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_select);
    }
}
