package com.walletconnect;

import android.content.Context;

/**
 * Makes the trade rows of DealAdapter.
 */
public class DealItemViewFactory {
    public static DealItemView build(Context context) {
        return new DealItemView(context);
    }
}
