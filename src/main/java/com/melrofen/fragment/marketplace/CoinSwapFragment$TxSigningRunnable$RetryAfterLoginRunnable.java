/*
 * Success action for the verification started by TxSigningRunnable: it signs the runnable's
 * TxSigningInfo through signWithPrivateKey on the host.
 */
package com.melrofen.fragment.marketplace;

public class CoinSwapFragment$TxSigningRunnable$RetryAfterLoginRunnable implements Runnable {

    public final CoinSwapFragment$TxSigningRunnable parent;

    public CoinSwapFragment$TxSigningRunnable$RetryAfterLoginRunnable(
            CoinSwapFragment$TxSigningRunnable txSigningRunnable) {
        parent = txSigningRunnable;
    }

    @Override
    public void run() {
        parent.host.signWithPrivateKey(parent.info);
    }

}
