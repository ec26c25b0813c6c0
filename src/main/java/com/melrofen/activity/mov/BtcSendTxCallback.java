/*
 * Runs after a BTC In transfer is confirmed: shows the wait dialog and broadcasts the signed
 * transaction held by its BtcSendTxRunnable.
 */
package com.melrofen.activity.mov;

class BtcSendTxCallback implements Runnable {
    private final BtcSendTxRunnable runnable;

    public BtcSendTxCallback(BtcSendTxRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.activity.showDefaultWaitDialog();
        runnable.activity.sendSignedTx(runnable.txSigningInfo);
    }
}
