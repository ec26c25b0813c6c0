/*
 * Receives the outcome of broadcasting a batch of undelegate transactions and turns each event
 * into screen updates on the reclaim list activity. Success and a balance shortfall are handed to
 * runnables posted through MainHandler. A shortfall during the run offers a retry that resumes at
 * the failed index. Progress updates the wait text, and an error refreshes the list.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.trx.UndelegateResourceTransaction;

import java.math.BigInteger;
import java.util.List;

public class BroadcastCallback implements UndelegateTransactionUtils.BroadcastListener {
    public final TrxResourcesReclaimListActivity activity;
    /**
     * Total number of transactions in the batch, shown as the denominator of the progress text.
     */
    public final int count;
    public final String address;

    public BroadcastCallback(TrxResourcesReclaimListActivity activity, int count, String address) {
        this.activity = activity;
        this.count = count;
        this.address = address;
    }

    @Override
    public void onSuccess() {
        activity.dismissProgressDialog();
        MainHandler.post(new BroadcastSuccessRunnable(this));
    }

    @Override
    public void onInsufficientDuring(int index, List<UndelegateResourceTransaction> transactions, long totalWeight, long currentWeight, BigInteger requiredAmount) {
        activity.dismissProgressDialog();
        activity.showBalanceInsufficientDuringDialog(requiredAmount, totalWeight, currentWeight, transactions.size(), new RetryBroadcastRunnable(this, index, transactions));
    }

    @Override
    public void onInsufficientBalance(int index, List<UndelegateResourceTransaction> transactions, BigInteger balance, BigInteger requiredAmount) {
        activity.dismissProgressDialog();
        MainHandler.post(new ShowBroadcastBalanceInsufficientRunnable(this, balance, requiredAmount, transactions, index));
    }

    @Override
    public void onProgress(int index, UndelegateResourceTransaction transaction) {
        // The index is zero-based, so the transaction at index 1 of 5 reads as 2 of 5.
        activity.showWaitDialogText(activity.getString(R.string.trx_batch_undelegate_broadcast_transaction_pending, String.valueOf(index + 1), String.valueOf(count)));
    }

    @Override
    public void error(String error) {
        activity.refreshData();
        activity.showError(error);
    }
}
