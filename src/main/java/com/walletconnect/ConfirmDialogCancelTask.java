/*
 * Cancel listener of the withdrawal confirmation dialog; it resets the activity's submit state
 * through the ConfirmWithdrawTask that built the dialog.
 */
package com.walletconnect;

public class ConfirmDialogCancelTask implements Runnable {
    public final ConfirmWithdrawTask task;

    public ConfirmDialogCancelTask(ConfirmWithdrawTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.resetSubmitState();
    }
}
