/*
 * Second action given to checkAccessThenRetry; it runs the wrapped runnable directly on whatever
 * thread invokes it.
 */
package com.walletconnect;

public class WrappedAltRunTask implements Runnable {
    public final WrappedRunnableAltTask task;

    public WrappedAltRunTask(WrappedRunnableAltTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.runnable.run();
    }
}
