/*
 * Connects HD signing results for one transaction back to TrxResourcesReclaimActivity. onSigned
 * adds the signature and hands the transaction to the activity to broadcast. onError closes both
 * dialogs and shows the message in a non-cancelable confirm dialog. onCancel lets the loading
 * dialog finish closing first, then a CancelListener reports the cancel message through onError.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.utils.TrxTransactionUtils;

public class SignCallback implements HdSigner.HdSignCallback {

    public final TrxResourcesReclaimActivity activity;
    private final Protocol$Transaction transaction;

    public SignCallback(TrxResourcesReclaimActivity activity, Protocol$Transaction transaction) {
        this.activity = activity;
        this.transaction = transaction;
    }

    @Override
    public void onError(String error) {
        activity.dismissProgressDialog();
        activity.loadingDialog.dismiss();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(error);
        ConfirmDialog dialog = builder.build();
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager());
    }

    @Override
    public void onCancel() {
        activity.dismissProgressDialog();
        // The cancel message appears only after the close animation completes, via CancelListener
        // calling onError.
        activity.loadingDialog.close(new CancelListener(this));
    }

    @Override
    public void onSigned(String password) {
        // The string given to onSigned is passed unchanged to addSignature.
        activity.broadcastTransaction(TrxTransactionUtils.addSignature(transaction, password));
    }
}
