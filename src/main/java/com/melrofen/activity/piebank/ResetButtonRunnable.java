/*
 * ScheduledSendRunnable passes this as the second runnable to verifyThen. It sets the activity's
 * submit button enabled again.
 */
package com.melrofen.activity.piebank;

public class ResetButtonRunnable implements Runnable{
    public final ScheduledSendRunnable parent;

    public ResetButtonRunnable(ScheduledSendRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.submitButton.setEnabled(true);
    }
}
