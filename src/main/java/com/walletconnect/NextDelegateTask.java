/*
 * Delayed task that moves the signing phase to the next index, reusing every setting held by the
 * finished step's DelegateTxCallback.
 */
package com.walletconnect;

public class NextDelegateTask implements Runnable {
    public final DelegateTxCallback outer;

    public NextDelegateTask(DelegateTxCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TrxResourceDelegate.processDelegateAt(
                outer.index + 1,
                outer.address,
                outer.addressBytes,
                outer.checkBalance,
                outer.resourceCode,
                outer.resourceTxs,
                outer.stepCallback
        );
    }
}
