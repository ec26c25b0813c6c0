/*
 * Lets the base footer view build its own content. On the first onFinishInflate it inflates the
 * footer layout into itself and, through the notifier registered at construction, calls
 * onViewChanged. That method looks up the confirm button, pay layout, success text and progress
 * view, wires the click, and then runs initViews and updateViews. bind and setIsEnd are routed to
 * the main thread before they reach the base implementation.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melrofen.R;
import com.melrofen.model.pledge.UserPledgeFlow;
import com.walletconnect.PledgeOrderDetailFooterView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PledgeOrderDetailFooterView_
    extends PledgeOrderDetailFooterView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_;
    /**
     * Per-instance notifier: init_ adds this view as its listener, and onFinishInflate fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PledgeOrderDetailFooterView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        alreadyInflated_ = false;
        init_();
    }

    public final void init_()
    {
        // Makes this view's notifier the current one just long enough for the static register call
        // to add this view to it, then restores whatever notifier was current before.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    // Runs directly when already on the main thread, otherwise posts to it
    @Override
    public void bind(final UserPledgeFlow flow)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.bind(flow);
            return;
        } else
        {
            // Off the main thread, the call is queued with an empty id and no delay, so bind
            // returns before the base bind has run.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PledgeOrderDetailFooterView_.super.bind(flow);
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
        // The flag limits inflation and view lookup to the first call, so the layout is never
        // added twice; later calls go straight to the base method.
        if (!alreadyInflated_)
        {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.layout_instant_trade_sell_footer, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        confirmButton = (Button)hasviews.internalFindViewById(R.id.btn_confirmed);
        payButtonLayout = hasviews.internalFindViewById(R.id.ll_pay_btn);
        successText = hasviews.internalFindViewById(R.id.tv_success);
        progressView = hasviews.internalFindViewById(R.id.pb);
        // If the layout has no view with this id, the lookup yields null and no click handler is
        // set.
        if (confirmButton != null)
        {
            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onConfirmClick();
                }

            });
        }
        // Both calls run only after the four lookups above have assigned their fields, initViews
        // first.
        initViews();
        updateViews();
    }

    // Always posted to the UI thread, even when called from it
    @Override
    public void setIsEnd(final boolean isEnd)
    {
        // The task is queued even on the main thread, so the new end state is applied only after
        // the current main-thread work finishes.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PledgeOrderDetailFooterView_.super.setIsEnd(isEnd);
            }

        }, 0L);
    }
}
