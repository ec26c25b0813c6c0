/*
 * Entry point of the TRX send chain, run on its own thread by TrxAccelerateHelper.startSendTx. It
 * reads the fee, sender address, transaction and signature from the signing info, then queries the
 * account network message for the replacement address. The callback chain that follows keeps this
 * object as its root and reports to callback.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

/**
 * 发送交易任务：获取账户网络信息
 */
class SendTxTask implements Runnable {
    final TxService.TxSigningInfo info;
    /**
     * Replacement address from startSendTx's replaceBy; it is used for the network-message lookup,
     * the TRX balance loads and the final submission.
     */
    final String address;
    final String coinCode;
    /**
     * Receives the txId argument of startSendTx; it is passed to the coin balance load and to
     * buildSignedTransaction.
     */
    final String contractAddress;
    final TrxAccelerateHelper.SendTxCallback callback;
    final long orderId;

    public SendTxTask(TxService.TxSigningInfo info, String address, String coinCode, String contractAddress, TrxAccelerateHelper.SendTxCallback callback, long orderId) {
        this.info = info;
        this.address = address;
        this.coinCode = coinCode;
        this.contractAddress = contractAddress;
        this.callback = callback;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        try {
            final BigInteger fee = BigInteger.valueOf(info.fee);
            final String fromAddress = info.getKeyInfo().getAddress();
            final Protocol$Transaction transaction = info.getTransaction();
            final ByteString signatrueData = info.getSignature();
            // 获取账户网络信息
            AccountQuery.getAccountNet(HexUtils.decode(address), new AccountNetMessageCallback(this, fromAddress, transaction, fee, signatrueData));
        } catch (RetrofitError e) {
            e.printStackTrace();
            // A RetrofitError while starting the chain ends with suffix (208).
            callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (208)");
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception, including one from the signing-info reads or the address
            // decode, ends with suffix (209).
            callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (209)");
        }
    }
}
