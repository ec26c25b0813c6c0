/*
 * Rebuild branch of the TRX send chain: it receives the outcome of
 * TransactionBuilder.buildSignedTransaction. A failure is reported by string resource; on success
 * it loads the TRX balance of the replacement address and continues in NetMessageBalanceCallback
 * with the new transaction.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.Protocol$Transaction;

/**
 * TRON 交易签名回调：交易签名完成，获取最新 TRX 余额
 */
class TronTxCallback implements TransactionBuilder.TronSigningListener {
    final ChainParamsCallback outer;
    /**
     * Chain parameters passed from ChainParamsCallback, later read by NetMessageBalanceCallback
     * for the resource check.
     */
    final TronChainParameterCache cache;

    public TronTxCallback(ChainParamsCallback outer, TronChainParameterCache cache) {
        this.outer = outer;
        this.cache = cache;
    }

    @Override
    public void onError(int res) {
        // 签名失败
        outer.outer.outer.outer.outer.callback.onError(AppContext.context.getString(res));
    }

    @Override
    public void onSigned(final Protocol$Transaction transaction, NetMessage netMessage) {
        // 交易构建完成，获取 TRX 余额用于验证资源和余额
        BalanceLoader.loadBalance(Coin.TRX.getCode(), outer.outer.outer.outer.outer.address, null, new NetMessageBalanceCallback(this, netMessage, transaction));
    }
}
