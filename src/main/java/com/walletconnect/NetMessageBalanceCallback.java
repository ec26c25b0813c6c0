/*
 * Rebuild branch of the TRX send chain: it holds the freshly signed transaction and its NetMessage
 * from TronTxCallback. Once the TRX balance loads, it runs the resource and balance check and
 * continues in ResourceSuspendCallback.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.service.EthereumService;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.Protocol$Transaction;

/**
 * 网络消息余额回调：检查资源和余额
 */
class NetMessageBalanceCallback implements BalanceLoader.BalanceCallback {
    final TronTxCallback outer;
    private final NetMessage netMessage;
    /**
     * The rebuilt, signed transaction; ResourceSuspendCallback submits this one, not the one in
     * the signing info.
     */
    final Protocol$Transaction transaction;

    public NetMessageBalanceCallback(TronTxCallback outer, NetMessage netMessage, Protocol$Transaction transaction) {
        this.outer = outer;
        this.netMessage = netMessage;
        this.transaction = transaction;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
        outer.outer.outer.outer.outer.outer.callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (203)");
    }

    @Override
    public void onSuccess(final EthereumService.Balance balance) {
        // 检查 TRX 资源和余额是否充足
        HexUtils.checkResources(outer.outer.outer.outer.outer.outer.coinCode, outer.outer.outer.outer.outer.fee, netMessage, balance.getBalanceAmount(), outer.outer.outer.isNewAccount, outer.cache, new ResourceSuspendCallback(this));
    }
}
