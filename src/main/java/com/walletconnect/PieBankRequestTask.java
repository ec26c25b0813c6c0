/*
 * Runs the activity's PieBank verifier. Both outcome callbacks keep this task so they can reach
 * the original send task's activity and amount.
 */
package com.walletconnect;

public class PieBankRequestTask implements Runnable {

    public PieBankRequestTask(PieBankSendTask sendTask) {
        this.sendTask = sendTask;
    }

    public final PieBankSendTask sendTask;

    @Override
    public void run() {
        ExchangeCoinActivity.getPieBankVerifier(sendTask.exchangeActivity)
                .verify(new PieBankSuccessCallback(this), new PieBankFailureCallback(this));
    }
}
