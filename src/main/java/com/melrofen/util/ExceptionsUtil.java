package com.melrofen.util;

import android.util.Log;

/**
 * Reports the faults the app checks for itself: an address derived here that differs from the one
 * the server or a transaction names, and unexpected device errors. The reports go to the log.
 */
public class ExceptionsUtil {
    private static final String TAG = "Exceptions";

    /** Where a mismatch was found. */
    public enum ExceptionsType {
        SendTx, SendTxRawOut, ETSendTx, MelrofenMultisigOpenSendTxRawOut, CoinAssetInOrOut, RecoverOrRegisterSeed
    }

    /**
     * An address the app expected (given) differs from the one it derived at path/index.
     */
    public static void report(String given, String derived, int path, long index, String coinCode, String source,
                              ExceptionsType type) {
        Log.e(TAG, type + " address mismatch in " + source + ": " + coinCode + " " + path + "/" + index
                + " given " + given + ", derived " + derived);
    }

    /** An unexpected error of the device (such as the camera failing to open). */
    public static void reportError() {
        Log.e(TAG, "device error", new Throwable());
    }
}
