/*
 * Runs submitted tasks one at a time, in submission order, on a wrapped executor.
 */
package com.walletconnect;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    public synchronized void scheduleNext() {
        // active becomes null once the queue is empty, which lets the next execute call start
        // dispatch again.
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }

    @Override
    public synchronized void execute(final Runnable command) {
        // Each command is wrapped so that when it ends, even by throwing, the next queued task is
        // dispatched.
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        // Dispatch starts here only when nothing is running; otherwise the running task's finally
        // block takes the next one.
        if (active == null) {
            scheduleNext();
        }
    }
}
