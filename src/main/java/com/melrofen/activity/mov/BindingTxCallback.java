/*
 * Second step of the binding confirm: shows the wait dialog, then broadcasts the signed binding
 * transaction using the values its BindingTxRunnable carries.
 */
package com.melrofen.activity.mov;

class BindingTxCallback implements Runnable {
    private final BindingTxRunnable runnable;

    public BindingTxCallback(BindingTxRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.activity.showDefaultWaitDialog();
        runnable.activity.sendBindingSignedTx(runnable.txSigningInfo, runnable.amount, runnable.fromAddress);
    }
}
