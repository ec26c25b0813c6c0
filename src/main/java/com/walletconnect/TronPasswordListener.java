/*
 * Handles the HdSigner result on the default TRX route. A signature is added to the transaction
 * held by the chain-parameter callback, stored back into the signing info and submitted through
 * payWithCoin. An error closes both progress displays and shows a non-cancelable dialog. A cancel
 * first animates the progress view closed and then reports through onError.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.utils.TrxTransactionUtils;

public class TronPasswordListener implements HdSigner.HdSignCallback {
    public final TronBroadcastListener broadcastListener;

    public TronPasswordListener(TronBroadcastListener broadcastListener) {
        this.broadcastListener = broadcastListener;
    }

    @Override
    public void onError(String message) {
        broadcastListener.tronSignCallback.payRunnable.activity.dismissProgressDialog();
        // This reads the ProgressController that TronBroadcastListener installed before signing
        // began.
        MembershipActivity.getProgressDialog(broadcastListener.tronSignCallback.payRunnable.activity).dismiss();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(message);
        ConfirmDialog dialog = builder.build();
        dialog.setCancelable(false);
        dialog.show(broadcastListener.tronSignCallback.payRunnable.activity.getSupportFragmentManager());
    }

    @Override
    public void onCancel() {
        broadcastListener.tronSignCallback.payRunnable.activity.dismissProgressDialog();
        MembershipActivity.getProgressDialog(broadcastListener.tronSignCallback.payRunnable.activity)
                .close(new TronCancelListener(this));
    }

    @Override
    public void onSigned(String signature) {
        Protocol$Transaction transaction =
                TrxTransactionUtils.addSignature(broadcastListener.tronSignCallback.transaction, signature);

        // payWithCoin sends the info, so the signed transaction must be set on it first.
        broadcastListener.tronSignCallback.payRunnable.info.setTransaction(transaction);
        PayRunnable payRunnable = broadcastListener.tronSignCallback.payRunnable;
        payRunnable.activity.payWithCoin(payRunnable.info, payRunnable.coin,
                payRunnable.password, payRunnable.useDefaultTx);
    }
}
