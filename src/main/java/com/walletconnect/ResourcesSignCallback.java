package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.utils.TrxTransactionUtils;

/**
 * Completes a hardware signature for one transaction of TrxResourcesActivity: it broadcasts on
 * success and tears down the progress UI on cancel or error.
 */
public class ResourcesSignCallback implements HdSigner.HdSignCallback {

    public final TrxResourcesActivity activity;
    public final Protocol$Transaction transaction;
    public ResourcesSignCallback(TrxResourcesActivity activity, Protocol$Transaction transaction) {
        this.activity = activity;
        this.transaction = transaction;
    }

    @Override
    public void onSigned(String sigs) {
        // The device signature is attached to the unsigned transaction kept from sendTransaction.
        Protocol$Transaction signedTx = TrxTransactionUtils.addSignature(transaction, sigs);
        activity.broadcastTransaction(signedTx);

    }

    @Override
    public void onCancel() {
        activity.dismissProgressDialog();
        ProgressController dialog = TrxResourcesActivity.getHdSignDialog(activity);
        // Cancelling keeps the sign dialog up with a completion callback, which later reports the
        // cancel as an error.
        dialog.close(new SignCancelCallback(this));
    }

    @Override
    public void onError(String message) {
        activity.dismissProgressDialog();
        ProgressController dialog = TrxResourcesActivity.getHdSignDialog(activity);
        dialog.dismiss();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(message);
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setDismissible(false);
        confirmDialog.show(activity.getSupportFragmentManager());
    }
}
