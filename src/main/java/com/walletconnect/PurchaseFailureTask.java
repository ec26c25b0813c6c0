/*
 * Failure branch of the price refresh started by PurchaseRunnable; it resets the activity's submit
 * state.
 */
package com.walletconnect;

public class PurchaseFailureTask implements Runnable {
    public final PurchaseRunnable runnable;

    public PurchaseFailureTask(PurchaseRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.callback.activity.resetSubmitState();
    }
}
