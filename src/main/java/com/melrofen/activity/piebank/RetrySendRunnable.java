package com.melrofen.activity.piebank;

/**
 * Runs after password verification succeeds and sends through proceedWithdraw, not the device signing.
 */
public class RetrySendRunnable implements Runnable{
    public final SendTransactionRunnable parent;

    public RetrySendRunnable(SendTransactionRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.proceedWithdraw(this.parent.amount);
    }
}
