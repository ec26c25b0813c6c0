package com.walletconnect;

/**
 * On failure the loading prompt closes, and nothing is signed or sent.
 */
public class DelayedSendFailureRunnable implements Runnable {

    public DelayedSendFailureRunnable(DelayedSendTask delayedSendTask) {
        this.delayedTask = delayedSendTask;
    }

    public final DelayedSendTask delayedTask;

    @Override
    public void run() {
        delayedTask.exchangeActivity.dismissProgressDialog();
    }
}
