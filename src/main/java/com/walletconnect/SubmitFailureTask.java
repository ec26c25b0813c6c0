/*
 * Failure branch of ValidateAndSubmitTask's price refresh; it resets the activity's submit state.
 */
package com.walletconnect;

public class SubmitFailureTask implements Runnable {
    public final ValidateAndSubmitTask task;

    public SubmitFailureTask(ValidateAndSubmitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.resetSubmitState();
    }
}
