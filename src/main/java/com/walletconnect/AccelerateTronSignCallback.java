package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.utils.TrxTransactionUtils;

/**
 * Handles device prompts and the returned signature on the TRX path.
 */
public class AccelerateTronSignCallback implements HdSigner.HdSignCallback {

    public final AccelerateTronBuildCallback outer;

    public AccelerateTronSignCallback(AccelerateTronBuildCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onError(String pinMessage) {
        outer.outer.outer.outer.dismissProgressDialog();
        outer.outer.outer.outer.progressController.dismiss();
        outer.outer.outer.outer.enableConfirmButton();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(pinMessage);
        ConfirmDialog dialog = builder.build();
        dialog.setCancelable(false);
        dialog.show(outer.outer.outer.outer.getSupportFragmentManager());
    }

    @Override
    public void onCancel() {
        outer.outer.outer.outer.dismissProgressDialog();
        outer.outer.outer.outer.progressController.setCancelListener(new SignCancelListener(this));
    }

    @Override
    public void onSigned(String signature) {
        // The signature is added to the transaction kept by TronChainParamsCallback and written
        // back into info. sendAccelerate then submits info.
        Protocol$Transaction signedTx = TrxTransactionUtils.addSignature(outer.outer.tx, signature);
        outer.outer.outer.info.setTrxTransaction(signedTx);
        outer.outer.outer.outer.sendAccelerate(outer.outer.outer.info, outer.outer.outer.coin, outer.outer.outer.address);
    }
}
