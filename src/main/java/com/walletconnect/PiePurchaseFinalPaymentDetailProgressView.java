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
 * Price block of a final-payment pie purchase: original and coupon prices, count, deposit, final payment, address, paid price and payment way.
 */
@EViewGroup(R.layout.layout_piepurchase_final_payment_detail_progress)
public class PiePurchaseFinalPaymentDetailProgressView extends LinearLayout {

    @ViewById(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    @ViewById(R.id.tv_coupon_price)
    public TextView tvCouponPrice;
    @ViewById(R.id.tv_count)
    public TextView tvCount;
    @ViewById(R.id.tv_deposit)
    public TextView tvDeposit;
    @ViewById(R.id.tv_final_payment)
    public TextView tvFinalPayment;
    @ViewById(R.id.tv_address)
    public TextView tvAddress;
    @ViewById(R.id.tv_price_paid)
    public IconTextView tvPricePaid;
    @ViewById(R.id.tv_coupon_amount)
    public IconTextView tvCouponAmount;
    @ViewById(R.id.iv_payment_way)
    public ImageView ivPaymentWay;
    @ViewById(R.id.ll_original_price)
    public LinearLayout llOriginalPrice;
    @ViewById(R.id.ll_coupon_price)
    public LinearLayout llCouponPrice;
    @ViewById(R.id.ll_coupon_amount)
    public LinearLayout llCouponAmount;

    public PiePurchaseFinalPaymentDetailProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
