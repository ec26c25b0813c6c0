/*
 * Estimates a transaction's gas and fee and reports them to the listeners held in its fields.
 * startEstimate stores a fee listener and either asks the node for an estimate or, for
 * Type.onGasPrice, uses a preset gas amount. estimate stores a gas listener and always asks for
 * one. The estimate reaches dispatchGas, which on a background thread adds a server-configured
 * buffer and then either stops at notifyEstimated (Type.onGas) or goes on through GasPriceFetcher
 * and GasPriceCallback to notifyFee. Failures at each step go to notifyError, which tells both
 * listeners when set.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.api.result.SystemConfigResult;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.customrpc.method.Gas;
import com.melrofen.util.Utils;
import com.walletconnect.ApprovalOperations;
import com.walletconnect.AppContext;
import com.walletconnect.ApiClient2;
import com.walletconnect.SystemConfigService;
import com.walletconnect.RpcRequester;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class RPCMinerFeeUtil {

    /** How far above the node's gas price the fee slider reaches. */
    public static final long MAX_GAS_PRICE_MULTIPLE = 10L;

    /**
     * Receives the gas amount when type is onGas, and errors from any step.
     */
    public interface GasListener {

        void onEstimated(BigInteger estimatedGas);

        void error(String message);

    }

    /**
     * onGas stops after the gas estimate, onGasPrice skips the estimate and uses a preset gas
     * amount, and normal runs the estimate and then the price lookup.
     */
    public enum Type {onGas, onGasPrice, normal}

    public String to;
    public BigInteger gasLimit;
    public String method;
    public String contract;
    public String data;
    public String coin;
    public String from;
    public ApprovalOperations.ApprovalResult feeListener;
    public GasListener gasListener;
    public Type type = Type.normal;
    /**
     * When true, dispatchGas adds the server buffer to the node estimate.
     */
    public boolean useBuffer = true;
    /**
     * When true, the node gas price is reported as the fee without looking up the price factor.
     */
    public boolean fixedLimit = false;
    /**
     * Optional; when null the buffer lookup is made without a chain id.
     */
    public Long chainId;

    public RPCMinerFeeUtil(String from, String to, String method, String contract, String data, BigInteger gasLimit, String coin, Type type, boolean fixedLimit) {
        this.from = from;
        this.to = to;
        this.method = method;
        this.contract = contract;
        this.data = data;
        this.gasLimit = gasLimit;
        this.coin = coin;
        this.type = type;
        this.fixedLimit = fixedLimit;
    }

    public void requestGasEstimate() {
        // A null or non-positive limit is sent as "0"; a limit of 50000 is sent as "50000".
        String g = "0";
        if (gasLimit != null && gasLimit.signum() > 0) {
            g = gasLimit.toString();
        }

        RpcRequester.getInstance().estimateGas(this.to, this.method, this.contract, this.coin, g, new RpcRequester.RpcCallback() {

            @Override
            public void onResult(final RPCResult result) {
                BigInteger gasAmount = Gas.parseResult(result.getResult());
                RPCMinerFeeUtil.this.dispatchGas(gasAmount);
            }

            @Override
            public void onError(String error) {
                if (Utils.isEmpty(error) || error.equals(AppContext.context.getString(R.string.rpc_access_error))) {
                    error = AppContext.context.getString(R.string.rpc_estimate_gas_error);
                }

                RPCMinerFeeUtil.this.notifyError(error);
            }
        });
    }

    public Long getChainId() {
        return chainId;
    }

    /**
     * Runs on a new thread because the buffer lookup is a blocking service call. from must be
     * non-null, since it is lowercased for the lookup. Only RetrofitError is caught, so a buffer
     * value that does not parse as an integer ends the thread without notifying anyone.
     */
    public void dispatchGas(final BigInteger estimatedGas) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String cid = null;
                    if (getChainId() != null) {
                        cid = String.valueOf(getChainId());
                    }
                    SystemConfigResult systemConfigResult = ApiClient2.getService(SystemConfigService.class).getGasLimitBuffer(RPCMinerFeeUtil.this.from.toLowerCase(), cid);
                    BigInteger finalGas = estimatedGas;
                    if (RPCMinerFeeUtil.this.useBuffer) {
                        // Example: estimate 40000 with buffer value "5000" gives 45000.
                        finalGas = finalGas.add(new BigInteger(systemConfigResult.getValueOrZero()));
                    }
                    if (RPCMinerFeeUtil.this.type == Type.onGas) {
                        RPCMinerFeeUtil.this.notifyEstimated(finalGas);
                    } else {
                        fetchGasPrice(finalGas);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    RPCMinerFeeUtil.this.notifyError(AppContext.context.getString(R.string.rpc_estimate_gas_error));
                }
            }
        }).start();

    }

    public void fetchGasPrice(BigInteger gas) {
        new Thread(new GasPriceFetcher(this, gas)).start();
    }

    /**
     * When the server factor, given in percent, exceeds 100, the price is scaled by it; otherwise
     * the price itself is the fee. Example: factor 120 and price 50 give 50 × 1.2 = 60, and factor
     * 125 with price 50 gives 62.5, rounded half up to 63. A factor of 100, a null factor or a
     * failed lookup gives 50. The factor is looked up under the ETH coin code, whatever coin is
     * set.
     */
    public void estimateFeeFromPrice(final BigInteger gas, final BigInteger gasPrice) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SystemConfigResult systemConfigResult = ApiClient2.getService(SystemConfigService.class).getGasPriceFactor(Coin.ETH.getCode());
                    if (systemConfigResult.getValueAsBigDecimal() != null && systemConfigResult.getValueAsBigDecimal().subtract(BigDecimal.TEN.pow(2)).signum() > 0) {
                        BigDecimal valueFactor = systemConfigResult.getValueAsBigDecimal().divide(BigDecimal.TEN.pow(2));
                        BigDecimal biFee = new BigDecimal(gasPrice.toString()).multiply(valueFactor);
                        BigInteger feeAmount = biFee.setScale(0, RoundingMode.HALF_UP).toBigInteger();
                        notifyFee(gas, gasPrice, feeAmount);
                    } else {
                        notifyFee(gas, gasPrice, gasPrice);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    notifyFee(gas, gasPrice, gasPrice);
                }

            }
        }).start();
    }

    /**
     * Each value goes through longValue, and the gas amount further to int, so values outside
     * those ranges keep only their low bits. The third constructor argument is ten times the
     * price, so price 5 gives 50. The fee is dropped when no fee listener is set.
     */
    public void notifyFee(BigInteger gasAmount, BigInteger gasPrice, BigInteger feeAmount) {
        CoinTxMinerFee fee = new CoinTxMinerFee((int) gasAmount.longValue(), BigDecimal.valueOf(gasPrice.longValue()), BigDecimal.valueOf(gasPrice.longValue()).multiply(BigDecimal.valueOf(MAX_GAS_PRICE_MULTIPLE)), BigDecimal.valueOf(feeAmount.longValue()));
        if (this.feeListener != null) {
            this.feeListener.onFee(fee);
        }
    }

    public void notifyEstimated(BigInteger estimatedGas) {
        if (gasListener != null) {
            this.gasListener.onEstimated(estimatedGas);
        }
    }


    public void notifyError(String message) {
        if (this.feeListener != null) {
            this.feeListener.error(message);
        }

        if (this.gasListener != null) {
            this.gasListener.error(message);
        }
    }

    public void setChainId(Long chainId) {
        this.chainId = chainId;
    }

    /**
     * The preset gas is 21000 when data is empty and 70000 otherwise; no buffer is added on that
     * path.
     */
    public void startEstimate(ApprovalOperations.ApprovalResult listener) {
        this.feeListener = listener;
        if (this.type != Type.onGasPrice) {
            requestGasEstimate();
        } else {
            BigInteger gasAmount = BigInteger.valueOf(Utils.isEmpty(RPCMinerFeeUtil.this.data) ? 21000 : 70000);
            fetchGasPrice(gasAmount);
        }
    }

    /**
     * Whether a fee follows the estimate depends on type: only Type.onGas stops at
     * notifyEstimated.
     */
    public void estimate(GasListener listener) {
        this.gasListener = listener;
        requestGasEstimate();
    }

    public void setUseBuffer(boolean useBuffer) {
        this.useBuffer = useBuffer;
    }

}
