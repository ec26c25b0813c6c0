/*
 * Runs as the first runnable given to verifyThen by ScheduledSendRunnable: it shows the wait
 * dialog, then submits the EOS withdrawal for the stored decimal-text amount.
 */
package com.melrofen.activity.piebank;

public class ProgressSendRunnable implements Runnable{
    public final ScheduledSendRunnable parent;

    public ProgressSendRunnable(ScheduledSendRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.showDefaultWaitDialog();
        this.parent.activity.submitEosWithdraw(this.parent.amount);
    }
}
