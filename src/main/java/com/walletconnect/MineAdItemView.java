/*
 * Item view that inflates its layout on the first onFinishInflate and then binds twelve TextView
 * fields inherited from its base class. The constructor registers this view as a listener on its
 * own notifier. Inflation fires that notifier, which calls onViewChanged, where each field is
 * looked up by id. Views must be obtained through create(), which triggers this sequence.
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

public final class MineAdItemView extends BaseMineAdItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate runs more than once.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public MineAdItemView(Context context) {
        super(context);
        registerViewChangedListener();
    }

    public static BaseMineAdItemView create(Context context) {
        MineAdItemView view = new MineAdItemView(context);
        // The view is built with its constructor rather than inflated, so onFinishInflate is
        // called here to inflate the layout and bind the fields.
        view.onFinishInflate();
        return view;
    }

    public final void registerViewChangedListener() {
        // Temporarily makes this view's notifier the current one, so registration targets it, then
        // restores the previous notifier so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_dc_mine_ad, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type makes the caller fail with ClassCastException.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once inflation has finished; an id missing from the layout leaves its field null,
        // as findViewById returns null.
        tvAdId = (TextView) hasViews.internalFindViewById(R.id.tv_ad_id);
        tvAdState = (TextView) hasViews.internalFindViewById(R.id.tv_ad_state);
        tvAdAmount = (TextView) hasViews.internalFindViewById(R.id.tv_ad_amount);
        tvAdAmountTitle = (TextView) hasViews.internalFindViewById(R.id.tv_ad_amount_title);
        tvYearRate = (TextView) hasViews.internalFindViewById(R.id.tv_year_rate);
        tvPledgeAmountTitle = (TextView) hasViews.internalFindViewById(R.id.tv_pledge_amount_title);
        tvPledgeAmount = (TextView) hasViews.internalFindViewById(R.id.tv_pledge_amount);
        tvExpire = (TextView) hasViews.internalFindViewById(R.id.tv_expire);
        tvPercentage = (TextView) hasViews.internalFindViewById(R.id.tv_percentage);
        btnDown = (TextView) hasViews.internalFindViewById(R.id.btn_down);
        btnRate = (TextView) hasViews.internalFindViewById(R.id.btn_rate);
        btnRecord = (TextView) hasViews.internalFindViewById(R.id.btn_record);
    }
}
