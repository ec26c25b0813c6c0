/*
 * Main-thread task that hands the collector's full list, transfer items included, to onAll.
 */
package com.walletconnect;

public class NotifyCompleteTask implements Runnable {
    public final DelegateResourceCollector outer;

    public NotifyCompleteTask(DelegateResourceCollector outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.callback.onAll(outer.results);
    }
}
