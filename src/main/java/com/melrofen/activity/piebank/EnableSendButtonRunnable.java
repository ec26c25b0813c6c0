/*
 * SendTransactionRunnable passes this as the second runnable to verifyThen. It sets the activity's
 * submit button enabled again.
 */
package com.melrofen.activity.piebank;

public class EnableSendButtonRunnable implements Runnable{
    public final SendTransactionRunnable parent;

    public EnableSendButtonRunnable(SendTransactionRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.submitButton.setEnabled(true);
    }
}
