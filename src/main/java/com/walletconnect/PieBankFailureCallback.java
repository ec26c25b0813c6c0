/*
 * Failure path of the verification in PieBankRequestTask. It reaches the activity through the
 * request task's send task and dismisses the progress dialog.
 */
package com.walletconnect;

public class PieBankFailureCallback implements Runnable {

    public PieBankFailureCallback(PieBankRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    public final PieBankRequestTask requestTask;

    @Override
    public void run() {
        requestTask.sendTask.exchangeActivity.dismissProgressDialog();
    }
}
