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

/**
 * Inflates list_item_mult_send_address once, binds MultSendAddressView's views and its address
 * popup click.
 */
public final class MultSendAddressView_ extends MultSendAddressView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated;
    public final OnViewChangedNotifier onViewChangedNotifier;

    public MultSendAddressView_(Context context) {
        super(context);
        this.alreadyInflated = false;
        this.onViewChangedNotifier = new OnViewChangedNotifier();
        init();
    }

    /** A view built in code gets no onFinishInflate from XML, so it is called here. */
    public static MultSendAddressView build(Context context) {
        MultSendAddressView_ view = new MultSendAddressView_(context);
        view.onFinishInflate();
        return view;
    }

    public final void init() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            LinearLayout.inflate(getContext(), R.layout.list_item_mult_send_address, this);
            this.onViewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.nameView = (TextView) hasViews.internalFindViewById(R.id.nameView);
        this.amountView = (TextView) hasViews.internalFindViewById(R.id.amountView);
        this.iconView = (ImageView) hasViews.internalFindViewById(R.id.iconView);
        this.indexView = (TextView) hasViews.internalFindViewById(R.id.indexView);
        this.anchorView = (ImageView) hasViews.internalFindViewById(R.id.anchorView);
        this.checkIcon = (ImageView) hasViews.internalFindViewById(R.id.checkIcon);
        View popup = hasViews.internalFindViewById(R.id.showAddressPopup);
        if (popup != null) {
            popup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultSendAddressView_.this.showAddressPopup();
                }
            });
        }
    }
}
