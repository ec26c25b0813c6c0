/*
 * Shows the activity's default wait dialog, then signs and broadcasts the transaction held by the
 * wrapped confirmation runnable.
 */
package com.walletconnect;

public class BroadcastTxRunnable implements Runnable {
    public final ConfirmTxRunnable confirmTxRunnable;

    public BroadcastTxRunnable(ConfirmTxRunnable confirmTxRunnable) {
        this.confirmTxRunnable = confirmTxRunnable;
    }

    @Override
    public void run() {
        // The dialog is shown before the sign-and-broadcast call, on the same thread.
        this.confirmTxRunnable.activity.showDefaultWaitDialog();
        ConfirmTxRunnable confirmTxRunnable = this.confirmTxRunnable;
        confirmTxRunnable.activity.signAndBroadcast(confirmTxRunnable.transaction);
    }
}
