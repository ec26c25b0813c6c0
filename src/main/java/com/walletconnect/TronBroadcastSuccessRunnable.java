package com.walletconnect;

/**
 * Creates the order from the broadcast transaction with the original delay. The second argument is
 * always null here.
 */
public class TronBroadcastSuccessRunnable implements Runnable {

    public TronBroadcastSuccessRunnable(TronBroadcastCallback tronBroadcastCallback) {
        this.broadcastCallback = tronBroadcastCallback;
    }

    public final TronBroadcastCallback broadcastCallback;

    @Override
    public void run() {
        final TronBroadcastCallback callback = this.broadcastCallback;
        final TronSendTask task = callback.chainParamCallback.sendTask;
        task.exchangeActivity.createOrderFromTx(
                callback.transaction,
                null,
                task.delay);
    }
}
