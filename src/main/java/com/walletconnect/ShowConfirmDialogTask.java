/*
 * Confirm listener of the withdrawal dialog; it runs ConfirmDialogSuccessTask on the activity's
 * loader executor, and that task then submits the transfer.
 */
package com.walletconnect;

public class ShowConfirmDialogTask implements Runnable {
    public final ConfirmWithdrawTask task;

    public ShowConfirmDialogTask(ConfirmWithdrawTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CashTradeActivity.getLoader(task.activity).execute(new ConfirmDialogSuccessTask(this));
    }
}
