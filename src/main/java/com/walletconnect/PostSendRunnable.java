package com.walletconnect;

/**
 * Runs after the unlock. It shows the wait dialog first, then signs and broadcasts the stored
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
        parent.activity.signTransactionAsync(parent.transaction);
    }
}
