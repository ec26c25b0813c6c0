/*
 * Resumes a personal-sign request once the hardware device reconnects, signing the task's data
 * string with both boolean flags false.
 */
package com.walletconnect;

public class PersonalSignConfirmAction implements BitHdConnector.ReconnectListener {
    public final PersonalSignTask task;

    public PersonalSignConfirmAction(PersonalSignTask task) {
        this.task = task;
    }

    @Override
    public void onReconnected() {
        task.manager.signMessageWithKey(task.request.getId(), task.dataString, false, false);
    }
}
