/*
 * Receives the outcome of building and signing a TRON transaction for the send screen. On error it
 * restores the screen and shows a message. On success it checks resources through
 * HexUtils.checkResources, passing a NetMessageBroadcastCallback that holds this object and the
 * signed transaction.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.Protocol$Transaction;

public class NetMessageCallback implements TransactionBuilder.TronSigningListener {
    public final SendSingleTxActivity activity;
    public final boolean multiSign;
    public final TronChainParameterCache chainCache;
    public final String senderAddress;

    public NetMessageCallback(SendSingleTxActivity activity, boolean multiSign, TronChainParameterCache cache, String senderAddress) {
        this.activity = activity;
        this.multiSign = multiSign;
        this.chainCache = cache;
        this.senderAddress = senderAddress;
    }

    @Override
    public void onError(int errorCode) {
        // Dismisses the dialog and re-enables sending before the toast so the user can try again.
        activity.dismissProgressDialog();
        activity.setSendEnabled(true);
        // The insufficient-balance message gets the TRX coin code in front; any other code is
        // shown as a plain string resource.
        if (errorCode == R.string.balance_insufficient) {
            ToastUtils.showToast(activity, Coin.TRX.getSimpleCoincode() + " " + activity.getString(R.string.balance_insufficient));
        } else {
            ToastUtils.showToastRes(activity, errorCode);
        }
    }

    @Override
    public void onSigned(Protocol$Transaction signedTransaction, NetMessage netMessage) {
        HexUtils.checkResources(activity.coinCode, activity.getAmount(), netMessage, activity.getGasLimit(), multiSign,
                chainCache, new NetMessageBroadcastCallback(this, signedTransaction));
    }
}
