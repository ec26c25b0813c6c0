package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;

/**
 * Price row of an order (price, volume, type, payment icons), laid out by order_detail_price_view.
 */
@EViewGroup(R.layout.order_detail_price_view)
public class OrderDetailPriceView extends LinearLayout {

    public OrderDetailPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
