/*
 * Shows the wait dialog, then signs and broadcasts the unbinding call. Success leads to the dialog
 * that closes the activity.
 */
package com.melrofen.activity.mov;

class UnbindTxCallback implements Runnable {
    private final UnbindTxRunnable runnable;

    public UnbindTxCallback(UnbindTxRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.activity.showDefaultWaitDialog();
        runnable.activity.sendUnbindingTx(runnable.txSigningInfo);
    }
}
