/*
 * Shows the wait dialog and broadcasts, through sendTx, the signed transfer that requestOutBinding
 * built.
 */
package com.melrofen.activity.mov;

class SendTxCallback implements Runnable{
    private final SendTxRunnable runnable;

    public SendTxCallback(SendTxRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.activity.showDefaultWaitDialog();
        runnable.activity.sendTx(runnable.txSigningInfo);
    }
}
