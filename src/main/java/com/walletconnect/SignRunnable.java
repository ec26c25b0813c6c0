/*
 * Shows the wait dialog, then asks TronTxSender to build and sign the stored Tron transaction with
 * the screen's memo and the two stored data values. A CustomAccountSignCallback receives the
 * outcome.
 */
package com.walletconnect;

public class SignRunnable implements Runnable {
    public final TronSignTransactionRunnable parent;

    public SignRunnable(TronSignTransactionRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showDefaultWaitDialog();
        TronTxSender.buildSignTx(parent.transaction, parent.rawTransaction, parent.owner, parent.activity.getMemo(),
                parent.firstData, parent.secondData, new CustomAccountSignCallback(this));
    }
}
