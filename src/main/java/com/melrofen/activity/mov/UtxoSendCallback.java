/*
 * Shows the wait dialog and broadcasts, through sendBtmTx, the BTM In transfer built from the held
 * UTXOs.
 */
package com.melrofen.activity.mov;

class UtxoSendCallback implements Runnable {
    private final UtxoSendRunnable runnable;

    public UtxoSendCallback(UtxoSendRunnable runnable) {
        this.runnable = runnable;
    }
    @Override
    public void run() {
        runnable.activity.showDefaultWaitDialog();
        runnable.activity.sendBtmTx(runnable.butxos, runnable.sendAddress);
    }
}
