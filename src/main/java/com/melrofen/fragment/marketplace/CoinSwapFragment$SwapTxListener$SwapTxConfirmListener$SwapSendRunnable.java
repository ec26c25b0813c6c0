/*
 * Success action for the verification before a swap broadcast: it sends the listener's transaction
 * through broadcastTransaction, tagged as a swap transaction.
 */
package com.melrofen.fragment.marketplace;

public class CoinSwapFragment$SwapTxListener$SwapTxConfirmListener$SwapSendRunnable implements Runnable {

    public final CoinSwapFragment$SwapTxListener$SwapTxConfirmListener parent;

    public CoinSwapFragment$SwapTxListener$SwapTxConfirmListener$SwapSendRunnable(
            CoinSwapFragment$SwapTxListener$SwapTxConfirmListener swapTxConfirmListener) {
        parent = swapTxConfirmListener;
    }

    @Override
    public void run() {
        parent.parent.host.broadcastTransaction(parent.transaction, CoinSwapFragment.TransactionType.swap);
    }
}
