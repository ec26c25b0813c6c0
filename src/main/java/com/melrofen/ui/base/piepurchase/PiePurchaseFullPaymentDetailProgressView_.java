/*
 * Inflates layout_piepurchase_full_payment_detail_progress into itself on the first
 * onFinishInflate. It binds the original price, count, address, paid amount and payment-way
 * widgets. Registering with a private notifier in the constructor is what lets the notify call
 * after inflation reach onViewChanged. Unlike the final payment variant, it binds no coupon or
 * deposit fields.
 */
package com.melrofen.ui.base.piepurchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.PiePurchaseFullPaymentDetailProgressView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class  PiePurchaseFullPaymentDetailProgressView_
    extends PiePurchaseFullPaymentDetailProgressView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate from inflating the layout again over the existing children.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PiePurchaseFullPaymentDetailProgressView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_piepurchase_full_payment_detail_progress, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
        "unchecked",
         "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // findViewById searches this view and its descendants and returns null for an unknown id.
        // The generic return is unchecked, so type errors surface at the caller's cast.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup runs after inflation, so the ids resolve against the freshly added children.
        tvOriginalPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_original_price));
        tvCount = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        tvAddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        IconTextView orderPriceView = ((IconTextView) hasViews.internalFindViewById(R.id.tv_order_price));
        IconTextView priceView = ((IconTextView) hasViews.internalFindViewById(R.id.tv_price));
        tvPricePaid = ((IconTextView) hasViews.internalFindViewById(R.id.tv_price_paid));
        ivPaymentWay = ((ImageView) hasViews.internalFindViewById(R.id.iv_payment_way));
        llOriginalPrice = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_original_price));
        LinearLayout countLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_count));
    }

}
