/*
 * Reports a failed config fetch by calling the owning FetchTask's callback.onFailure(); the cache
 * is left unchanged.
 */
package com.walletconnect;

public class ErrorRunnable implements Runnable {
    public final FetchTask fetchTask;
    public ErrorRunnable(FetchTask fetchTask){
        this.fetchTask = fetchTask;
    }
    @Override
    public void run() {
        fetchTask.callback.onFailure();
    }
}
