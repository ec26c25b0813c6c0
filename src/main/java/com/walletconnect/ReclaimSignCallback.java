package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.utils.TrxTransactionUtils;

/**
 * Hardware signing result for one unfreeze transaction. On success the signature is added and the
 * transaction is broadcast through the activity.
 */
public class ReclaimSignCallback implements HdSigner.HdSignCallback {
    public final TrxResourcesReclaimV1ListActivity activity;
    public final Protocol$Transaction transaction;

    public ReclaimSignCallback(TrxResourcesReclaimV1ListActivity activity, Protocol$Transaction transaction) {
        this.activity = activity;
        this.transaction = transaction;
    }

    @Override
    public void onSigned(String signature) {
        Protocol$Transaction signedTransaction = TrxTransactionUtils.addSignature(this.transaction, signature);
        this.activity.broadcastTransaction(signedTransaction);
    }

    @Override
    public void onError(String msg) {
        this.activity.dismissProgressDialog();
        // Non-null here, because signAndBroadcast sets it before signing starts.
        TrxResourcesReclaimV1ListActivity.getSigningProgress(this.activity).dismiss();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(msg);
        ConfirmDialog dialog = builder.build();
        dialog.setDismissible(false);
        dialog.show(this.activity.getSupportFragmentManager());
    }

    @Override
    public void onCancel() {
        this.activity.dismissProgressDialog();
        // On cancel the progress view is shown again. Its own cancel then reports an error through
        // CancelCallback.
        TrxResourcesReclaimV1ListActivity.getSigningProgress(this.activity).close(new CancelCallback(this));
    }
}
