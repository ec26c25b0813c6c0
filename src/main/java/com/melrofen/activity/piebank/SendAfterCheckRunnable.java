/*
 * Runs as the first runnable given to verifyThen by SignAndSendRunnable: it shows the wait dialog
 * and builds the TRX transaction for the parent's amount and address.
 */
package com.melrofen.activity.piebank;

public class SendAfterCheckRunnable implements Runnable{
    public final SignAndSendRunnable parent;

    public SendAfterCheckRunnable(SignAndSendRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.showDefaultWaitDialog();
        this.parent.activity.buildTrxTx(this.parent.amount, this.parent.address);
    }
}
