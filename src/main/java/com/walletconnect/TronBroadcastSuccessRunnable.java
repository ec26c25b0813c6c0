/*
 * Success path after a Tron broadcast. It asks the activity to create the order from the broadcast
 * callback's transaction, passing null as the second argument and the send task's delay.
 */
package com.walletconnect;

public class TronBroadcastSuccessRunnable implements Runnable {

    public TronBroadcastSuccessRunnable(ExchangeTronBroadcastCallback tronBroadcastCallback) {
        this.broadcastCallback = tronBroadcastCallback;
    }

    public final ExchangeTronBroadcastCallback broadcastCallback;

    @Override
    public void run() {
        final ExchangeTronBroadcastCallback callback = this.broadcastCallback;
        final TronSendTask task = callback.chainParamCallback.sendTask;
        task.exchangeActivity.createOrderFromTx(
                callback.transaction,
                null,
                task.delay);
    }
}
