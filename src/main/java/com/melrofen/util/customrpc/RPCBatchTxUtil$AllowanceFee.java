/*
 * Receives the fee estimate for an approve, increase or reset transaction started by
 * sendAllowanceTx and carries that transaction's parameters through the callbacks. A valid
 * estimate becomes a miner fee, which BalanceCheck checks against the sender's balance before
 * fetching the nonce and building the transaction. An invalid estimate or an estimation error ends
 * the flow through notifyError.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.customrpc.exception.BatchTxException;
import com.melrofen.util.Utils;
import com.walletconnect.ApprovalOperations;
import com.walletconnect.AppContext;

import java.math.BigInteger;

public class RPCBatchTxUtil$AllowanceFee implements ApprovalOperations.ApprovalResult {
    public final String fromAddress;
    public final String host;
    public final String contract;
    /**
     * Encoded call data with any 0x prefix already removed by sendAllowanceTx.
     */
    public final String data;
    public final RPCBatchTxUtil.TxType type;
    /**
     * The allowance value handed to the sign listener; for ResetApprove the encoded data sets zero
     * whatever this value is.
     */
    public final BigInteger amount;
    /**
     * The spender, which is the batch's toAddress.
     */
    public final String spender;
    public final RPCBatchTxUtil util;

    public RPCBatchTxUtil$AllowanceFee(RPCBatchTxUtil util, String fromAddress, String host, String contract, String data, RPCBatchTxUtil.TxType type, BigInteger amount, String spender) {
        this.util = util;
        this.fromAddress = fromAddress;
        this.host = host;
        this.contract = contract;
        this.data = data;
        this.type = type;
        this.amount = amount;
        this.spender = spender;
    }

    @Override
    public void onFee(CoinTxMinerFee coinTxMinerFee) {
        long gasLimit = coinTxMinerFee.getGasLimit();
        BigInteger gasPrice = coinTxMinerFee.getGasPrice();
        // The gas limit and the gas price must both be positive, or no fee can be computed and
        // EstimateFeeError is reported.
        if (gasLimit > 0 && gasPrice != null && gasPrice.signum() > 0) {
            // Example: a gas limit of 60000 at a gas price of 2000000000 gives a miner fee of
            // 120000000000000.
            BigInteger minerFee = BigInteger.valueOf(gasLimit).multiply(gasPrice);
            RPCBatchTxUtil rpcBatchTxUtil = this.util;
            rpcBatchTxUtil.checkBalance(RPCBatchTxUtil.getHost(rpcBatchTxUtil), this.fromAddress, minerFee, new RPCBatchTxUtil$AllowanceFee$BalanceCheck(this, gasLimit, gasPrice, minerFee));
        } else {
            this.util.notifyError(BatchTxException.ErrorType.EstimateFeeError.getErrorMsg());
        }
    }

    @Override
    public void error(String message) {
        // Empty messages and the generic estimate-gas text become the EstimateFeeError message;
        // other messages are passed on unchanged.
        if (Utils.isEmpty(message) || message.equals(AppContext.context.getString(R.string.rpc_estimate_gas_error))) {
            this.util.notifyError(BatchTxException.ErrorType.EstimateFeeError.getErrorMsg());
        } else {
            this.util.notifyError(message);
        }
    }
}
