package com.walletconnect;

import android.content.Context;

public final class GasTickerItemViewImpl {
    public static GasTickerItemView build(Context context) {
        return new GasTickerItemView(context);
    }
}
