package com.walletconnect;

import android.os.Handler;
import android.os.Looper;

/**
 * The one Handler on the main thread, for work that must touch views from a background task or
 * run later (countdowns, delayed refreshes).
 */
public class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getInstance() {
        return HANDLER;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static Handler get() {
        return HANDLER;
    }

    public static Handler handler() {
        return HANDLER;
    }

    /** Always posted, also when called on the main thread. */
    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    /** Runs at once on the main thread, else posted to it. */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
