/*
 * Receives the hardware signer's result for the transaction that ChainParamsCallback sent.
 * onSigned attaches the signature, puts the signed size with the sender's account data into a
 * NetMessage, and runs the resource check with BroadcastCallback as its listener. onError and
 * onCancel close the progress UI. On cancel, the ProgressController closes first and then
 * CancelSignCallback reports through onError.
 */
package com.melrofen.activity.piebank;

import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.utils.TrxTransactionUtils;
import com.walletconnect.HexUtils;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.HdSigner;

public class SignCallback implements HdSigner.HdSignCallback {
    public final ChainParamsCallback parent;
    public final Protocol$Transaction transaction;

    public SignCallback(ChainParamsCallback parent, Protocol$Transaction transaction) {
        this.parent = parent;
        this.transaction = transaction;
    }

    @Override
    public void onError(String error) {
        // The progress dialog and the ProgressController view are separate, so both must be
        // closed. The error dialog that follows is made non-dismissible.
        parent.parent.activity.dismissProgressDialog();
        parent.parent.activity.releaseProgress();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(error);
        ConfirmDialog fp = builder.build();
        fp.setDismissible(false);
        fp.showDialog(parent.parent.activity.getSupportFragmentManager());
    }

    @Override
    public void onCancel() {
        parent.parent.activity.dismissProgressDialog();
        parent.parent.activity.progressController.close(new CancelSignCallback(this));
    }

    @Override
    public void onSigned(String signature) {
        Protocol$Transaction signedTrx = TrxTransactionUtils.addSignature(this.transaction, signature);
        // The size is measured after addSignature, so it counts the signature bytes.
        NetMessage netMessage = new NetMessage(this.parent.parent.accountMessage, signedTrx.getSerializedSize());
        TronChainParameterCache cache1 = this.parent.cache;
        TronSendCallback trx_send = this.parent.parent;
        HexUtils.checkResources(trx_send.activity.coinCode, trx_send.amount, netMessage, trx_send.feeLimit, trx_send.deductFee, cache1, new BroadcastCallback(this,signedTrx));
    }
}
