package com.walletconnect;

import android.app.Activity;

/**
 * Counts the app's screens in front, so the app knows whether it is in the foreground.
 */
public class ActivityLifecycleMonitor {
    private static int visible;
    private static Activity lastShown;

    public static synchronized void onActivityShown(Activity activity) {
        visible++;
        lastShown = activity;
    }

    public static synchronized void onActivityPaused() {
        if (visible > 0) {
            visible--;
        }
    }

    public static synchronized void onActivityDestroyed() {
        if (visible == 0) {
            lastShown = null;
        }
    }
}
