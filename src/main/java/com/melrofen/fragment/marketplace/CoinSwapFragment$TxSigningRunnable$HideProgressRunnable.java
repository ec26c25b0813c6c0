/*
 * Cancel action for the verification started by TxSigningRunnable: it clears the host's busy
 * state.
 */
package com.melrofen.fragment.marketplace;

public class CoinSwapFragment$TxSigningRunnable$HideProgressRunnable implements Runnable {

    public final CoinSwapFragment$TxSigningRunnable parent;

    public CoinSwapFragment$TxSigningRunnable$HideProgressRunnable(
            CoinSwapFragment$TxSigningRunnable txSigningRunnable) {
        parent = txSigningRunnable;
    }

    @Override
    public void run() {
        parent.host.setBusyState(false);
    }
}
