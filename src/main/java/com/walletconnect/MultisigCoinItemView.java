/*
 * Builds a coin row for a multisig coin list by inflating its layout into itself on the first
 * onFinishInflate. The constructor registers the row on its own notifier, and firing that notifier
 * runs onViewChanged, which fills the inherited coin name, description and icon fields. Use build
 * in code, since the constructor alone leaves those fields unset.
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

public final class MultisigCoinItemView extends BaseCoinItemView implements HasViews, OnViewChangedListener {
    /**
     * Makes inflation happen only once, even if onFinishInflate runs again.
     */
    public boolean hasInflated;
    public final OnViewChangedNotifier viewChangedNotifier;

    public MultisigCoinItemView(Context context) {
        super(context);
        this.hasInflated = false;
        this.viewChangedNotifier = new OnViewChangedNotifier();
        initNotifier();
    }

    public static BaseCoinItemView build(Context context) {
        MultisigCoinItemView view = new MultisigCoinItemView(context);
        // Inflates immediately so the row's view fields are ready when build returns.
        view.onFinishInflate();
        return view;
    }

    public final void initNotifier() {
        // Installs this view's notifier as the current one only for the registration, then
        // restores the previous notifier.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onFinishInflate() {
        if (!this.hasInflated) {
            this.hasInflated = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_multisig_choose_coin, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; no click handlers are attached in this row.
        this.tvCoin = (TextView) hasViews.internalFindViewById(R.id.tv_coin);
        this.tvCoinDes = (TextView) hasViews.internalFindViewById(R.id.tv_coin_des);
        this.ivIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
    }
}
