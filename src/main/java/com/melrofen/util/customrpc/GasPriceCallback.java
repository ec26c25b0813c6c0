/*
 * Receives the gas-price RPC reply for a GasPriceFetcher and reports the result through the
 * fetcher's RPCMinerFeeUtil. A missing or non-positive price is reported as the estimate-gas
 * error. With fixedLimit set, the node price is passed straight to notifyFee as both price and
 * fee. Otherwise estimateFeeFromPrice applies the configured price factor first.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.model.customrpc.method.GasPrice;
import com.melrofen.util.Utils;
import com.walletconnect.AppContext;
import com.walletconnect.RpcRequester;

import java.math.BigInteger;

public class GasPriceCallback implements RpcRequester.RpcCallback {

    private final GasPriceFetcher fetcher;

    public GasPriceCallback(GasPriceFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onResult(final RPCResult result) {
        BigInteger gasPrice = GasPrice.parseResult(result.getResult());
        if (gasPrice == null || gasPrice.signum() <= 0) {
            this.fetcher.util.notifyError(AppContext.context.getString(R.string.rpc_estimate_gas_error));
        } else {
            if (this.fetcher.util.fixedLimit) {
                this.fetcher.util.notifyFee(fetcher.amount, gasPrice, gasPrice);
            } else {
                this.fetcher.util.estimateFeeFromPrice(fetcher.amount, gasPrice);
            }
        }
    }

    @Override
    public void onError(String error) {
        // An empty message or the generic access error is replaced by the estimate-gas error, so
        // listeners see one wording for these failures.
        if (Utils.isEmpty(error) || error.equals(AppContext.context.getString(R.string.rpc_access_error))) {
            error = AppContext.context.getString(R.string.rpc_estimate_gas_error);
        }

        this.fetcher.util.notifyError(error);
    }
}
