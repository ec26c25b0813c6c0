package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The AndroidAnnotations binder of CoinAddressItemView (written in the style of the generated
 * ones): inflates list_item_coin_address and binds its views.
 */
public final class CoinAddressItemViewImpl extends CoinAddressItemView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CoinAddressItemViewImpl(Context context) {
        super(context);
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static CoinAddressItemView build(Context context) {
        CoinAddressItemViewImpl instance = new CoinAddressItemViewImpl(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_coin_address, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        addressText = (TextView) hasViews.internalFindViewById(R.id.addressText);
        balanceText = (TextView) hasViews.internalFindViewById(R.id.balanceText);
        selectButton = (CheckBox) hasViews.internalFindViewById(R.id.selectedView);
    }
}
