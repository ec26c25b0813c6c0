/*
 * Success branch of ValidateAndSubmitTask's price refresh; it creates an account order from the
 * stored account name and key.
 */
package com.walletconnect;

public class SubmitSuccessTask implements Runnable {
    public final ValidateAndSubmitTask task;

    public SubmitSuccessTask(ValidateAndSubmitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.createAccountOrder(task.accountName, task.accountKey);
    }
}
