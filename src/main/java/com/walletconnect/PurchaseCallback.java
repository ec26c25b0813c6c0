/*
 * Dialog callback that, on confirm, wraps the returned string as the product id in a
 * PurchaseRunnable and hands it to the activity's confirmOrder; cancel does nothing.
 */
package com.walletconnect;

public class PurchaseCallback implements DialogListener.Callback {
    public final CashTradeActivity activity;

    public PurchaseCallback(CashTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String param) {
        PurchaseRunnable runnable = new PurchaseRunnable(this, param);
        activity.confirmOrder(runnable);
    }

    @Override
    public void cancel() {
        // do nothing
    }
}
