/*
 * Posted to the main handler when the chain-parameter query throws; it calls onFailure on the
 * callback that requested the parameters.
 */
package com.walletconnect;

public class FetchFailureTask implements Runnable {
    public final FetchChainParametersTask task;

    public FetchFailureTask(FetchChainParametersTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
