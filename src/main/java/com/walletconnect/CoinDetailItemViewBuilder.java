package com.walletconnect;

import android.content.Context;

/** Creates the coin rows of CoinDetailItemAdapter. */
public final class CoinDetailItemViewBuilder {

    private CoinDetailItemViewBuilder() {
    }

    public static CoinDetailItemView build(Context context) {
        return new CoinDetailItemView(context);
    }
}
