package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.joanzapata.iconify.widget.IconTextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Price block of a pie purchase detail: original, coupon and final prices, count, paid price and payment way.
 */
@EViewGroup(R.layout.layout_piepurchase_detail_progress)
public class PiePurchaseDetailProgressView extends LinearLayout {

    @ViewById(R.id.tv_price_title)
    public TextView tvPriceTitle;
    @ViewById(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    @ViewById(R.id.tv_coupon_price)
    public TextView tvCouponPrice;
    @ViewById(R.id.tv_final_payment)
    public TextView tvFinalPayment;
    @ViewById(R.id.tv_count)
    public TextView tvCount;
    @ViewById(R.id.tv_order_price)
    public IconTextView tvOrderPrice;
    @ViewById(R.id.tv_price_paid)
    public IconTextView tvPricePaid;
    @ViewById(R.id.iv_payment_way)
    public ImageView ivPaymentWay;
    @ViewById(R.id.ll_original_price)
    public LinearLayout llOriginalPrice;
    @ViewById(R.id.ll_coupon_price)
    public LinearLayout llCouponPrice;

    public PiePurchaseDetailProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
