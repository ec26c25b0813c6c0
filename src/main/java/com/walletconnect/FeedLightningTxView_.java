package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// Binder for FeedLightningTxView: it shares the transaction row layout list_item_feed_tx.

public final class FeedLightningTxView_ extends FeedLightningTxView implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public FeedLightningTxView_(Context context) {
        super(context);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FeedLightningTxView build(Context context) {
        FeedLightningTxView_ instance = new FeedLightningTxView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.list_item_feed_tx, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.timeText = (TextView) hasViews.internalFindViewById(R.id.tv_date);
        this.amountText = (TextView) hasViews.internalFindViewById(R.id.tv_value);
        this.addressText = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.tv_desc_money);
        this.descriptionText = (TextView) hasViews.internalFindViewById(R.id.tv_desc_address);
        this.memoText = (TextView) hasViews.internalFindViewById(R.id.tv_memo);
        this.statusText = (TextView) hasViews.internalFindViewById(R.id.tv_warning);
        this.statusIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_confirmation);
        this.addressIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_address_detail);
        this.typeIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_avatar);
        if (this.addressIcon != null) {
            this.addressIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedLightningTxView_.this.showAddress();
                }
            });
        }
        // The copy click on the address text is inferred from the names (no id given).
        if (this.addressText != null) {
            this.addressText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedLightningTxView_.this.copyAddress();
                }
            });
        }
    }
}
