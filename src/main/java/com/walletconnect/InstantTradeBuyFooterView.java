package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.model.InstantOrder;

/**
 * Footer of an instant buy order: its number and the state it is in.
 */
public class InstantTradeBuyFooterView extends LinearLayout {
    public final TextView statusView;

    public InstantTradeBuyFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        int padding = BrowserUtils.dpToPx(12.0F);
        statusView.setPadding(padding, padding, padding, padding);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(InstantOrder order) {
        statusView.setText(order.getOrderNo() + " " + (order.getStatusName() != null ? order.getStatusName() : ""));
    }
}
