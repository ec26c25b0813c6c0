/*
 * Fills the base transfer progress view. The first onFinishInflate inflates its progress layout
 * into this view and notifies onViewChanged. That method stores the type text, looked up by id
 * out_or_in, and three icon text fields for amount, total and fee into the base fields.
 */
package com.melrofen.ui.base;

import com.walletconnect.PledgeTobitDetailProgressView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.joanzapata.iconify.widget.IconTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PledgeTobitDetailProgressView_ extends PledgeTobitDetailProgressView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PledgeTobitDetailProgressView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        alreadyInflated_ = false;
        init_();
    }

    public final void init_()
    {
        // Swaps in this view's notifier just long enough to register this view on it, then
        // restores the previous notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onFinishInflate()
    {
        // Later calls skip straight to the base method, so a second call never inflates a
        // duplicate copy of the layout.
        if (!alreadyInflated_)
        {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.layout_plesgetobit_progress, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // A field stays null when its id is missing from the layout, because nothing here checks
        // the lookups.
        typeText = (TextView)hasviews.internalFindViewById(R.id.out_or_in);
        amountText = (IconTextView)hasviews.internalFindViewById(R.id.tv_vol);
        totalText = (IconTextView)hasviews.internalFindViewById(R.id.tv_price);
        feeText = (IconTextView)hasviews.internalFindViewById(R.id.tv_fee_rate);
        // Looked up but not kept
        LinearLayout progressLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_progress);
    }
}
