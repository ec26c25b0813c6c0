package com.walletconnect;

import com.melrofen.model.AdPrice;

import java.math.BigInteger;

/**
 * When needsAuth is true, confirmation waits for runAfterAuth to call back through
 * ConfirmRetryRunnable. Otherwise confirmTx runs immediately.
 */
public class SendCoinConfirmRunnable implements Runnable {
    public final SendCoinFragment fragment;
    public final boolean needsAuth;
    public final BigInteger amount;
    public final int coinIndex;
    public final AdPrice.PaymentMethod paymentMethod;

    public SendCoinConfirmRunnable(SendCoinFragment sendCoinFragment, boolean needsAuth, BigInteger amount, int coinIndex, AdPrice.PaymentMethod paymentMethod) {
        this.fragment = sendCoinFragment;
        this.needsAuth = needsAuth;
        this.amount = amount;
        this.coinIndex = coinIndex;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public void run() {
        if (needsAuth) {
            fragment.runAfterAuth(new ConfirmRetryRunnable(this));
        } else {
            fragment.confirmTx(needsAuth, amount, coinIndex, paymentMethod);
        }
    }
}
