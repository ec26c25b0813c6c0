/*
 * Turns a fee estimate for the batch transaction into a service fee, a gas price and a total cost,
 * then checks that cost against the sender's balance. The computed values pass through
 * BalanceCheck and NonceFetch into the built transaction, so the amounts checked and the amounts
 * signed come from the same numbers. An unusable estimate or an estimation error is reported
 * through notifyError.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.customrpc.exception.BatchTxException;
import com.melrofen.util.Utils;
import com.walletconnect.ApprovalOperations;
import com.walletconnect.AppContext;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class RPCBatchTxUtil$BatchGas$Fee implements ApprovalOperations.ApprovalResult {
    public final RPCBatchTxUtil$BatchGas parent;

    public RPCBatchTxUtil$BatchGas$Fee(RPCBatchTxUtil$BatchGas parent) {
        this.parent = parent;
    }

    @Override
    public void onFee(CoinTxMinerFee coinTxMinerFee) {
        BigDecimal val;
        BigInteger serviceFee;
        // Without a positive feeMultiplier no service fee is charged.
        if (RPCBatchTxUtil.getFeeMultiplier(this.parent.util) == null || RPCBatchTxUtil.getFeeMultiplier(this.parent.util).signum() <= 0) {
            serviceFee = BigInteger.ZERO;
        } else {
            // The base for the service fee is the estimated gas limit times the configured
            // gasPrice when one is set, and otherwise the estimate's own fee.
            if (RPCBatchTxUtil.getGasPrice(this.parent.util) != null && RPCBatchTxUtil.getGasPrice(this.parent.util).signum() > 0) {
                val = new BigDecimal(BigInteger.valueOf(coinTxMinerFee.getGasLimit()).multiply(RPCBatchTxUtil.getGasPrice(this.parent.util)).toString());
            } else {
                val = new BigDecimal(coinTxMinerFee.getFee().toString());
            }
            // Example: a base of 120000000000000 with a multiplier of 0.05 gives 6000000000000,
            // rounded half up to a whole smallest unit.
            serviceFee = val.multiply(RPCBatchTxUtil.getFeeMultiplier(this.parent.util)).setScale(0, RoundingMode.HALF_UP).toBigInteger();
        }
        long gasLimit = coinTxMinerFee.getGasLimit();
        // A positive configured gasPrice overrides the estimate's price, which matches the base
        // used for the service fee.
        BigInteger gasPrice = (RPCBatchTxUtil.getGasPrice(this.parent.util) == null || RPCBatchTxUtil.getGasPrice(this.parent.util).signum() <= 0) ? coinTxMinerFee.getGasPrice() : RPCBatchTxUtil.getGasPrice(this.parent.util);
        if (gasLimit > 0 && gasPrice != null && gasPrice.signum() > 0) {
            BigInteger minerFee = BigInteger.valueOf(gasLimit).multiply(gasPrice);
            // Example: a miner fee of 120000000000000 plus a service fee of 6000000000000; a
            // native batch of 1000000000000000000 adds the amounts, for 1000126000000000000 in
            // total.
            BigInteger totalFee = minerFee.add(serviceFee);
            // Only a native batch sends the amounts as value, so only then are they added to the
            // cost.
            if (Utils.isEmpty(RPCBatchTxUtil.getContract(this.parent.util))) {
                totalFee = totalFee.add(this.parent.amount);
            }
            RPCBatchTxUtil rpcBatchTxUtil = this.parent.util;
            rpcBatchTxUtil.checkBalance(RPCBatchTxUtil.getHost(rpcBatchTxUtil), RPCBatchTxUtil.getFromAddress(this.parent.util), totalFee, new RPCBatchTxUtil$BatchGas$Fee$BalanceCheck(this, serviceFee, gasLimit, gasPrice, minerFee));
        } else {
            this.parent.util.notifyError(BatchTxException.ErrorType.EstimateFeeError.getErrorMsg());
        }
    }

    @Override
    public void error(String message) {
        // Empty messages and the estimate-gas text become EstimateFeeError; other messages are
        // shown as they are.
        if (Utils.isEmpty(message) || message.equals(AppContext.context.getString(R.string.rpc_estimate_gas_error))) {
            this.parent.util.notifyError(BatchTxException.ErrorType.EstimateFeeError.getErrorMsg());
        } else {
            this.parent.util.notifyError(message);
        }
    }
}
