/*
 * Success branch of PurchaseRunnable's price refresh; it creates a buy order on the activity for
 * the product id captured when the user confirmed.
 */
package com.walletconnect;

public class PurchaseSuccessTask implements Runnable {
    public final PurchaseRunnable runnable;

    public PurchaseSuccessTask(PurchaseRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.callback.activity.createBuyOrder(runnable.productId);
    }
}
