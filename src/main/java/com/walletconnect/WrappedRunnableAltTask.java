/*
 * Puts a runnable behind the activity's checkAccessThenRetry with two paths. WrappedAltSuccessTask
 * passes it to runOnMainHandler, and WrappedAltRunTask runs it in place; the activity chooses
 * between them.
 */
package com.walletconnect;

public class WrappedRunnableAltTask implements Runnable {
    public final CashTradeActivity activity;
    public final Runnable runnable;

    public WrappedRunnableAltTask(CashTradeActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        CashTradeActivity.checkAccessThenRetry(activity, new WrappedAltSuccessTask(this), new WrappedAltRunTask(this));
    }
}
