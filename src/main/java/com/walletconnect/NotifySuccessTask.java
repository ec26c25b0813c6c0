/*
 * Main-thread task that reports a broadcast non-transfer transaction and its index to
 * onTransactionSigned.
 */
package com.walletconnect;

public class NotifySuccessTask implements Runnable {
    public final DelegateTxCallback outer;

    public NotifySuccessTask(DelegateTxCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.stepCallback.onTransactionSigned(outer.index, outer.resourceTx);
    }
}
