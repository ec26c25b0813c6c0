/*
 * Last step of the default-address path after AlternateSignCallback. When HexUtils reports enough
 * resources, it hands the held signed transaction and the stored owner address to
 * BatchTxSender.broadcast. Otherwise it reports a resource-or-balance error. Neither branch
 * schedules the next entry itself.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.util.Utils;

/**
 * Terminal callback for the alternate (fallback) signing flow.
 * Dispatches success to the sender's broadcast or surfaces failure message.
 */
public class AlternateSignResultCallback implements HexUtils.TronBroadcastListener {
    public final AlternateSignCallback signCallback;
    public final Protocol$Transaction transaction;

    public AlternateSignResultCallback(AlternateSignCallback signCallback,
                                       Protocol$Transaction pbTx) {
        this.signCallback = signCallback;
        this.transaction = pbTx;
    }

    @Override
    public void success() {
        // The null third argument arrives in broadcastTransaction as its ownerAddress parameter.
        this.signCallback.paramsCallback.sender.broadcast(
                this.transaction,
                this.signCallback.paramsCallback.ownerAddress,
                null);
    }

    @Override
    public void onFailure() {
        // The suspended wording is chosen when Utils.isSuspended() is true. Nothing posts the next
        // send after this, so the batch halts.
        this.signCallback.paramsCallback.sender
                .notifyError(this.signCallback.paramsCallback.sender
                        .getStringFor(Utils.isSuspended()
                                ? R.string.send_tx_trx_resource_or_balance_insufficient_suspended
                                : R.string.send_tx_trx_resource_or_balance_insufficient));
    }
}
