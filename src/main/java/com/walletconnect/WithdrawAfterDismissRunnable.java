/*
 * Shows the activity's progress dialog, then submits the withdrawal for the confirmed flow, so the
 * dialog is up before the request starts.
 */
package com.walletconnect;

public class WithdrawAfterDismissRunnable implements Runnable {
    private final WithdrawConfirmRunnable confirm;

    public WithdrawAfterDismissRunnable(WithdrawConfirmRunnable confirm) {
        this.confirm = confirm;
    }

    @Override
    public void run() {
        FinancialPlanWithdrawalListActivity.getProgressDialog(confirm.activity).show(confirm.activity.getSupportFragmentManager());
        confirm.activity.submitWithdrawal(confirm.flow);
    }
}
