/*
 * Provides a scheduler that posts work to a Handler on the main looper, built through a callable
 * handed to RxSchedulers. Each getMainThread call passes the stored scheduler through
 * onMainThreadScheduler.
 */
package com.walletconnect;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class MainThreadSchedulers {
    public static Scheduler getMainThread() {
        return RxSchedulers.onMainThreadScheduler(mainThread);
    }

    public static final class MainThreadHolder {
        /**
         * Holder class initialization defers creating the Handler until the callable first reads
         * this field.
         */
        public static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    public static final Scheduler mainThread = RxSchedulers.initMainThreadScheduler(
            new Callable<Scheduler>() {
                @Override public Scheduler call() {
                    return MainThreadHolder.scheduler;
                }
            });
}
