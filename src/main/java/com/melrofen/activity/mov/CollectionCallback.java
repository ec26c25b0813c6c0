/*
 * Runs once the collection dialog is confirmed: shows the wait dialog, then builds and broadcasts
 * the collecting transaction. It passes the original amount and sender along so the transfer can
 * be checked again afterwards.
 */
package com.melrofen.activity.mov;

class CollectionCallback implements Runnable {
    private final CollectionRunnable runnable;

    public CollectionCallback(CollectionRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.activity.showDefaultWaitDialog();
        runnable.activity.sendCollectionTx(runnable.butxos,
                runnable.sendAddress,
                runnable.amount,
                runnable.fromAddress);
    }
}
