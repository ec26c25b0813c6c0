package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the coins for which the user has confirmed that the network fee is paid in another
 * coin, so the send screen asks only once per coin.
 */
public class MinerFeeTracker {
    private static final String PREFS = "miner_fee_confirmed";
    private static final String KEY_COINS = "coins";

    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized void addToStoredList(String coinCode) {
        if (coinCode == null) {
            return;
        }
        Set<String> coins = new HashSet<>(prefs().getStringSet(KEY_COINS, new HashSet<String>()));
        coins.add(coinCode.toLowerCase());
        prefs().edit().putStringSet(KEY_COINS, coins).apply();
    }

    public static synchronized boolean isStored(String coinCode) {
        return coinCode != null && prefs().getStringSet(KEY_COINS, new HashSet<String>()).contains(coinCode.toLowerCase());
    }
}
