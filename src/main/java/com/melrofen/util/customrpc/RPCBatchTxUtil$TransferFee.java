/*
 * Receives the fee estimate for a single native or token transfer started by estimateMinerFee and
 * starts the checks that lead to signing. It turns the estimate into a gas limit, a gas price and
 * a total fee, then asks the node for the sender's balance with BalanceCheck. Bad estimates and
 * estimation errors go to the TxResultListener, not to a sign listener.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.customrpc.exception.BatchTxException;
import com.melrofen.util.Utils;
import com.walletconnect.ApprovalOperations;
import com.walletconnect.AppContext;
import com.walletconnect.RpcRequester;

import java.math.BigInteger;

public class RPCBatchTxUtil$TransferFee implements ApprovalOperations.ApprovalResult {
    public final RPCBatchTxUtil.TxResultListener listener;
    public final String host;
    public final String fromAddress;
    /**
     * The encoded transfer call for a token, null for a native transfer.
     */
    public final String data;
    public final String toAddress;
    /**
     * The native value, null for a token transfer.
     */
    public final BigInteger value;
    public final long chainId;
    /**
     * The token contract, empty for a native transfer; it is used when the broadcast is reported.
     */
    public final String contract;

    public RPCBatchTxUtil$TransferFee(RPCBatchTxUtil.TxResultListener listener, String host, String fromAddress, String data, String toAddress, BigInteger value, long chainId, String contract) {
        this.listener = listener;
        this.host = host;
        this.fromAddress = fromAddress;
        this.data = data;
        this.toAddress = toAddress;
        this.value = value;
        this.chainId = chainId;
        this.contract = contract;
    }

    @Override
    public void onFee(CoinTxMinerFee coinTxMinerFee) {
        BigInteger gasLimit = BigInteger.valueOf(coinTxMinerFee.getGasLimit());
        BigInteger gasPrice = coinTxMinerFee.getGasPrice();
        // The gas limit comes from a long, so only its sign can fail; a null or non-positive price
        // also aborts.
        if (gasLimit == null || gasPrice == null || gasLimit.signum() <= 0 || gasPrice.signum() <= 0) {
            this.listener.error(BatchTxException.ErrorType.EstimateFeeError.getErrorMsg());
            return;
        }
        // Example: a gas limit of 21000 at a price of 1000000000 gives a total fee of
        // 21000000000000 for the balance check.
        RpcRequester.getInstance().getBalance(this.host, this.fromAddress, new RPCBatchTxUtil$TransferFee$BalanceCheck(this, gasLimit.multiply(gasPrice), gasLimit, gasPrice));
    }

    @Override
    public void error(String message) {
        // Empty messages and the estimate-gas text become EstimateFeeError; other messages pass
        // through.
        if (Utils.isEmpty(message) || message.equals(AppContext.context.getString(R.string.rpc_estimate_gas_error))) {
            this.listener.error(BatchTxException.ErrorType.EstimateFeeError.getErrorMsg());
        } else {
            this.listener.error(message);
        }
    }
}
