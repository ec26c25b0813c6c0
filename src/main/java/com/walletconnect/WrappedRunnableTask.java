/*
 * Puts a runnable behind the activity's checkAccessThen with two paths. WrappedSuccessTask passes
 * it to runOnMainHandler, and WrappedRunTask runs it in place; the activity chooses between them.
 */
package com.walletconnect;

public class WrappedRunnableTask implements Runnable {
    public final CashTradeActivity activity;
    public final Runnable runnable;

    public WrappedRunnableTask(CashTradeActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        CashTradeActivity.checkAccessThen(activity, new WrappedSuccessTask(this), new WrappedRunTask(this));
    }
}
