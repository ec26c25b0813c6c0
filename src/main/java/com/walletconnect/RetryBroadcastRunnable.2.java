package com.walletconnect;

/**
 * Submits the signed transaction to the server, reaching the activity through the callback chain.
 */
public class RetryBroadcastRunnable implements Runnable {
    public final BroadcastResultCallback parent;

    public RetryBroadcastRunnable(BroadcastResultCallback result) {
        this.parent = result;
    }

    @Override
    public void run() {
        parent.parent.parent.owner.broadcastTrxTx(parent.transaction);
    }
}
