/*
 * Final step of a send: it shows the activity's wait dialog, then passes the stored unsigned
 * transaction to sendTx.
 */
package com.walletconnect;

public class TxConfirmedRunnable implements Runnable {
    public final TxSendRunnable sendRunnable;

    public TxConfirmedRunnable(TxSendRunnable sendRunnable) {
        this.sendRunnable = sendRunnable;
    }

    @Override
    public void run() {
        sendRunnable.activity.showDefaultWaitDialog();
        sendRunnable.activity.sendTx(sendRunnable.tx);
    }
}
