/*
 * Starts the purchase of one product. It disables the submit button, shows a waiting dialog, then
 * passes two tasks to refreshPriceThen: one creates the buy order, the other resets the submit
 * state.
 */
package com.walletconnect;

import com.melrofen.R;

public class PurchaseRunnable implements Runnable {
    public final PurchaseCallback callback;
    public final String productId;

    public PurchaseRunnable(PurchaseCallback callback, String productId) {
        this.callback = callback;
        this.productId = productId;
    }

    @Override
    public void run() {
        // The button is disabled before the asynchronous refresh starts, so a second tap cannot
        // begin another purchase meanwhile.
        callback.activity.submitButton.setEnabled(false);
        callback.activity.showWaitDialogRes(R.string.dialog_bottom_pie_product_buying_load);

        CashTradeActivity.refreshPriceThen(callback.activity,
                new PurchaseSuccessTask(this),
                new PurchaseFailureTask(this));
    }
}
