/*
 * Adds one-time self-inflation to the base header view. The header layout is inflated into this
 * frame on the first onFinishInflate, and the notifier registered in init_ then calls
 * onViewChanged. bindPledgeFlow is funnelled onto the main thread, where it runs at once if the
 * caller is already there.
 */
package com.melrofen.ui.base;

import com.walletconnect.PledgeToBitDetailHeadView;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.pledge.UserPledgeFlow;
import com.walletconnect.PledgeTobitDetailInformationView;
import com.walletconnect.PledgeTobitDetailProgressView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates its layout into itself once, then binds two child views and a status text and calls initHostActivity()
 * and initActivityHelper().
 */
public final class PledgeToBitDetailHeadView_ extends PledgeToBitDetailHeadView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PledgeToBitDetailHeadView_(Context context, AttributeSet attributeset)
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

    // Runs directly when already on the main thread, otherwise posts to it
    @Override
    public void bindPledgeFlow(final UserPledgeFlow flow, final int action)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.bindPledgeFlow(flow, action);
            return;
        } else
        {
            // Both flow and action are captured, so the queued call uses the values passed in; the
            // caller returns before it runs.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PledgeToBitDetailHeadView_.super.bindPledgeFlow(flow, action);
                }

            }, 0L);
            return;
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onFinishInflate()
    {
        // Only the first call inflates and notifies, so repeat calls cannot add the header layout
        // twice.
        if (!alreadyInflated_)
        {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.layout_mypledge_tobit_detail_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // The two sections are cast to the base section types, so the layout must hold views of
        // those types under these ids or the cast throws.
        firstSectionView = (PledgeTobitDetailProgressView)hasviews.internalFindViewById(R.id.progress_view);
        secondSectionView = (PledgeTobitDetailInformationView)hasviews.internalFindViewById(R.id.information_view);
        statusTextView = (TextView)hasviews.internalFindViewById(R.id.tv_order_status);
        // Both init calls run only after the three fields are assigned, in this order.
        initHostActivity();
        initActivityHelper();
    }
}
