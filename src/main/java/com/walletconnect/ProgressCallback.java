/*
 * Receives a contract check outcome for the send screen and posts the UI work to the main thread:
 * a ProgressUpdateRunnable on a result, a HideProgressRunnable on error.
 */
package com.walletconnect;

public class ProgressCallback implements ContractChecker.ContractCheckListener {
    public final SendSingleTxActivity activity;
    /**
     * ProgressUpdateRunnable compares this address with the address in the result.
     */
    public final String expectedAddress;

    public ProgressCallback(SendSingleTxActivity parent, String expectedAddress) {
        activity = parent;
        this.expectedAddress = expectedAddress;
    }

    @Override
    public void onResult(boolean valid, String resultAddress) {
        MainHandler.post(new ProgressUpdateRunnable(this, resultAddress, valid));
    }

    @Override
    public void onError() {
        MainHandler.post(new HideProgressRunnable(this));
    }
}
