/*
 * Relays a failed config fetch to the callback held by the originating ConfigFetchTask.
 */
package com.walletconnect;

public class NotifyFailureTask implements Runnable {
    public final ConfigFetchTask task;

    public NotifyFailureTask(ConfigFetchTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
