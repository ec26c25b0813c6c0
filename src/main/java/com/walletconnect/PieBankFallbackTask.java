/*
 * Fallback given to checkAddressThenRun. It sends the PieBank order with the stored amount, false,
 * and a null third argument.
 */
package com.walletconnect;

public class PieBankFallbackTask implements Runnable {

    public PieBankFallbackTask(PieBankSendTask sendTask) {
        this.sendTask = sendTask;
    }

    public final PieBankSendTask sendTask;

    @Override
    public void run() {
        sendTask.exchangeActivity.sendPieBankOrder(sendTask.amount, false, null);
    }
}
