package com.melrofen.activity.piebank;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.walletconnect.HexUtils;
import com.walletconnect.yt2;

/**
 * Ends the local-key flow after broadcasting.
 */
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
        yt2.d(this.parent.parent.activity);
    }

    @Override
    public void success() {
        this.parent.parent.activity.onTrxTransactionSent(this.transaction, this.parent.parent.ownerAddress, null, null);
    }
}
