/*
 * Handles the HdSigner result on the TRX route that builds with the password, keeping the unsigned
 * transaction from TronSendCallback. A signature is added to that transaction, stored into the
 * signing info and submitted through payWithCoin. Errors close both progress displays and show a
 * non-cancelable dialog. A cancel animates the progress view closed and then reports through
 * TronCancelHandler.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.utils.TrxTransactionUtils;

public class TronPasswordPrompt implements HdSigner.HdSignCallback {
    public final TronSendCallback sendCallback;
    public final Protocol$Transaction transaction;

    public TronPasswordPrompt(TronSendCallback sendCallback, Protocol$Transaction transaction) {
        this.sendCallback = sendCallback;
        this.transaction = transaction;
    }

    @Override
    public void onError(String message) {
        sendCallback.payRunnable.activity.dismissProgressDialog();
        MembershipActivity.getProgressDialog(sendCallback.payRunnable.activity).dismiss();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(message);
        ConfirmDialog dialog = builder.build();
        dialog.setCancelable(false);
        dialog.show(sendCallback.payRunnable.activity.getSupportFragmentManager());
    }

    @Override
    public void onCancel() {
        sendCallback.payRunnable.activity.dismissProgressDialog();
        // The cancel message appears only after the close animation completes.
        MembershipActivity.getProgressDialog(sendCallback.payRunnable.activity).close(new TronCancelHandler(this));
    }

    @Override
    public void onSigned(String signature) {
        Protocol$Transaction signedTransaction = TrxTransactionUtils.addSignature(transaction, signature);
        sendCallback.payRunnable.info.setTransaction(signedTransaction);
        sendCallback.payRunnable.activity.payWithCoin(sendCallback.payRunnable.info, sendCallback.payRunnable.coin,
                sendCallback.payRunnable.password, sendCallback.payRunnable.useDefaultTx);
    }
}
