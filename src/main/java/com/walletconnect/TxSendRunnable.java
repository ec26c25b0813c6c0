/*
 * First step of sending an unsigned transaction: it hands a TxConfirmedRunnable wrapping itself to
 * the activity's result handler, which then decides when the send runs.
 */
package com.walletconnect;

import com.melrofen.model.algorand.OpUnsignedTx;

public class TxSendRunnable implements Runnable {
    public final OpUnsignedTx tx;
    public final AssetsTransferActivity activity;

    public TxSendRunnable(AssetsTransferActivity activity, OpUnsignedTx tx) {
        this.activity = activity;
        this.tx = tx;
    }

    @Override
    public void run() {
        AssetsTransferActivity.getResultHandler(activity).execute(new TxConfirmedRunnable(this));
    }
}
