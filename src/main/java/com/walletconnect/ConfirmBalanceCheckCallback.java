package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.TxService;

/**
 * Balance check for the TRX confirm path. The balance must cover the transfer amount, and a
 * positive fee is then checked separately through estimateGas.
 */
public class ConfirmBalanceCheckCallback implements BalanceLoader.BalanceCallback {

    public final TxConfirmListener outer;
    public final String coinCode;
    public final TxService.TxSigningInfo info;

    public ConfirmBalanceCheckCallback(TxConfirmListener outer, String coinCode, TxService.TxSigningInfo info) {
        this.outer = outer;
        this.coinCode = coinCode;
        this.info = info;
    }

    @Override
    public void onSuccess(EthereumService.Balance balance) {
        outer.outer.dismissProgressDialog();
        // Only the transfer amount is compared here; GasCheckCallback handles the fee.
        if (balance.getBalanceAmount().compareTo(outer.amount) < 0) {
            String coinName = outer.coin.getName();
            outer.outer.showErrorMessage(coinName +
                    " " + outer.outer.getString(R.string.tx_send_insufficient_balance));
        } else {
            if (outer.fee == null || outer.fee.signum() <= 0) {
                outer.outer.signAndSubmit(info, outer.coin, outer.address);
            } else {
                BlockchainInfoFetcher.estimateGas(outer.address, coinCode, outer.fee, new GasCheckCallback(this));
            }
        }
    }

    @Override
    public void onFailure() {
        outer.outer.showErrorMessage(outer.outer.getString(R.string.rpc_bacth_tx_balance_error));
    }

    @Override
    public void onStart() {
    }
}
