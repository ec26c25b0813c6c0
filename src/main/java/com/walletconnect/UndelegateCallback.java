/*
 * Receives the result of the resource pre-check for a batch. On success it posts transaction
 * construction through MainHandler, and on a shortfall it shows the insufficient-resource dialog,
 * whose retry rebuilds the batch. On error it goes to showError, which resets batch mode.
 */
package com.walletconnect;

import java.math.BigInteger;
import java.util.List;

public class UndelegateCallback implements UndelegateTransactionUtils.UndelegateResultListener {
    public final TrxResourcesReclaimListActivity activity;
    public final String address;
    public final List resources;

    public UndelegateCallback(TrxResourcesReclaimListActivity activity, String address, List resources) {
        this.activity = activity;
        this.address = address;
        this.resources = resources;
    }

    @Override
    public void onResult(boolean success, BigInteger requiredAmount, long totalWeight, long currentWeight) {
        if (success) {
            activity.dismissProgressDialog();
            MainHandler.post(new ConstructTransactionsRunnable(this));
        } else {
            activity.dismissProgressDialog();
            activity.showBalanceInsufficientDialog(requiredAmount, totalWeight, currentWeight, new RetryAfterInsufficientRunnable(this));
        }
    }

    @Override
    public void error(String error) {
        activity.showError(error);
    }
}
