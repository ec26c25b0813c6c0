package com.walletconnect;

import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.utils.TrxTransactionUtils;

/**
 * Handles the signer's outcome for the one unsigned transaction it was given.
 */
public class TrxSignResultCallback implements HdSigner.HdSignCallback {
    public final TrxBuildSignCallback signCallback;
    public final Protocol$Transaction unsignedTransaction;

    public TrxSignResultCallback(TrxBuildSignCallback signCallback, Protocol$Transaction transaction) {
        this.signCallback = signCallback;
        this.unsignedTransaction = transaction;
    }

    @Override
    public void onError(String message) {
        signCallback.signTask.activity.dismissProgressDialog();
        SendSingleTxActivity.getFeeHelper(signCallback.signTask.activity).dismiss();
        signCallback.signTask.activity.setSendEnabled(true);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(message);
        ConfirmDialog dialog = builder.build();
        // The dialog cannot be cancelled, so the user has to acknowledge the error.
        dialog.setCancelable(false);
        dialog.show(signCallback.signTask.activity.getSupportFragmentManager());
    }

    @Override
    public void onCancel() {
        signCallback.signTask.activity.dismissProgressDialog();
        signCallback.signTask.activity.setSendEnabled(true);
        // Cancelling shows nothing at once. The installed listener later routes the cancel message
        // through onError, so it gets the same cleanup.
        SendSingleTxActivity.getFeeHelper(signCallback.signTask.activity).setCancelListener(new CancelProgressListener(this));
    }

    @Override
    public void onSigned(String signatureHex) {
        Protocol$Transaction signedTransaction = TrxTransactionUtils.addSignature(unsignedTransaction, signatureHex);
        // The net message is sized from the signed transaction, so the signature has to be
        // attached first.
        NetMessage netMessage = new NetMessage(signCallback.signTask.accountNetMessage, signedTransaction.getSerializedSize());
        HexUtils.checkResources(signCallback.signTask.activity.coinCode, signCallback.signTask.activity.getAmount(), netMessage, signCallback.signTask.activity.getGasLimit(), signCallback.signTask.multiSign,
                signCallback.signTask.chainCache, new SendTxCallback(this, signedTransaction));
    }
}
