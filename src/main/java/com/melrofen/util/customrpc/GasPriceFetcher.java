/*
 * Runnable that asks the node for the current gas price for util.to and hands the reply to
 * GasPriceCallback, with amount being the gas quantity carried through to the fee. A RetrofitError
 * thrown while sending the request is reported as the estimate-gas error.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.walletconnect.AppContext;
import com.walletconnect.RpcRequester;

import java.math.BigInteger;

public class GasPriceFetcher implements Runnable {

    public final RPCMinerFeeUtil util;
    public final BigInteger amount;

    public GasPriceFetcher(RPCMinerFeeUtil util, BigInteger amount) {
        this.util = util;
        this.amount = amount;
    }

    @Override
    public void run() {
        try {
            RpcRequester.getInstance().getGasPrice(util.to, new GasPriceCallback(this));
        } catch (RetrofitError e) {
            e.printStackTrace();
            util.notifyError(AppContext.context.getString(R.string.rpc_estimate_gas_error));
        }
    }
}
