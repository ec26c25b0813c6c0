package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the next feed request still has to tell the server which build this is (package,
 * version, build, signature). It is sent once; a failed request sets it pending again.
 */
public class AppIdentityReport {
    private static final String KEY_PENDING = "identityPending";
    private static AppIdentityReport instance;

    private final SharedPreferences store;

    private AppIdentityReport() {
        store = AppContext.context.getSharedPreferences("app_identity_report", Context.MODE_PRIVATE);
    }

    public static synchronized AppIdentityReport getInstance() {
        if (instance == null) {
            instance = new AppIdentityReport();
        }
        return instance;
    }

    public boolean isPending() {
        return store.getBoolean(KEY_PENDING, true);
    }

    /** The identity goes out with this request. */
    public void markSent() {
        setPending(false);
    }

    public void setPending(boolean pending) {
        store.edit().putBoolean(KEY_PENDING, pending).apply();
    }
}
