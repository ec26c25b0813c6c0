/*
 * When run, hands the task's request id and data string to the manager's handleSignTypedDataCall;
 * PersonalSignTask passes it first to verify.
 */
package com.walletconnect;

public class PersonalSignRetryAction implements Runnable {
    public final PersonalSignTask task;

    public PersonalSignRetryAction(PersonalSignTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.handleSignTypedDataCall(task.request.getId(), task.dataString);
    }
}
