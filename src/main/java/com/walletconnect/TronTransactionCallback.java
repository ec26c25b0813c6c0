/*
 * First step of sending TRX or a Tron token. Once the transaction is built, it is passed to
 * TronBroadcaster.broadcast. The reply, which holds fee and resource figures, goes to a
 * TronFeeCallback that keeps the built transaction, account message, sender and raw bytes for the
 * later dialogs.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.util.Utils;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

public class TronTransactionCallback implements TronTxSender.TxBuildCallback {
    public final SendSingleTxActivity activity;
    public final BigInteger amount;
    /**
     * Read by TronFeeCallback; when true, the stake check is bypassed and the fee confirmation is
     * shown at once.
     */
    public final boolean skipStakeCheck;
    public final String toAddress;

    public TronTransactionCallback(SendSingleTxActivity parent, BigInteger amount, boolean skipStakeCheck, String toAddress) {
        this.activity = parent;
        this.amount = amount;
        this.skipStakeCheck = skipStakeCheck;
        this.toAddress = toAddress;
    }

    @Override
    public void onBuilt(Protocol$Transaction txResult, GrpcAPI$AccountNetMessage accountMessage, boolean isTrx,
                        ByteString rawTx, String fromAddress) {
        TronBroadcaster.broadcast(
                activity.coinCode,
                isTrx,
                txResult,
                fromAddress,
                activity.getMemo(),
                Utils.isEmpty(activity.getMemo()) ? amount.longValue() : 0L,
                false,
                new TronFeeCallback(this, isTrx, fromAddress, txResult, accountMessage, rawTx));
    }

    @Override
    public void onError(String errorTitle) {
        activity.showTxError(errorTitle);
    }
}
