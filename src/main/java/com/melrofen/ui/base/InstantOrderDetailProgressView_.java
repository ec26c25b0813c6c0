/*
 * Joins InstantOrderDetailProgressView to its layout. Construction registers the view on its own
 * notifier, and onFinishInflate inflates the layout once and fires that notifier. onViewChanged
 * then fills the inherited text, icon and layout fields and routes taps back to the parent's
 * showFeeDescription and copyAmount. Those actions become reachable only after the layout has been
 * bound.
 */
package com.melrofen.ui.base;

import com.walletconnect.InstantOrderDetailProgressView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.AppPreferences_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates layout_instantorder_progress, binds the InstantOrderDetailProgressView fields
 * and wires two click handlers.
 */
public final class InstantOrderDetailProgressView_ extends InstantOrderDetailProgressView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InstantOrderDetailProgressView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init_();
    }

    public final void init_()
    {
        // Registration happens while the per-instance notifier is current, and the previous one is
        // restored at the end, so only this view's onFinishInflate triggers its onViewChanged.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        new AppPreferences_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService("input_method");
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate()
    {
        if (!alreadyInflated_)
        {
            alreadyInflated_ = true;
            // Inflation is guarded by alreadyInflated_, so the layout's children are added once,
            // and binding happens before the superclass's onFinishInflate.
            LinearLayout.inflate(getContext(), R.layout.layout_instantorder_progress, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        TextView orderStatusText = (TextView)hasviews.internalFindViewById(R.id.tv_order_status);
        // Inherited fields receive their views here; an id absent from the layout leaves the field
        // null.
        typeText = (TextView)hasviews.internalFindViewById(R.id.tv_type);
        percentText = (TextView)hasviews.internalFindViewById(R.id.tv_fee_rate);
        feeText = (TextView)hasviews.internalFindViewById(R.id.tv_miners_fee);
        feeLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_miners_fee);
        amountText = (IconTextView)hasviews.internalFindViewById(R.id.tv_price);
        totalText = (IconTextView)hasviews.internalFindViewById(R.id.tv_total);
        statusText = (IconTextView)hasviews.internalFindViewById(R.id.tv_vol);
        discountText = (IconTextView)hasviews.internalFindViewById(R.id.tv_coupon);
        copyText = (IconTextView)hasviews.internalFindViewById(R.id.tv_price_paid);
        couponLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_coupon);
        extraLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_amount_copy);
        paymentIcon = (ImageView)hasviews.internalFindViewById(R.id.iv_payment_way);
        // The fee icon is looked up only to attach its click listener; the null check lets a
        // layout without it bind without a crash.
        View view = hasviews.internalFindViewById(R.id.itv_miners_fee);
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    showFeeDescription();
                }
            });
        }
        // This relies on extraLayout having just been assigned above; a tap on it calls
        // copyAmount.
        if (extraLayout != null)
        {
            extraLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    copyAmount();
                }
            });
        }
    }
}
