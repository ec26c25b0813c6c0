package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's swap settings, kept on the device: the slippage tolerance in percent (empty for
 * automatic) and the deadline of a swap in minutes.
 */
public class SwapSettings {
    public static final int DEFAULT_DEADLINE_MINUTES = 20;

    public static SwapSettings instance;

    public static synchronized SwapSettings getInstance() {
        if (instance == null) {
            instance = new SwapSettings();
        }
        return instance;
    }

    public SharedPreferences store() {
        return AppContext.context.getSharedPreferences("swap_settings", Context.MODE_PRIVATE);
    }

    /** The slippage tolerance in percent, or null when it is chosen automatically. */
    public String getSlippage() {
        String slippage = store().getString("slippage", "");
        return slippage.isEmpty() ? null : slippage;
    }

    /** The tag shown beside the rate: the chosen slippage, nothing when automatic. */
    public String getSlippageTag() {
        String slippage = getSlippage();
        return slippage == null ? "" : slippage + "%";
    }

    public int deadlineMinutes() {
        return store().getInt("deadline", DEFAULT_DEADLINE_MINUTES);
    }

    public void save(String slippage, int deadlineMinutes) {
        store().edit().putString("slippage", slippage == null ? "" : slippage).putInt("deadline", deadlineMinutes).apply();
    }
}
