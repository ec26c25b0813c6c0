/*
 * Cancel action for the verification before a swap broadcast: it only clears the host's busy
 * state, reached through the listener and its SwapTxListener.
 */
package com.melrofen.fragment.marketplace;

public class CoinSwapFragment$SwapTxListener$SwapTxConfirmListener$SwapCancelRunnable implements Runnable {

    public final CoinSwapFragment$SwapTxListener$SwapTxConfirmListener parent;

    public CoinSwapFragment$SwapTxListener$SwapTxConfirmListener$SwapCancelRunnable(
            CoinSwapFragment$SwapTxListener$SwapTxConfirmListener swapTxConfirmListener) {
        parent = swapTxConfirmListener;
    }

    @Override
    public void run() {
        parent.parent.host.setBusyState(false);
    }
}
