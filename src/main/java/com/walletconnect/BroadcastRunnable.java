/*
 * Broadcasts a signed TRON transaction through the activity, taking the transaction and sender
 * address from the wrapped callback and passing null as the last argument.
 */
package com.walletconnect;

public class BroadcastRunnable implements Runnable {
    public final NetMessageBroadcastCallback broadcastCallback;

    public BroadcastRunnable(NetMessageBroadcastCallback broadcastCallback) {
        this.broadcastCallback = broadcastCallback;
    }

    @Override
    public void run() {
        broadcastCallback.netMessageCallback.activity.broadcastTrxTx(broadcastCallback.transaction, broadcastCallback.netMessageCallback.senderAddress, null);
    }
}
