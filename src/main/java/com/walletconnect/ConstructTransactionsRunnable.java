/*
 * Starts building the undelegate transactions for the callback's address and resources when posted
 * through MainHandler after a passing pre-check.
 */
package com.walletconnect;

public class ConstructTransactionsRunnable implements Runnable {
    public final UndelegateCallback callback;

    public ConstructTransactionsRunnable(UndelegateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.constructTransactions(callback.address, callback.resources);
    }
}
