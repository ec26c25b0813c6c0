/*
 * Does the same job as BroadcastCallback for the local-key path, one parent step shorter, and is
 * created by PrivateKeySendCallback once TransactionBuilder.send has signed. On failure it closes
 * the progress dialog and shows a toast. Unlike BroadcastCallback, its success submits the deposit
 * without calling releaseProgress.
 */
package com.melrofen.activity.piebank;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.R;
import com.walletconnect.HexUtils;
import com.walletconnect.ToastUtils;

public class BroadcastKeyCallback implements HexUtils.TronBroadcastListener{
    public final PrivateKeySendCallback parent;
    public final Protocol$Transaction transaction;

    public BroadcastKeyCallback(PrivateKeySendCallback parent, Protocol$Transaction transaction) {
        this.parent = parent;
        this.transaction = transaction;
    }

    @Override
    public void onFailure() {
        this.parent.parent.activity.dismissProgressDialog();
        // Too little bandwidth and TRX: the transaction is not broadcast.
        ToastUtils.show(this.parent.parent.activity, this.parent.parent.activity.getString(R.string.send_tx_trx_resource_or_balance_insufficient_suspended));
    }

    @Override
    public void success() {
        this.parent.parent.activity.submitTronDeposit(this.transaction, this.parent.parent.toAddress, null, null);
    }
}
