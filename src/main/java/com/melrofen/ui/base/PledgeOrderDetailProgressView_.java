/*
 * Fills the base order progress view. The first onFinishInflate inflates the progress layout into
 * this view and notifies onViewChanged. That method stores the type text, three icon text fields
 * for order price, price and fee rate, and the payment method image into the base fields.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.PledgeOrderDetailProgressView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PledgeOrderDetailProgressView_
    extends PledgeOrderDetailProgressView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PledgeOrderDetailProgressView_(Context context, AttributeSet attributeset)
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
            LinearLayout.inflate(getContext(), R.layout.layout_pledgeorder_progress, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // A field stays null when its id is missing from the layout, because nothing here checks
        // the lookups.
        tvType = (TextView)hasviews.internalFindViewById(R.id.tv_type);
        tvOrderPrice = (IconTextView)hasviews.internalFindViewById(R.id.tv_order_price);
        tvPrice = (IconTextView)hasviews.internalFindViewById(R.id.tv_price);
        tvFeeRate = (IconTextView)hasviews.internalFindViewById(R.id.tv_fee_rate);
        ivPaymentWay = (ImageView)hasviews.internalFindViewById(R.id.iv_payment_way);
    }
}
