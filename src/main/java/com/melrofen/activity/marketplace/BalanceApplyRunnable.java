/*
 * Main-thread task posted after balances were written into the coin list; onListLoaded then sorts,
 * shows the list and releases the semaphore.
 */
package com.melrofen.activity.marketplace;

public class BalanceApplyRunnable implements Runnable {

    public final BalanceResultCallback resultCallback;

    public BalanceApplyRunnable(BalanceResultCallback balanceResultCallback) {
        this.resultCallback = balanceResultCallback;
    }

    @Override
    public void run() {
        resultCallback.balanceQuery.activity.onListLoaded(resultCallback.balanceQuery.semaphore);
    }
}
