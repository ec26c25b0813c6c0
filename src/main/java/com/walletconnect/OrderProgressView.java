package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;

/**
 * Three-step progress of an order, laid out by layout_order_progress.
 */
@EViewGroup(R.layout.layout_order_progress)
public class OrderProgressView extends LinearLayout {

    public OrderProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
