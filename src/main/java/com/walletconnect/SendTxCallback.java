/*
 * Handles the result of a TRON resource check: success broadcasts the signed transaction from the
 * sign task's source address, and failure restores the send screen and shows the TRX fee dialog.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;

public class SendTxCallback implements HexUtils.TronBroadcastListener {
    public final TrxSignResultCallback signResultCallback;
    public final Protocol$Transaction signedTransaction;

    public SendTxCallback(TrxSignResultCallback signResultCallback, Protocol$Transaction signedTransaction) {
        this.signResultCallback = signResultCallback;
        this.signedTransaction = signedTransaction;
    }

    @Override
    public void onFailure() {
        // The activity is reached through signResultCallback, then signCallback, then signTask.
        signResultCallback.signCallback.signTask.activity.dismissProgressDialog();
        signResultCallback.signCallback.signTask.activity.setSendEnabled(true);
        TrxFeeDialog.show(signResultCallback.signCallback.signTask.activity);
    }

    @Override
    public void success() {
        signResultCallback.signCallback.signTask.activity.broadcastTrxTx(signedTransaction, signResultCallback.signCallback.signTask.addressFrom, null);
    }
}
