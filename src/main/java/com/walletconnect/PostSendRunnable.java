package com.walletconnect;

/**
 * Runs after the wallet refresh. It shows the wait dialog first, then broadcasts the stored
 * transaction.
 */
public class PostSendRunnable implements Runnable {
    public final SendTransactionRunnable parent;

    public PostSendRunnable(SendTransactionRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showDefaultWaitDialog();
        parent.activity.broadcastTransaction(parent.transaction);
    }
}
