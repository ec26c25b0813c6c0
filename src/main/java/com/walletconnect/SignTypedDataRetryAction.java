/*
 * When run, hands the task's request id and raw data string to the manager's
 * handleSignTypedDataWithKey; SignTypedDataTask passes it first to verify.
 */
package com.walletconnect;

public class SignTypedDataRetryAction implements Runnable {
    public final SignTypedDataTask task;

    public SignTypedDataRetryAction(SignTypedDataTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.handleSignTypedDataWithKey(task.request.getId(), task.dataString);
    }
}
