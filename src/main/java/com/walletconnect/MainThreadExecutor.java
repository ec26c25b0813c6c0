/*
 * Implements TaskExecutor with two paths. Work given to executeOnBackground goes through a
 * BackgroundExecutor that wraps the constructor's Executor. The Executor from
 * getMainThreadExecutor posts each runnable to a Handler on the main Looper, so that work runs
 * later on the main thread and never inline.
 */
package com.walletconnect;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements TaskExecutor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            MainThreadExecutor.this.postOnMain(runnable);
        }
    };
    public final BackgroundExecutor executor;

    public MainThreadExecutor(Executor executor) {
        this.executor = new BackgroundExecutor(executor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return this.mainExecutor;
    }

    @Override
    public void executeOnBackground(Runnable runnable) {
        this.executor.execute(runnable);
    }

    @Override
    public BackgroundExecutor getBackgroundExecutor() {
        return this.executor;
    }

    public void postOnMain(Runnable runnable) {
        this.mainHandler.post(runnable);
    }
}
