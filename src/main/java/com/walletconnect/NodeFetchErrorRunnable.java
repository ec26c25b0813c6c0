/*
 * Runnable that passes a failed node fetch to the task's onFailure callback.
 */
package com.walletconnect;

public class NodeFetchErrorRunnable implements Runnable {

    public final NodeFetchTask task;

    public NodeFetchErrorRunnable(NodeFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
