/*
 * Shows the wait dialog, then signs the wrapped RevokeSignTxRunnable's transaction info with the
 * activity's coin. It hands the signed string and that same info to the activity to broadcast.
 */
package com.walletconnect;

import com.melrofen.model.exception.AddressInvalidPrivateKeyException;

public class SignTxAfterCheckRunnable implements Runnable {
    public final RevokeSignTxRunnable signTxRunnable;

    public SignTxAfterCheckRunnable(RevokeSignTxRunnable signTxRunnable) {
        this.signTxRunnable = signTxRunnable;
    }

    @Override
    public void run() {
        this.signTxRunnable.activity.showDefaultWaitDialog();
        try {
            RevokeSignTxRunnable signTxRunnable = this.signTxRunnable;
            DetectApprovalContractResultActivity detectApprovalResultActivity = signTxRunnable.activity;
            // If signing throws AddressInvalidPrivateKeyException, the broadcast call below is
            // skipped.
            String signedTx = signTxRunnable.info.sign(detectApprovalResultActivity.coin);
            RevokeSignTxRunnable signTxRunnable2 = this.signTxRunnable;
            detectApprovalResultActivity.broadcastSignedTx(signTxRunnable2.info, signedTx);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            // After a failed signing, this dismisses the activity's progress dialog so the earlier
            // wait step does not stay open.
            this.signTxRunnable.activity.dismissProgressDialog();
        }
    }
}
