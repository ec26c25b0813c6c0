/*
 * Sends the confirmed transaction by passing the confirm step's signing info to its accelerator's
 * sendTx.
 */
package com.walletconnect;

public class SendRunnable implements Runnable {
    public final ConfirmRunnable confirmRunnable;

    public SendRunnable(ConfirmRunnable confirmRunnable) {
        this.confirmRunnable = confirmRunnable;
    }

    @Override
    public void run() {
        confirmRunnable.txAccelerator.sendTx(confirmRunnable.info);
    }
}
