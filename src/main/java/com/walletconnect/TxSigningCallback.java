/*
 * TRX step of the accelerate fee estimate: after signTrxTransaction builds and signs the payment,
 * it stores the transaction and signature in the shared signing info. It then broadcasts through
 * TronBroadcaster, whose result BroadcastResultCallback turns into onReady.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

/**
 * 交易签名回调：签名成功后获取交易费用
 */
class TxSigningCallback implements TrxAccelerateHelper.SignTxCallback {
    final AccelerateFeeTask outer;
    final TxService.TxSigningInfo info;
    private final String coinCode;
    /**
     * Amount from computeTxAmount, which on TRX equals the signing info fee.
     */
    final BigInteger amount;

    public TxSigningCallback(AccelerateFeeTask outer, TxService.TxSigningInfo info, String coinCode, BigInteger amount) {
        this.outer = outer;
        this.info = info;
        this.coinCode = coinCode;
        this.amount = amount;
    }

    @Override
    public void onError(String err) {
        outer.callback.onError(err);
    }

    @Override
    public void onSigned(Protocol$Transaction transaction, ByteString signature) {
        // If either value is missing, the flow stops with suffix (104).
        if (transaction == null || signature == null) {
            outer.callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (104)");
            return;
        }
        // This signing info is the object later handed to onReady, so the caller receives it with
        // this transaction and signature set.
        info.setTransaction(transaction);
        info.setSignature(signature);
        BroadcastResultCallback callback = new BroadcastResultCallback(this);
        // Passes the replacement address, the pay coin's address and the amount as a long; the
        // amount loses no range because it was built from a long fee.
        TronBroadcaster.broadcast(coinCode, false, transaction, outer.address, outer.coin.getAddress(), amount.longValue(), false, callback);
    }
}
