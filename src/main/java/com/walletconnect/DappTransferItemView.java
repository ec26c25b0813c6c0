/*
 * Builds a list item view whose layout is inflated in code rather than from XML. build creates the
 * instance and calls onFinishInflate, which inflates the layout once and tells the notifier the
 * views changed. Because this view registered itself as the notifier's listener, onViewChanged
 * then fills keyView and dataView.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DappTransferItemView extends BaseDappTransferItemView implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public boolean initialized = false;

    public DappTransferItemView(Context context) {
        super(context);
        init_();
    }

    public static BaseDappTransferItemView build(Context context) {
        DappTransferItemView instance = new DappTransferItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // The view's own notifier is swapped in only while registering and the previous one is
        // then restored, so the listener is attached to this notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second call from inflating the layout twice.
        if (!initialized) {
            initialized = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_dapp_transfer, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        keyView = (TextView) hasViews.internalFindViewById(R.id.tv_transfer_key);
        dataView = (TextView) hasViews.internalFindViewById(R.id.tv_transfer_data);
    }
}
