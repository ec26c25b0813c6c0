/*
 * Delayed task that goes on with construction at the next index after a transfer item. It reuses
 * ResourceDelegateTask's state and construct callback, so results keep gathering in one list.
 */
package com.walletconnect;

public class RetryDelegateAfterBalanceTask implements Runnable {
    public final ConstructTxWithBalanceCallback outer;

    public RetryDelegateAfterBalanceTask(ConstructTxWithBalanceCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TrxResourceDelegate.constructDelegateTransactions(
            outer.outer.outer.outer.address,
            outer.outer.outer.outer.index + 1,
            outer.outer.outer.outer.addressBytes,
        outer.outer.outer.outer.resources,
        outer.outer.outer.outer.resourceCode,
                outer.outer.outer.outer.callback);
    }
}
