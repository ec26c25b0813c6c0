/*
 * Holds a Rosetta transaction and its two addresses; when run, it hands a RosettaSendRunnable over
 * itself and the activity's refresh task to the activity's wallet helper.
 */
package com.walletconnect;

import com.melrofen.model.rosetta.Transaction;

public class RosettaTxRunnable implements Runnable {
    public final SendSingleTxActivity activity;
    public final Transaction transaction;
    public final String senderAddress;
    public final String recipientAddress;

    public RosettaTxRunnable(SendSingleTxActivity activity, Transaction transaction, String sendAddress, String address) {
        this.activity = activity;
        this.transaction = transaction;
        this.senderAddress = sendAddress;
        this.recipientAddress = address;
    }

    @Override
    public void run() {
        SendSingleTxActivity.getWalletHelper(activity).execute(new RosettaSendRunnable(this),
                SendSingleTxActivity.getRefreshTask(activity));
    }
}
