/*
 * SignAndSendRunnable passes this as the second runnable to verifyThen. It sets the activity's
 * submit button enabled again.
 */
package com.melrofen.activity.piebank;

public class ReEnableButtonRunnable implements Runnable{
    public final SignAndSendRunnable parent;

    public ReEnableButtonRunnable(SignAndSendRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.submitButton.setEnabled(true);
    }
}
