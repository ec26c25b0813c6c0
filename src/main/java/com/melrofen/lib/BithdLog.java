package com.melrofen.lib;

import android.util.Log;

/**
 * Log of the BITHD link: what is sent to the device, what comes back, and other details.
 */
public class BithdLog {
    public static final String TAG = "BITHD";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logSend(String msg) {
        Log.d(TAG, ">>> " + msg);
    }

    public static void logReceive(String msg) {
        Log.d(TAG, "<<< " + msg);
    }
}
