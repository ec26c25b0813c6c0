/*
 * Builds the batch transaction once the nonce is known and hands it, not yet signed here, to the
 * sign listener's onBatchSigned. The addresses, summed amount, miner fee and service fee go with
 * it, taken from the same values used in the balance check.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.customrpc.exception.BatchTxException;
import com.melrofen.util.Utils;
import com.walletconnect.AppContext;

import java.math.BigInteger;

public class RPCBatchTxUtil$BatchGas$Fee$BalanceCheck$NonceFetch implements RPCBatchTxUtil.NonceListener {
    /**
     * The service fee in smallest units, computed by Fee; it is zero when no positive multiplier
     * is set.
     */
    public final BigInteger serviceFee;
    public final RPCBatchTxUtil$BatchGas$Fee$BalanceCheck parent;

    public RPCBatchTxUtil$BatchGas$Fee$BalanceCheck$NonceFetch(RPCBatchTxUtil$BatchGas$Fee$BalanceCheck parent, BigInteger serviceFee) {
        this.parent = parent;
        this.serviceFee = serviceFee;
    }

    @Override
    public void onNonce(BigInteger nonce) {
        RPCBatchTxUtil$BatchGas batchGas = this.parent.parent.parent;
        RPCBatchTxUtil util = batchGas.util;
        BigInteger value;
        // In a token batch the tokens move through the contract call, so only the service fee is
        // sent as native value. In a native batch the value is the summed amounts plus the service
        // fee; for example, amounts of 1000 and a fee of 10 give 1010.
        if (!Utils.isEmpty(RPCBatchTxUtil.getContract(util))) {
            value = this.serviceFee;
        } else {
            value = batchGas.amount.add(this.serviceFee);
        }
        // The transaction goes to toAddress with the encoded batch data, using the gas limit and
        // price that passed the balance check.
        Transaction buildTransaction = util.buildTransaction(RPCBatchTxUtil.getToAddress(util), value, batchGas.data, nonce, BigInteger.valueOf(this.parent.gasLimit), this.parent.gasPrice, RPCBatchTxUtil.getChainId(util));
        RPCBatchTxUtil.getCallback(util).onBatchSigned(buildTransaction, RPCBatchTxUtil.getAddresses(util), batchGas.amount, this.parent.minerFee, this.serviceFee);
    }

    @Override
    public void error(String message) {
        // Empty messages and the estimate-gas text are mapped to GetNonceError; other messages
        // pass through.
        if (Utils.isEmpty(message) || message.equals(AppContext.context.getString(R.string.rpc_estimate_gas_error))) {
            this.parent.parent.parent.util.notifyError(BatchTxException.ErrorType.GetNonceError.getErrorMsg());
        } else {
            this.parent.parent.parent.util.notifyError(message);
        }
    }
}
