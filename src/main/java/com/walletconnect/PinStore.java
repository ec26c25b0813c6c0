package com.walletconnect;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The wallet's PIN: save stores it (as its SHA-256 digest) in the app's preferences under pinCode, check checks an entry
 * against it and counts the wrong entries in pinCodeErrorCount until a right one.
 */
public class PinStore {
    private static AppPreferences_ prefs() {
        return new AppPreferences_(AppContext.context);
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
        return prefs().pinCode().getOr("").length() > 0;
    }

    /** True when the entry equals the stored PIN. */
    public static boolean check(String pin) {
        AppPreferences_ prefs = prefs();
        String stored = prefs.pinCode().getOr("");
        boolean right = pin != null && stored.length() > 0 && stored.equals(digest(pin));
        if (right) {
            prefs.edit().pinCodeErrorCount().remove().apply();
        } else {
            prefs.edit().pinCodeErrorCount().put(prefs.pinCodeErrorCount().getOr(0) + 1).apply();
        }
        return right;
    }

    /** Stores the PIN, replacing the old one. */
    public static void save(String pin) {
        prefs().edit().pinCode().put(digest(pin)).pinCodeErrorCount().remove().apply();
    }
}
