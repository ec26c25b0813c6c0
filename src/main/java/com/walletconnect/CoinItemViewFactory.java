package com.walletconnect;

import android.content.Context;

/** Makes the CoinItemView rows of InstantTradeCoinAdapter. */
public class CoinItemViewFactory {
    public static CoinItemView build(Context context) {
        return new CoinItemView(context);
    }
}
