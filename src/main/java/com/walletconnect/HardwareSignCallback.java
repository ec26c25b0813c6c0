/*
 * Handles the first signature of a Tron transaction from a hardware signer, then asks the account
 * helper for a second signature over the transaction's raw data. onSigned hands the device
 * signature to a SignResultCallback, which adds both signatures and sends the result. onError and
 * onCancel re-enable sending so the user can try again. The screen is reached through
 * parent.parent.parent.activity.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.trx.protos.Protocol$Transaction;

public class HardwareSignCallback implements HdSigner.HdSignCallback {
    public final CustomAccountSignCallback parent;
    public final Protocol$Transaction transaction;
    /**
     * rawTransaction later gets the device signature, while transaction gets the signature from
     * the second step.
     */
    public final Protocol$Transaction rawTransaction;

    public HardwareSignCallback(CustomAccountSignCallback parent, Protocol$Transaction transaction,
                         Protocol$Transaction rawTransaction) {
        this.parent = parent;
        this.transaction = transaction;
        this.rawTransaction = rawTransaction;
    }

    @Override
    public void onError(String message) {
        parent.parent.parent.activity.dismissProgressDialog();
        SendSingleTxActivity.getFeeHelper(parent.parent.parent.activity).hide();
        parent.parent.parent.activity.setSendEnabled(true);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(message);
        ConfirmDialog fp = builder.build();
        fp.setCancelable(false);
        fp.show(parent.parent.parent.activity.getSupportFragmentManager());
    }

    @Override
    public void onCancel() {
        parent.parent.parent.activity.dismissProgressDialog();
        parent.parent.parent.activity.setSendEnabled(true);
        // A cancel shows no dialog here; HardwareSignCancelListener runs when the fee helper's
        // progress completes.
        SendSingleTxActivity.getFeeHelper(parent.parent.parent.activity).setCancelListener(new HardwareSignCancelListener(this));
    }

    @Override
    public void onSigned(String signature) {
        // Only the raw-data part of the transaction is signed in the second step, not the whole
        // message.
        byte[] bytes = transaction.getRawData().toByteArray();
        // The callback is set before sign is called so the helper's reply reaches the
        // SignResultCallback that holds this first signature.
        SendSingleTxActivity.getAccountHelper(parent.parent.parent.activity).setCallback(
                new SignResultCallback(this, signature));
        SendSingleTxActivity.getAccountHelper(parent.parent.parent.activity).sign(
                AddressProvider.getInstance().getAddress(),
                bytes,
                Coin.fromValue(parent.parent.parent.activity.coinCode),
                false);
    }
}
