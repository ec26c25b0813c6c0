package com.walletconnect;

import com.melrofen.model.financialplan.UserFinancialAccountFlow;

public class WithdrawConfirmRunnable implements Runnable {
    final FinancialWithdrawalListActivity activity;
    final UserFinancialAccountFlow flow;

    public WithdrawConfirmRunnable(FinancialWithdrawalListActivity activity, UserFinancialAccountFlow flow) {
        this.activity = activity;
        this.flow = flow;
    }

    /**
     * The withdrawal runs through the helper's check rather than directly.
     */
    @Override
    public void run() {
        FinancialWithdrawalListActivity.getHelper(activity).runAfterCheck(new WithdrawAfterDismissRunnable(this));
    }
}
