/*
 * Builds an earnings list row by inflating its layout into itself once and then binding the date
 * and earnings text views declared in the base class. build creates the view and calls
 * onFinishInflate directly. The instance's own notifier then calls onViewChanged, which looks up
 * the text views by id.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EarningsItemView extends BaseEarningsItemView implements HasViews, OnViewChangedListener {

    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public EarningsItemView(Context context) {
        super(context);
        initNotifier();
    }

    public static BaseEarningsItemView build(Context context) {
        EarningsItemView instance = new EarningsItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this instance's notifier only long enough to register this view, then restores the
     * previous one, so the registration lands in the instance's own notifier.
     */
    public final void initNotifier() {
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
        // The flag keeps the layout from being inflated and bound twice if onFinishInflate runs
        // again after build.
        if (!inflated) {
            inflated = true;
            LinearLayout.inflate(getContext(), R.layout.list_item_earnings, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvDate = (TextView) hasViews.internalFindViewById(R.id.tv_date);
        tvEarnings = (TextView) hasViews.internalFindViewById(R.id.tv_earnings);
    }
}
