package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers per coin code that the user confirmed the USDT (Omni) fee reminder, so it is shown once. */
public class UsdtFeeRemindStore {
    private static SharedPreferences store() {
        return AppContext.context.getSharedPreferences("usdt_fee_remind", Context.MODE_PRIVATE);
    }

    public static boolean shouldRemind(String coinCode) {
        return !store().getBoolean(coinCode, false);
    }

    public static void markReminded(String coinCode) {
        store().edit().putBoolean(coinCode, true).apply();
    }
}
