package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The wallet's PIN: m stores it (as its SHA-256 digest), e checks an entry against it.
 */
public class eg1 {
    private static final String PREFS = "pin_code";
    private static final String KEY_DIGEST = "digest";

    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String digest(String pin) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when a PIN has been set. */
    public static boolean hasPin() {
        return prefs().getString(KEY_DIGEST, null) != null;
    }

    /** True when the entry equals the stored PIN. */
    public static boolean e(String pin) {
        String stored = prefs().getString(KEY_DIGEST, null);
        return pin != null && stored != null && stored.equals(digest(pin));
    }

    /** Stores the PIN, replacing the old one. */
    public static void m(String pin) {
        prefs().edit().putString(KEY_DIGEST, digest(pin)).apply();
    }
}
