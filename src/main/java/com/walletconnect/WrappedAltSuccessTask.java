/*
 * First action given to checkAccessThenRetry; it hands the wrapped runnable to the activity's
 * runOnMainHandler instead of running it in place.
 */
package com.walletconnect;

public class WrappedAltSuccessTask implements Runnable {
    public final WrappedRunnableAltTask task;

    public WrappedAltSuccessTask(WrappedRunnableAltTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.runOnMainHandler(task.runnable);
    }
}
