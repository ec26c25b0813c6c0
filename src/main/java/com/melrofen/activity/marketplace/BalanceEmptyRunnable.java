/*
 * Main-thread task posted when the balance batch returned no results; onListLoaded shows the
 * unchanged coin list and releases the semaphore.
 */
package com.melrofen.activity.marketplace;

public class BalanceEmptyRunnable implements Runnable {

    public final BalanceResultCallback resultCallback;

    public BalanceEmptyRunnable(BalanceResultCallback balanceResultCallback) {
        this.resultCallback = balanceResultCallback;
    }

    @Override
    public void run() {
        resultCallback.balanceQuery.activity.onListLoaded(resultCallback.balanceQuery.semaphore);
    }
}
