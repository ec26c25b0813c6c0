/*
 * Retry action of the insufficient-resource dialog; running it posts a RetryConstructRunnable, so
 * construction restarts through MainHandler.
 */
package com.walletconnect;

public class RetryAfterInsufficientRunnable implements Runnable {
    public final UndelegateCallback callback;

    public RetryAfterInsufficientRunnable(UndelegateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MainHandler.post(new RetryConstructRunnable(this));
    }
}
