/*
 * Cancel action for the verification before an approval broadcast: it only clears the host's busy
 * state, reached through the listener and its SwapTxCallback.
 */
package com.melrofen.fragment.marketplace;

public class CoinSwapFragment$SwapTxCallback$ApproveTxConfirmListener$ApproveCancelRunnable implements Runnable {

    public final CoinSwapFragment$SwapTxCallback$ApproveTxConfirmListener parent;

    public CoinSwapFragment$SwapTxCallback$ApproveTxConfirmListener$ApproveCancelRunnable(
            CoinSwapFragment$SwapTxCallback$ApproveTxConfirmListener approveTxConfirmListener) {
        parent = approveTxConfirmListener;
    }

    @Override
    public void run() {
        parent.parent.host.setBusyState(false);
    }
}
