/*
 * Third step of the TRX send chain: once the coin balance of the sending address is loaded, it
 * requests the TRON chain parameters and passes the balance and the new-account flag on to
 * ChainParamsCallback.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.service.EthereumService;

/**
 * 余额检查回调：获取链参数
 */
class BalanceCheckCallback implements BalanceLoader.BalanceCallback {
    final AccountCallback outer;
    final boolean isNewAccount;

    public BalanceCheckCallback(AccountCallback outer, boolean isNewAccount) {
        this.outer = outer;
        this.isNewAccount = isNewAccount;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
        // Three outer hops reach SendTxTask, whose callback ends the chain with suffix (206).
        outer.outer.outer.callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (206)");
    }

    @Override
    public void onSuccess(final EthereumService.Balance balance) {
        // 获取或刷新链参数
        final BalanceCheckCallback outerRef = this;
        TronChainParameterManager.getInstance().getChainParameters(new ChainParamsCallback(outerRef, balance));
    }
}
