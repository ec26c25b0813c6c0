/*
 * When run, rejects the typed-data task's request by id; SignTypedDataTask passes it as the second
 * callback to verify.
 */
package com.walletconnect;

public class SignTypedDataRejectAction implements Runnable {
    public final SignTypedDataTask task;

    public SignTypedDataRejectAction(SignTypedDataTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.rejectRequest(task.request.getId());
    }
}
