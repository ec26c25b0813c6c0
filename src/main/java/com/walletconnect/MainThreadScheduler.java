/*
 * Runs delayed tasks on the main thread through one Handler bound to the main looper.
 */
package com.walletconnect;

import android.os.Handler;
import android.os.Looper;

public class MainThreadScheduler implements RunnableScheduler {
    public final Handler mainHandler = Handlers.create(Looper.getMainLooper());

    @Override
    public void cancel(Runnable runnable) {
        // Removes every pending post of this same Runnable instance.
        this.mainHandler.removeCallbacks(runnable);
    }

    @Override
    public void scheduleDelayed(long delayMillis, Runnable runnable) {
        this.mainHandler.postDelayed(runnable, delayMillis);
    }
}
