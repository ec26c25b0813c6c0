/*
 * First callback of the TRX send chain started by SendTxTask. It keeps the signing data taken from
 * TxSigningInfo, receives the network message for the replacement address, and then queries the
 * sender account. Later callbacks reach these fields through their outer links.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

/**
 * 账户网络消息回调：获取账户信息
 */
class AccountNetMessageCallback implements AccountQuery.ResultCallback<GrpcAPI$AccountNetMessage> {
    final SendTxTask outer;
    final String fromAddress;
    final Protocol$Transaction transaction;
    final BigInteger fee;
    /**
     * Signature from the signing info; it is passed unchanged to
     * TransactionBuilder.buildSignedTransaction.
     */
    final ByteString signatrueData;

    public AccountNetMessageCallback(SendTxTask outer, String fromAddress, Protocol$Transaction transaction, BigInteger fee, ByteString signatrueData) {
        this.outer = outer;
        this.fromAddress = fromAddress;
        this.transaction = transaction;
        this.fee = fee;
        this.signatrueData = signatrueData;
    }

    @Override
    public void onResult(GrpcAPI$AccountNetMessage result) {
        // The account is looked up for fromAddress, while the network message came from
        // SendTxTask's address.
        try {
            // 获取账户信息
            AccountQuery.getAccount(HexUtils.decode(fromAddress), new AccountCallback(this, result));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while decoding fromAddress or starting the query ends the chain with
            // suffix (207).
            outer.callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (207)");
        }
    }
}
