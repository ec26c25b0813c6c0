package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.utils.TrxTransactionUtils;

/**
 * Routes hardware-signer outcomes for one transaction back to the activity that started them.
 */
public class SignCallback implements HdSigner.HdSignCallback {

    public final TrxResourcesReclaimActivity activity;
    private final Protocol$Transaction transaction;

    public SignCallback(TrxResourcesReclaimActivity activity, Protocol$Transaction transaction) {
        this.activity = activity;
        this.transaction = transaction;
    }

    @Override
    public void onSignError(String error) {
        activity.dismissProgressDialog();
        // loadingDialog is assigned in handleTransaction before signTransaction is called.
        activity.loadingDialog.dismiss();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(error);
        ConfirmDialog dialog = builder.build();
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager());
    }

    @Override
    public void onSignCancelled() {
        activity.dismissProgressDialog();
        // Shows progress again. Cancelling it goes through CancelListener into onSignError.
        activity.loadingDialog.showProgress(new CancelListener(this));
    }

    @Override
    public void onPasswordEntered(String password) {
        // The signer's returned value is attached with addSignature, and the result is broadcast.
        activity.broadcastTransaction(TrxTransactionUtils.addSignature(transaction, password));
    }
}
