/*
 * Inflates layout_piepurchase_detail_progress into itself on the first onFinishInflate. It then
 * binds the price, coupon, final payment, count, paid amount and payment-way widgets to superclass
 * fields. The order is fixed: the constructor registers this view with its own notifier, and
 * inflation adds the children. Notifying then runs onViewChanged, so the ids resolve against the
 * new content.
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
import com.walletconnect.PiePurchaseDetailProgressView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PiePurchaseDetailProgressView_
    extends PiePurchaseDetailProgressView
    implements HasViews, OnViewChangedListener
{

    /**
     * False until the layout is inflated; prevents repeated inflation when onFinishInflate is
     * invoked more than once.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PiePurchaseDetailProgressView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Must run in the constructor, before onFinishInflate. Otherwise notifyViewChanged would have
     * no listener and no field would be bound.
     */
    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_piepurchase_detail_progress, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Superclass handling follows on every call, whether or not this call inflated.
        super.onFinishInflate();
    }

    @SuppressWarnings({
        "unchecked",
         "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvPriceTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_price_title));
        tvOriginalPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_original_price));
        tvCouponPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_coupon_price));
        tvFinalPayment = ((TextView) hasViews.internalFindViewById(R.id.tv_final_payment));
        tvCount = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        // tvOrderPrice and tvPricePaid are cast to IconTextView, so the layout must use that
        // widget for these ids or the cast fails.
        tvOrderPrice = ((IconTextView) hasViews.internalFindViewById(R.id.tv_order_price));
        IconTextView priceView = ((IconTextView) hasViews.internalFindViewById(R.id.tv_price));
        tvPricePaid = ((IconTextView) hasViews.internalFindViewById(R.id.tv_price_paid));
        ivPaymentWay = ((ImageView) hasViews.internalFindViewById(R.id.iv_payment_way));
        llOriginalPrice = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_original_price));
        llCouponPrice = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_coupon_price));
        LinearLayout countLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_count));
    }

}
