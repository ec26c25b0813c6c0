/*
 * Second stage of the two-transaction token transfer. Once the token transfer is built, it shows
 * one confirmation for both transactions, together with the token address, the amount and the
 * screen's gas package id. Build errors go to showTxError.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;

public class TokenTransferSignCallback implements TronTxSender.TxBuildCallback {
    public final TokenTransferCallback parent;
    public final Protocol$Transaction transaction;
    /**
     * Raw bytes of the first transaction, kept alongside transaction.
     */
    public final ByteString data;

    public TokenTransferSignCallback(TokenTransferCallback parent, Protocol$Transaction transaction,
                              ByteString data) {
        this.parent = parent;
        this.transaction = transaction;
        this.data = data;
    }

    @Override
    public void onBuilt(Protocol$Transaction txResult, GrpcAPI$AccountNetMessage message, boolean isTrx,
                        ByteString rawTx, String fromAddress) {
        // transaction and data come from the first build, while txResult and rawTx come from this
        // one. Both pairs go to showTronTwoTxConfirm together.
        parent.activity.showTronTwoTxConfirm(txResult, transaction, fromAddress, parent.tokenAddress,
                parent.amount, rawTx, data, parent.activity.getGasPackageId());
    }

    @Override
    public void onError(String errorTitle) {
        parent.activity.showTxError(errorTitle);
    }
}
