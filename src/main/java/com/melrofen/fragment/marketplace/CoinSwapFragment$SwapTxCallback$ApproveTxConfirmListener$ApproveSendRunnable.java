/*
 * Success action for the verification before an approval broadcast: it sends the listener's
 * transaction through broadcastTransaction, tagged as an approve transaction.
 */
package com.melrofen.fragment.marketplace;

public class CoinSwapFragment$SwapTxCallback$ApproveTxConfirmListener$ApproveSendRunnable implements Runnable {

    public final CoinSwapFragment$SwapTxCallback$ApproveTxConfirmListener parent;

    public CoinSwapFragment$SwapTxCallback$ApproveTxConfirmListener$ApproveSendRunnable(
            CoinSwapFragment$SwapTxCallback$ApproveTxConfirmListener approveTxConfirmListener) {
        parent = approveTxConfirmListener;
    }

    @Override
    public void run() {
        parent.parent.host.broadcastTransaction(parent.transaction, CoinSwapFragment.TransactionType.approve);
    }
}
