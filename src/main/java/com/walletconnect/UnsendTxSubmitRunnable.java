package com.walletconnect;

/**
 * Submits the signed transaction to the server, reaching the activity through the callback chain.
 */
public class UnsendTxSubmitRunnable implements Runnable {
    public final UnsendTxBroadcastResultCallback parent;

    public UnsendTxSubmitRunnable(UnsendTxBroadcastResultCallback result) {
        this.parent = result;
    }

    @Override
    public void run() {
        parent.parent.parent.owner.broadcastTrxTx(parent.transaction);
    }
}
