package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;

/**
 * Result of the on-chain broadcast step. Success asks for auth before submitting to the server,
 * and cancelling auth only closes the progress dialog. Failure re-enables the action button and
 * shows the balance warning.
 */
public class UnsendTxBroadcastResultCallback implements HexUtils.TronBroadcastListener {
    public final TronBroadcastCallback parent;
    public final Protocol$Transaction transaction;

    public UnsendTxBroadcastResultCallback(TronBroadcastCallback callback,
                                   Protocol$Transaction transaction) {
        this.parent = callback;
        this.transaction = transaction;
    }

    @Override
    public void success() {
        MultisigUnsendTxDetailActivity activity = parent.parent.owner;
        activity.backgroundExecutor.requestAuthOrCancel(
                new UnsendTxSubmitRunnable(this),
                activity.refreshRunnable);
    }

    @Override
    public void onFailure() {
        MultisigUnsendTxDetailActivity activity = parent.parent.owner;
        activity.dismissProgressDialog();
        activity.setActionEnabled(true);
        TrxFeeDialog.show(activity);
    }
}
