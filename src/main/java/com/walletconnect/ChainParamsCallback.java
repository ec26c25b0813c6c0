/*
 * Fourth step of the TRX send chain, run once chain parameters are available. On the
 * current-wallet branch it rebuilds and signs the transaction with TransactionBuilder and
 * continues in TronTxCallback. Otherwise it loads the TRX balance and, through
 * LegacyBalanceCallback, checks resources for the transaction already in the signing info. Both
 * branches end by submitting a signed transaction to the server.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.service.EthereumService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.trx.TronChainParameterCache;

/**
 * 链参数回调：构建交易并签名
 */
class ChainParamsCallback implements TronChainParameterManager.ChainParameterCallback {
    final BalanceCheckCallback outer;
    /**
     * Balance of the coin being sent, loaded by BalanceCheckCallback; only the rebuild branch uses
     * it.
     */
    private final EthereumService.Balance balance;

    public ChainParamsCallback(BalanceCheckCallback outer, EthereumService.Balance balance) {
        this.outer = outer;
        this.balance = balance;
    }

    @Override
    public void onFailure() {
        outer.outer.outer.outer.callback.onError(AppContext.context.getString(R.string.trx_send_tx_chain_parameters_error));
    }

    @Override
    public void onSuccess(TronChainParameterCache cache) {
        try {
            if (WalletManager.getInstance().isMelrofenCurrent()) {
                // 使用链参数构建并签名交易
                TransactionBuilder.buildSignedTransaction(outer.outer.outer.transaction, outer.outer.outer.outer.coinCode, outer.outer.outer.outer.address, outer.outer.outer.fromAddress, outer.outer.outer.outer.contractAddress, outer.outer.outer.fee, outer.outer.outer.signatrueData, outer.outer.message, outer.isNewAccount, balance.getBalanceAmount(), cache, new TronTxCallback(this, cache));
            } else {
                // 获取 TRX 当前余额后检查资源
                BalanceLoader.loadBalance(Coin.TRX.getCode(), outer.outer.outer.outer.address, null, new LegacyBalanceCallback(this, cache));
            }
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            // A key that cannot sign ends the chain with suffix (205).
            outer.outer.outer.outer.callback.onError(AppContext.context.getString(R.string.ethereum_import_private_key_sign_error) + " (205)");
        }
    }
}
