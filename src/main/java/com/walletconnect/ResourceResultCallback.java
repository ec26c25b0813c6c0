/*
 * Ends the custom-sender path after ResourceCheckCallback. A passing resource check sends the held
 * signed transaction to BatchTxSender.broadcast with the stored owner address. A failing check
 * shows the resource-or-balance message.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.util.Utils;

/**
 * Final callback in resource-aware signing flow.
 * Routes success to BatchTxSender.broadcast, failure to user-facing error.
 */
public class ResourceResultCallback implements HexUtils.TronBroadcastListener {
    public final ResourceCheckCallback checkCallback;
    public final Protocol$Transaction transaction;

    public ResourceResultCallback(ResourceCheckCallback checkCallback,
                                  Protocol$Transaction pbTx) {
        this.checkCallback = checkCallback;
        this.transaction = pbTx;
    }

    @Override
    public void onFailure() {
        // Uses the suspended wording when Utils.isSuspended() is true. No next send is scheduled,
        // so the batch halts.
        this.checkCallback.paramsCallback.sender
                .notifyError(this.checkCallback.paramsCallback.sender
                        .getStringFor(Utils.isSuspended()
                                ? R.string.send_tx_trx_resource_or_balance_insufficient_suspended
                                : R.string.send_tx_trx_resource_or_balance_insufficient));
    }

    @Override
    public void success() {
        // The null argument arrives in broadcastTransaction as its ownerAddress parameter.
        this.checkCallback.paramsCallback.sender.broadcast(
                this.transaction,
                this.checkCallback.paramsCallback.ownerAddress,
                null);
    }
}
