/*
 * First stage of a two-transaction Tron token transfer. Once the first transaction is built, it
 * builds a token transfer to the same recipient, token and amount with the screen's memo and
 * transaction data. The first transaction and its raw bytes go to TokenTransferSignCallback, so
 * both transactions are confirmed together.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

public class TokenTransferCallback implements TronTxSender.TxBuildCallback {
    public final SendSingleTxActivity activity;
    public final String toAddress;
    public final String tokenAddress;
    public final BigInteger amount;

    public TokenTransferCallback(SendSingleTxActivity parent, String toAddress, String tokenAddress, BigInteger amount) {
        activity = parent;
        this.toAddress = toAddress;
        this.tokenAddress = tokenAddress;
        this.amount = amount;
    }

    @Override
    public void onBuilt(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountMessage, boolean isTrx, ByteString rawTx, String fromAddress) {
        // Only transaction and rawTx from this first build are carried forward; the other build
        // values are not passed on.
        TronTxSender.buildTokenTransfer(
                activity.coinCode,
                toAddress,
                tokenAddress,
                amount,
                activity.getMemo(),
                true,
                new TokenTransferSignCallback(this, transaction, rawTx),
                activity.getTxData());
    }

    @Override
    public void onError(String errorTitle) {
        activity.showTxError(errorTitle);
    }
}
