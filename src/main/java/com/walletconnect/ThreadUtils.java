/*
 * Helpers for single-thread pools with named, prioritized threads, for running a task and posting
 * its result to a handler, and for waiting on a task with a time limit. createThreadPool supplies
 * its threads through NamedThreadFactory. executeWithCallback wraps the work in CallbackTask,
 * which runs on the executor and hands the result to the handler.
 */
package com.walletconnect;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ThreadUtils {

    public static ThreadPoolExecutor createThreadPool(String name, int priority, int timeoutMS) {
        ThreadFactory threadFactory = new NamedThreadFactory(name, priority);
        // With no core threads and an unbounded queue the pool never grows past one worker, so
        // tasks run one at a time in submission order, and the worker ends after timeoutMS of
        // idling. allowCoreThreadTimeOut needs a positive keep-alive, so a timeoutMS of zero makes
        // it throw IllegalArgumentException.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1,
                timeoutMS, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<>(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static <T> void executeWithCallback(Executor executor, Callable<T> callable, StateListener<T> callback) {
        // The handler is obtained before the task is queued, and the callback is posted to it once
        // the task finishes.
        Handler handler = HandlerFactory.create();
        executor.execute(new CallbackTask<T>(handler, callable, callback));
    }

    public static <T> T callWithTimeout(ExecutorService threadPool, Callable<T> callable, int timeoutMS) throws InterruptedException {
        Future<T> future = threadPool.submit(callable);
        try {
            // With timeoutMS 500, a task still running at 500 ms is cancelled with an interrupt
            // and the caller gets an InterruptedException with the message timeout. A task failure
            // arrives wrapped in a RuntimeException. An interrupt of the waiting thread is
            // rethrown without cancelling the task.
            return future.get(timeoutMS, TimeUnit.MILLISECONDS);
        }catch (ExecutionException e) {
            throw new RuntimeException(e);
        }catch (InterruptedException e) {
            throw e;
        }catch (TimeoutException e) {
            future.cancel(true);
            throw new InterruptedException("timeout");
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public String name;
        public int priority;

        public NamedThreadFactory(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, name, priority);
        }

        public static class PriorityThread extends Thread {

            public final int priority;

            public PriorityThread(Runnable runnable, String name, int priority) {
                super(runnable, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // Priority is set inside run because this call changes the priority of the calling
                // thread, which here is the new thread itself.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        }

    }

    public static class CallbackTask<T> implements Runnable {

        public Handler handler;
        public Callable<T> callable;
        public StateListener<T> callback;

        public CallbackTask(Handler handler, Callable<T> callable, StateListener<T> callback) {
            this.callable = callable;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            T returnValue = null;
            try {
                // Any exception is dropped and the listener receives null, so a null result and a
                // failure look the same.
                returnValue = callable.call();
            } catch (Exception e) {
            }

            final StateListener<T> listener = this.callback;
            final T value = returnValue;
            // The listener runs on the handler's thread, not on the worker.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.accept(value);
                }
            });
        }
    }
}
