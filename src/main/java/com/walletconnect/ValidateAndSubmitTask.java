/*
 * Starts an order submission. It disables the submit button and shows loading, then either
 * refreshes the price first or creates the bank order directly. After a refresh, SubmitSuccessTask
 * creates an account order and SubmitFailureTask resets the submit state.
 */
package com.walletconnect;

public class ValidateAndSubmitTask implements Runnable {
    public final CashTradeActivity activity;
    public final String accountName;
    public final String accountKey;

    public ValidateAndSubmitTask(CashTradeActivity activity, String accountName, String accountKey) {
        this.activity = activity;
        this.accountName = accountName;
        this.accountKey = accountKey;
    }

    @Override
    public void run() {
        activity.submitButton.setEnabled(false);
        activity.showLoading();

        // When the current coin needs no refresh, createBankOrder runs at once and neither
        // follow-up task is created.
        if (CashTradeActivity.getCurrentCoin(activity).needsPriceRefresh()) {
            CashTradeActivity.refreshPriceThen(activity,
                    new SubmitSuccessTask(this),
                    new SubmitFailureTask(this));
        } else {
            activity.createBankOrder(accountName, accountKey);
        }
    }
}
