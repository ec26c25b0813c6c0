/*
 * Pairs a withdrawal activity with a financial-account flow and passes a
 * WithdrawAfterDismissRunnable to the helper's runAfterCheck; the dialog and submission depend on
 * that helper running it.
 */
package com.walletconnect;

import com.melrofen.model.financialplan.UserFinancialAccountFlow;

public class WithdrawConfirmRunnable implements Runnable {
    final FinancialPlanWithdrawalListActivity activity;
    final UserFinancialAccountFlow flow;

    public WithdrawConfirmRunnable(FinancialPlanWithdrawalListActivity activity, UserFinancialAccountFlow flow) {
        this.activity = activity;
        this.flow = flow;
    }

    @Override
    public void run() {
        FinancialPlanWithdrawalListActivity.getHelper(activity).runAfterCheck(new WithdrawAfterDismissRunnable(this));
    }
}
