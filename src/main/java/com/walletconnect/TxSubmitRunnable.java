/*
 * Holds a package index and two Ethereum transactions; when run, it queues a TxRetryRunnable over
 * itself on the activity's wallet helper, which then signs and sends the pair.
 */
package com.walletconnect;

import com.melrofen.ethereum.Transaction;

public class TxSubmitRunnable implements Runnable {
    public final SendSingleTxActivity activity;
    public final int index;
    public final Transaction firstTransaction;
    public final Transaction secondTransaction;

    public TxSubmitRunnable(SendSingleTxActivity activity, int index, Transaction firstTransaction, Transaction secondTransaction) {
        this.activity = activity;
        this.index = index;
        this.firstTransaction = firstTransaction;
        this.secondTransaction = secondTransaction;
    }

    @Override
    public void run() {
        SendSingleTxActivity.getWalletHelper(activity).execute(new TxRetryRunnable(this));
    }
}
