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
 * Price block of a full-payment pie purchase: original price, count, address, paid price and payment way.
 */
@EViewGroup(R.layout.layout_piepurchase_full_payment_detail_progress)
public class PiePurchaseFullPaymentDetailProgressView extends LinearLayout {

    @ViewById(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    @ViewById(R.id.tv_count)
    public TextView tvCount;
    @ViewById(R.id.tv_address)
    public TextView tvAddress;
    @ViewById(R.id.tv_price_paid)
    public IconTextView tvPricePaid;
    @ViewById(R.id.iv_payment_way)
    public ImageView ivPaymentWay;
    @ViewById(R.id.ll_original_price)
    public LinearLayout llOriginalPrice;

    public PiePurchaseFullPaymentDetailProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
