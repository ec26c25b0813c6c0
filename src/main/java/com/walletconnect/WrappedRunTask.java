/*
 * Second action given to checkAccessThen; it runs the wrapped runnable directly on whatever thread
 * invokes it.
 */
package com.walletconnect;

public class WrappedRunTask implements Runnable {
    public final WrappedRunnableTask task;

    public WrappedRunTask(WrappedRunnableTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.runnable.run();
    }
}
