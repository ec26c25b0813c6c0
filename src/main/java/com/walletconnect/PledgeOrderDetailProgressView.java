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
 * Progress block of a pledge order detail: type, order price, price, fee rate and payment way.
 */
@EViewGroup(R.layout.layout_pledgeorder_progress)
public class PledgeOrderDetailProgressView extends LinearLayout {

    @ViewById(R.id.tv_type)
    public TextView tvType;
    @ViewById(R.id.tv_order_price)
    public IconTextView tvOrderPrice;
    @ViewById(R.id.tv_price)
    public IconTextView tvPrice;
    @ViewById(R.id.tv_fee_rate)
    public IconTextView tvFeeRate;
    @ViewById(R.id.iv_payment_way)
    public ImageView ivPaymentWay;

    public PledgeOrderDetailProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
