package com.melrofen.activity.eos.forgetmode;

/**
 * Runs after the wallet manager step, then shows the wait dialog and purchases with the stored amount.
 */
public class ReloadRunnable implements Runnable {
    public final PurchaseRunnable purchaseRunnable;

    public ReloadRunnable(PurchaseRunnable purchaseRunnable) {
        this.purchaseRunnable = purchaseRunnable;
    }

    @Override
    public void run() {
        purchaseRunnable.activity.showDefaultWaitDialog();
        purchaseRunnable.activity.purchaseCpu(purchaseRunnable.amount.longValue());
    }
}
