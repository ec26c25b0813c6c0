package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;

/**
 * Broadcast result for the NetMessageCallback path.
 */
public class NetMessageBroadcastCallback implements HexUtils.TronBroadcastListener {
    public final NetMessageCallback netMessageCallback;
    public final Protocol$Transaction transaction;

    public NetMessageBroadcastCallback(NetMessageCallback netMessageCallback, Protocol$Transaction transaction) {
        this.netMessageCallback = netMessageCallback;
        this.transaction = transaction;
    }

    @Override
    public void onFailure() {
        netMessageCallback.activity.dismissProgressDialog();
        netMessageCallback.activity.setSendEnabled(true);
        TrxFeeDialog.show(netMessageCallback.activity);
    }

    @Override
    public void success() {
        // On success the submit is not called directly. It is queued on the wallet helper together
        // with the activity's refresh task.
        SendSingleTxActivity.getWalletHelper(netMessageCallback.activity).execute(new BroadcastRunnable(this), SendSingleTxActivity.getRefreshTask(netMessageCallback.activity));
    }
}
