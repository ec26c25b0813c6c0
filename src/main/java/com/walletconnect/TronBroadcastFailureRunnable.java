/*
 * Failure path after a Tron broadcast. It follows the callback chain back to the TronSendTask's
 * activity and dismisses its progress dialog.
 */
package com.walletconnect;

public class TronBroadcastFailureRunnable implements Runnable {

    public TronBroadcastFailureRunnable(ExchangeTronBroadcastCallback tronBroadcastCallback) {
        this.broadcastCallback = tronBroadcastCallback;
    }

    public final ExchangeTronBroadcastCallback broadcastCallback;

    @Override
    public void run() {
        broadcastCallback.chainParamCallback.sendTask.exchangeActivity.dismissProgressDialog();
    }
}
