/*
 * Passes the activity's dispatcher two callbacks for a verification step: a BroadcastTxRunnable
 * built from this object first, and a no-op second.
 */
package com.walletconnect;

import com.melrofen.ethereum.Transaction;

public class ConfirmTxRunnable implements Runnable {
    public final DetectApprovalContractResultActivity activity;
    public final Transaction transaction;

    public ConfirmTxRunnable(DetectApprovalContractResultActivity detectApprovalResultActivity, Transaction transaction) {
        this.activity = detectApprovalResultActivity;
        this.transaction = transaction;
    }

    @Override
    public void run() {
        // Passing this lets the broadcast step read activity and transaction later. With the
        // second callback, nothing here shows a dialog or sends anything.
        this.activity.dispatcher.verify(new BroadcastTxRunnable(this), new Runnable() {
            @Override
            public void run() {
                // Nothing to do when the check is cancelled
            }
        });
    }
}
