/*
 * Legacy branch of the TRX send chain: after the TRX balance of the sending address loads, it
 * wraps the account network message and the transaction size in a NetMessage. It then runs the
 * resource and balance check and continues in LegacyResourceCallback.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.service.EthereumService;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;

/**
 * 旧版余额回调：构造网络消息并检查资源
 */
class LegacyBalanceCallback implements BalanceLoader.BalanceCallback {
    final ChainParamsCallback outer;
    private final TronChainParameterCache cache;

    public LegacyBalanceCallback(ChainParamsCallback outer, TronChainParameterCache cache) {
        this.outer = outer;
        this.cache = cache;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
        // Five hops reach SendTxTask; a failed TRX balance load ends with suffix (204).
        outer.outer.outer.outer.outer.callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (204)");
    }

    @Override
    public void onSuccess(final EthereumService.Balance balance) {
        GrpcAPI$AccountNetMessage accountNetMessage = outer.outer.outer.message;
        // The size is that of the transaction already in the signing info, because this branch
        // does not rebuild it.
        final NetMessage result = new NetMessage(accountNetMessage, outer.outer.outer.outer.transaction.getSerializedSize());
        // 检查 TRX 资源和余额是否充足
        AccountNetMessageCallback outerRef = outer.outer.outer.outer;
        // Arguments are the coin code, the fee from the signing info, the NetMessage, the TRX
        // balance, and the new-account flag from BalanceCheckCallback.
        HexUtils.checkResources(outerRef.outer.coinCode, outerRef.fee, result, balance.getBalanceAmount(), outer.outer.isNewAccount, cache, new LegacyResourceCallback(this));
    }
}
