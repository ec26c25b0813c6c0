/*
 * When run, rejects the personal-sign task's request by id; PersonalSignTask passes it as the
 * second callback to verify.
 */
package com.walletconnect;

public class PersonalSignRejectAction implements Runnable {
    public final PersonalSignTask task;

    public PersonalSignRejectAction(PersonalSignTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.rejectRequest(task.request.getId());
    }
}
