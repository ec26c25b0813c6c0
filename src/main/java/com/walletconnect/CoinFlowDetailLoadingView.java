/*
 * Inflates a fixed loading-row layout into a BaseCoinFlowDetailLoadingView the first time
 * onFinishInflate runs, with create doing that immediately. Nothing is bound: init_ swaps in and
 * restores the notifier without registering any listener, so notifyViewChanged reaches no listener
 * from this class.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoinFlowDetailLoadingView extends BaseCoinFlowDetailLoadingView implements HasViews {
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CoinFlowDetailLoadingView(Context context) {
        super(context);
        init_();
    }

    public static BaseCoinFlowDetailLoadingView create(Context context) {
        CoinFlowDetailLoadingView instance = new CoinFlowDetailLoadingView(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int i_) {
        return findViewById(i_);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice when both create and the framework
        // call onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_coin_flow_detail_loading, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
