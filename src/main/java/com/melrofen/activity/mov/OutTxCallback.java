/*
 * After the Out dialog is confirmed, shows the wait dialog, then builds and broadcasts the
 * cross-chain Out transaction from the held UTXOs.
 */
package com.melrofen.activity.mov;

class OutTxCallback implements Runnable {
    private final OutTxRunnable runnable;

    public OutTxCallback(OutTxRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.activity.showDefaultWaitDialog();
        runnable.activity.sendOutTx(runnable.butxos, runnable.sendAddress);
    }
}
