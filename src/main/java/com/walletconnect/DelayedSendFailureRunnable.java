/*
 * When run, closes the progress dialog of the SignAndSendTask's activity and shows no message.
 */
package com.walletconnect;

public class DelayedSendFailureRunnable implements Runnable {

    public DelayedSendFailureRunnable(SignAndSendTask delayedSendTask) {
        this.delayedTask = delayedSendTask;
    }

    public final SignAndSendTask delayedTask;

    @Override
    public void run() {
        delayedTask.activity.dismissProgressDialog();
    }
}
