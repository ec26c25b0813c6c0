/*
 * Handles the second signature in the hardware signing flow and then submits the transaction. It
 * keeps the device signature from HardwareSignCallback. On success, the new signature is added to
 * transaction and the device signature to rawTransaction. Errors and cancels reset the screen the
 * same way HardwareSignCallback does, reached here one parent level deeper.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.utils.TrxTransactionUtils;

public class SignResultCallback implements HdSigner.HdSignCallback {
    public final HardwareSignCallback parent;
    public final String deviceSignature;

    public SignResultCallback(HardwareSignCallback parent, String deviceSignature) {
        this.parent = parent;
        this.deviceSignature = deviceSignature;
    }

    @Override
    public void onError(String message) {
        parent.parent.parent.parent.activity.dismissProgressDialog();
        SendSingleTxActivity.getFeeHelper(parent.parent.parent.parent.activity).hide();
        parent.parent.parent.parent.activity.setSendEnabled(true);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(message);
        ConfirmDialog fp = builder.build();
        fp.setCancelable(false);
        fp.show(parent.parent.parent.parent.activity.getSupportFragmentManager());
    }

    @Override
    public void onCancel() {
        parent.parent.parent.parent.activity.dismissProgressDialog();
        parent.parent.parent.parent.activity.setSendEnabled(true);
        // A cancel shows no dialog; CancelSignListener reports the cancellation once the fee
        // helper's progress completes.
        SendSingleTxActivity.getFeeHelper(parent.parent.parent.parent.activity).setCancelListener(
                new CancelSignListener(this));
    }

    @Override
    public void onSigned(String signature) {
        // Each copy gets its own signature: this step's signature goes on transaction and
        // deviceSignature goes on rawTransaction. Swapping them would pair each copy with the
        // wrong signature.
        Protocol$Transaction signTx = TrxTransactionUtils.addSignature(parent.transaction, signature);

        Protocol$Transaction rawTx = TrxTransactionUtils.addSignature(parent.rawTransaction, deviceSignature);
        String rawTxHex = HexCodec.encode(rawTx.toByteArray());

        // Only the raw copy is hex-encoded; the signed transaction is passed as an object.
        parent.parent.parent.parent.activity.sendProtocolTx(signTx, parent.parent.parent.parent.owner,
                rawTxHex);
    }
}
