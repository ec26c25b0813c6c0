package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binder of AssetListItemView: inflates list_item_home_page_asset once, binds the views and the
 * four click handlers, and makes the preferences.
 */
public final class AssetListItemView_ extends AssetListItemView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AssetListItemView_(Context context) {
        super(context);
        init_();
    }

    public static AssetListItemView build(Context context) {
        AssetListItemView_ instance = new AssetListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        preferences = new AppPreferences_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_home_page_asset, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        overlayLayout = hasViews.internalFindViewById(R.id.overlayLayout);
        contentLayout = hasViews.internalFindViewById(R.id.contentLayout);
        backgroundLayout = hasViews.internalFindViewById(R.id.backgroundLayout);
        leftCircle = hasViews.internalFindViewById(R.id.leftCircle);
        rightCircle = hasViews.internalFindViewById(R.id.rightCircle);
        labelImage = hasViews.internalFindViewById(R.id.labelImage);
        lightningBadge = hasViews.internalFindViewById(R.id.lightningBadge);
        depositIcon = hasViews.internalFindViewById(R.id.depositIcon);
        titleText = hasViews.internalFindViewById(R.id.titleText);
        addressText = hasViews.internalFindViewById(R.id.addressText);
        subtitleText = hasViews.internalFindViewById(R.id.subtitleText);
        descText = hasViews.internalFindViewById(R.id.descText);
        amountText = hasViews.internalFindViewById(R.id.amountText);
        currencyText = hasViews.internalFindViewById(R.id.currencyText);
        switchIcon = hasViews.internalFindViewById(R.id.switchIcon);
        balanceLayout = hasViews.internalFindViewById(R.id.balanceLayout);
        View receive = hasViews.internalFindViewById(R.id.onReceiveClick);
        if (receive != null) {
            receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AssetListItemView_.this.onReceiveClick();
                }
            });
        }
        View send = hasViews.internalFindViewById(R.id.onSendClick);
        if (send != null) {
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AssetListItemView_.this.onSendClick();
                }
            });
        }
        View swap = hasViews.internalFindViewById(R.id.onSwapClick);
        if (swap != null) {
            swap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AssetListItemView_.this.onSwapClick();
                }
            });
        }
        View eye = hasViews.internalFindViewById(R.id.onEyeClick);
        if (eye != null) {
            eye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AssetListItemView_.this.onEyeClick();
                }
            });
        }
    }
}
