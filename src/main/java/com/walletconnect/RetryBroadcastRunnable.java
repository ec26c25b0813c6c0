/*
 * Retry action of the mid-broadcast shortfall dialog: resumes broadcasting the already constructed
 * transactions from the stored index, with the retry flag set.
 */
package com.walletconnect;

import java.util.List;

public class RetryBroadcastRunnable implements Runnable {
    public final BroadcastCallback callback;
    public final int index;
    public final List list;

    public RetryBroadcastRunnable(BroadcastCallback callback, int index, List list) {
        this.callback = callback;
        this.index = index;
        this.list = list;
    }

    @Override
    public void run() {
        callback.activity.broadcastTransactions(callback.address, index, true, list);
    }
}
