/*
 * Inflates layout_piepurchase_final_payment_detail_progress into itself and binds deposit, final
 * payment, address, coupon and price widgets to superclass fields. init_ in the constructor ties
 * the view to its private notifier. onFinishInflate inflates once and notifies that notifier,
 * which calls onViewChanged to perform the id lookups. Compared with the plain detail progress
 * view, it also binds tvDeposit, tvAddress and the coupon amount row.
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
import com.walletconnect.PiePurchaseFinalPaymentDetailProgressView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class   PiePurchaseFinalPaymentDetailProgressView_
    extends PiePurchaseFinalPaymentDetailProgressView
    implements HasViews, OnViewChangedListener
{

    /**
     * Flips to true before inflating, so only the first onFinishInflate adds the layout's
     * children.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PiePurchaseFinalPaymentDetailProgressView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public final void init_() {
        // replaceNotifier returns the notifier that was current. Restoring it after registering
        // keeps this view's registration confined to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_piepurchase_final_payment_detail_progress, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called on every invocation after binding, so superclass work here sees the bound fields
        // from the first time.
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
        tvOriginalPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_original_price));
        tvCouponPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_coupon_price));
        tvCount = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        tvDeposit = ((TextView) hasViews.internalFindViewById(R.id.tv_deposit));
        tvFinalPayment = ((TextView) hasViews.internalFindViewById(R.id.tv_final_payment));
        tvAddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        IconTextView orderPriceView = ((IconTextView) hasViews.internalFindViewById(R.id.tv_order_price));
        IconTextView priceView = ((IconTextView) hasViews.internalFindViewById(R.id.tv_price));
        tvPricePaid = ((IconTextView) hasViews.internalFindViewById(R.id.tv_price_paid));
        // The coupon amount is cast to IconTextView while the coupon price is a plain TextView.
        // The widget type at each id in the layout must match its cast.
        tvCouponAmount = ((IconTextView) hasViews.internalFindViewById(R.id.tv_coupon_amount));
        ivPaymentWay = ((ImageView) hasViews.internalFindViewById(R.id.iv_payment_way));
        llOriginalPrice = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_original_price));
        llCouponPrice = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_coupon_price));
        LinearLayout countLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_count));
        llCouponAmount = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_coupon_amount));
    }

}
