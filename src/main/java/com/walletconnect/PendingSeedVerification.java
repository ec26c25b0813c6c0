package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the time of a seed verification whose report to the server failed, so the report can be
 * sent again later; cleared once a report goes through.
 */
public class PendingSeedVerification {
    private static final String KEY = "pendingTimestamp";
    private static PendingSeedVerification instance;

    public static synchronized PendingSeedVerification getInstance() {
        if (instance == null) {
            instance = new PendingSeedVerification();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences("pending_seed_verification", Context.MODE_PRIVATE);
    }

    public void save(long timestamp) {
        prefs().edit().putLong(KEY, timestamp).apply();
    }

    /** Null when no report is pending. */
    public Long get() {
        return prefs().contains(KEY) ? prefs().getLong(KEY, 0L) : null;
    }

    public void clear() {
        prefs().edit().remove(KEY).apply();
    }
}
