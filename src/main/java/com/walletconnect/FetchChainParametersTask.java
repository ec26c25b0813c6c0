/*
 * Runs on the worker thread started by TronChainParameterManager and asks AccountQuery for the
 * chain parameters. A result goes to FetchResultCallback, which posts the parsing step to the main
 * handler.
 */
package com.walletconnect;

public class FetchChainParametersTask implements Runnable {
    public final TronChainParameterManager manager;
    public final TronChainParameterManager.ChainParameterCallback callback;

    public FetchChainParametersTask(TronChainParameterManager manager, TronChainParameterManager.ChainParameterCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            AccountQuery.getChainParameters(new FetchResultCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            // An exception thrown synchronously by the query is reported as onFailure on the main
            // handler through FetchFailureTask, never on this worker thread.
            MainHandler.post(new FetchFailureTask(this));
        }
    }
}
