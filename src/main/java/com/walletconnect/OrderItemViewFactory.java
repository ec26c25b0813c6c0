package com.walletconnect;

import android.content.Context;

/**
 * Makes the row view of TradeListAdapter.
 */
public class OrderItemViewFactory {
    public static OrderItemView create(Context context) {
        return new OrderItemView(context);
    }
}
