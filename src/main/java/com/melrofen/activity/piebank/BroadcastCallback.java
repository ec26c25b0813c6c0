package com.melrofen.activity.piebank;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.walletconnect.HexUtils;
import com.walletconnect.yt2;

/**
 * Ends the device-signed flow after broadcasting.
 */
public class BroadcastCallback implements HexUtils.TronBroadcastListener{
    public final SignCallback parent;
    public final Protocol$Transaction transaction;

    public BroadcastCallback(SignCallback parent, Protocol$Transaction signedTrx) {
        this.parent = parent;
        this.transaction = signedTrx;
    }

    @Override
    public void onFailure() {
        parent.parent.parent.activity.dismissProgressDialog();
        yt2.d(this.parent.parent.parent.activity);
    }

    @Override
    public void success() {
        parent.parent.parent.activity.dismissSignProgress();
        this.parent.parent.parent.activity.onTrxTransactionSent(transaction, this.parent.parent.parent.ownerAddress, null, null);
    }
}
