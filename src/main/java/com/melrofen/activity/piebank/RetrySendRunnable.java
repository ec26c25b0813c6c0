package com.melrofen.activity.piebank;

/**
 * Runs after password verification succeeds and sends through sendAmount, not sendWithDevice.
 */
public class RetrySendRunnable implements Runnable{
    public final SendTransactionRunnable parent;

    public RetrySendRunnable(SendTransactionRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.sendAmount(this.parent.amount);
    }
}
