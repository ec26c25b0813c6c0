/*
 * Re-runs the confirmation step by calling confirmTx on the stored SendCoinConfirmRunnable's
 * fragment, using its saved auth flag, amount, coin index and payment method.
 */
package com.walletconnect;

public class ConfirmRetryRunnable implements Runnable {
    public final SendCoinConfirmRunnable confirmRunnable;

    public ConfirmRetryRunnable(SendCoinConfirmRunnable confirmRunnable) {
        this.confirmRunnable = confirmRunnable;
    }

    @Override
    public void run() {
        confirmRunnable.fragment.confirmTx(confirmRunnable.needsAuth, confirmRunnable.amount, confirmRunnable.coinIndex, confirmRunnable.paymentMethod);
    }
}
