/*
 * Reports the resource check for a transaction signed by the hardware device, and reaches the
 * activity through the chain SignCallback, ChainParamsCallback, TronSendCallback. On failure it
 * closes the progress dialog and shows a toast. On success it releases the progress view and
 * submits the deposit to the recipient address held by TronSendCallback.
 */
package com.melrofen.activity.piebank;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.R;
import com.walletconnect.HexUtils;
import com.walletconnect.ToastUtils;

public class BroadcastCallback implements HexUtils.TronBroadcastListener{
    public final SignCallback parent;
    /**
     * The signed transaction from SignCallback.onSigned, which already carries the device
     * signature.
     */
    public final Protocol$Transaction transaction;

    public BroadcastCallback(SignCallback parent, Protocol$Transaction signedTrx) {
        this.parent = parent;
        this.transaction = signedTrx;
    }

    @Override
    public void onFailure() {
        parent.parent.parent.activity.dismissProgressDialog();
        // Too little bandwidth and TRX: the transaction is not broadcast.
        ToastUtils.show(this.parent.parent.parent.activity, this.parent.parent.parent.activity.getString(R.string.send_tx_trx_resource_or_balance_insufficient_suspended));
    }

    @Override
    public void success() {
        parent.parent.parent.activity.releaseProgress();
        this.parent.parent.parent.activity.submitTronDeposit(transaction, this.parent.parent.parent.toAddress, null, null);
    }
}
