/*
 * Delayed task that builds the next index after a non-transfer item. constructDelegateTransactions
 * calls onComplete once that index passes the end of the list.
 */
package com.walletconnect;

public class RetryDelegateTask implements Runnable{
    public final ConstructTxCallback outer;

    public RetryDelegateTask(ConstructTxCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TrxResourceDelegate.constructDelegateTransactions(outer.outer.outer.address,
                outer.outer.outer.index + 1, outer.outer.outer.addressBytes, outer.outer.outer.resources, outer.outer.outer.resourceCode,
                outer.outer.outer.callback);
    }
}
