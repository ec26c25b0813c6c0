/*
 * First action given to checkAccessThen; it hands the wrapped runnable to the activity's
 * runOnMainHandler instead of running it immediately.
 */
package com.walletconnect;

public class WrappedSuccessTask implements Runnable {
    public final WrappedRunnableTask task;

    public WrappedSuccessTask(WrappedRunnableTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.runOnMainHandler(task.runnable);
    }
}
