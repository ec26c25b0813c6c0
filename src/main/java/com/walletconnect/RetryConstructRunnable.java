/*
 * Rebuilds the whole transaction list from the callback held by the retry action, the same step
 * that follows a passing pre-check.
 */
package com.walletconnect;

public class RetryConstructRunnable implements Runnable {
    public final RetryAfterInsufficientRunnable retry;

    public RetryConstructRunnable(RetryAfterInsufficientRunnable retry) {
        this.retry = retry;
    }

    @Override
    public void run() {
        UndelegateCallback callback = retry.callback;
        callback.activity.constructTransactions(callback.address, callback.resources);
    }
}
