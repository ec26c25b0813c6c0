package com.walletconnect;

import com.melrofen.ethereum.Transaction;

public class SendTransactionRunnable implements Runnable {
    public final SendTxActivity2 activity;
    public final Transaction transaction;

    public SendTransactionRunnable(SendTxActivity2 parent, Transaction tx) {
        activity = parent;
        transaction = tx;
    }

    @Override
    public void run() {
        // Custom accounts sign the transaction directly. Other accounts refresh the wallet first
        // and then broadcast through PostSendRunnable.
        if (WalletManager.getInstance().isCustomAccount()) {
            activity.signTransaction(transaction);
        } else {
            SendTxActivity2.getWalletHelper(activity).execute(new PostSendRunnable(this),
                    SendTxActivity2.getRefreshTask(activity));
        }
    }
}
