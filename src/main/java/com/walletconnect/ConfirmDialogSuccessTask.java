/*
 * Last step after a withdrawal is confirmed: run on the activity's loader, it submits the transfer
 * with the amount, signing info and onSuccess callback kept by the originating
 * ConfirmWithdrawTask.
 */
package com.walletconnect;

public class ConfirmDialogSuccessTask implements Runnable {
    public final ShowConfirmDialogTask showTask;

    public ConfirmDialogSuccessTask(ShowConfirmDialogTask showTask) {
        this.showTask = showTask;
    }

    @Override
    public void run() {
        showTask.task.activity.submitTransfer(showTask.task.amount, showTask.task.signingInfo, showTask.task.onSuccess);
    }
}
