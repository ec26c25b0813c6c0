/*
 * Starts sending an Ethereum-style transaction. A custom account signs it directly on the screen.
 * Any other account goes through the wallet helper, which is given PostSendRunnable and the
 * screen's refresh task.
 */
package com.walletconnect;

import com.melrofen.ethereum.Transaction;

public class SendTransactionRunnable implements Runnable {
    public final SendSingleTxActivity activity;
    public final Transaction transaction;

    public SendTransactionRunnable(SendSingleTxActivity parent, Transaction tx) {
        activity = parent;
        transaction = tx;
    }

    @Override
    public void run() {
        if (WalletManager.getInstance().isCustomAccount()) {
            activity.signTransaction(transaction);
        } else {
            SendSingleTxActivity.getWalletHelper(activity).execute(new PostSendRunnable(this),
                    SendSingleTxActivity.getRefreshTask(activity));
        }
    }
}
