/*
 * Success path of PieBank verification. It sends the PieBank order with the original amount,
 * making the same call as PieBankFallbackTask.
 */
package com.walletconnect;

public class PieBankSuccessCallback implements Runnable {

    public PieBankSuccessCallback(PieBankRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    public final PieBankRequestTask requestTask;

    @Override
    public void run() {
        final PieBankSendTask sendTask = requestTask.sendTask;
        sendTask.exchangeActivity.sendPieBankOrder(sendTask.amount, false, null);
    }
}
