/*
 * Final step of an allowance transaction. Once the sender's nonce is known, it builds a
 * transaction to the token contract with the encoded approval data and a null value. The
 * transaction then goes to the sign listener's onResetApproveSigned or onApproveSigned with the
 * amount, spender and miner fee; nonce errors go to notifyError unchanged.
 */
package com.melrofen.util.customrpc;

import com.melrofen.ethereum.Transaction;

import java.math.BigInteger;

public class RPCBatchTxUtil$AllowanceFee$BalanceCheck$NonceFetch implements RPCBatchTxUtil.NonceListener {
    public final RPCBatchTxUtil$AllowanceFee$BalanceCheck parent;

    public RPCBatchTxUtil$AllowanceFee$BalanceCheck$NonceFetch(RPCBatchTxUtil$AllowanceFee$BalanceCheck parent) {
        this.parent = parent;
    }

    @Override
    public void onNonce(BigInteger nonce) {
        RPCBatchTxUtil$AllowanceFee allowanceFee = this.parent.parent;
        // The gas limit and price are the ones the balance check used, so the fee in the
        // transaction matches the fee that was checked.
        Transaction buildTransaction = allowanceFee.util.buildTransaction(allowanceFee.contract, null, allowanceFee.data, nonce, BigInteger.valueOf(this.parent.gasLimit), this.parent.gasPrice, RPCBatchTxUtil.getChainId(allowanceFee.util));
        RPCBatchTxUtil.TxType txType = allowanceFee.type;
        RPCBatchTxUtil.TxType txType2 = RPCBatchTxUtil.TxType.ResetApprove;
        RPCBatchTxUtil.TxSignListener callback = RPCBatchTxUtil.getCallback(allowanceFee.util);
        // Increase has no callback of its own and is reported through onApproveSigned, like
        // Approve.
        if (txType == txType2) {
            callback.onResetApproveSigned(buildTransaction, allowanceFee.amount, allowanceFee.spender, this.parent.minerFee);
        } else {
            callback.onApproveSigned(buildTransaction, allowanceFee.amount, allowanceFee.spender, this.parent.minerFee);
        }
    }

    @Override
    public void error(String message) {
        this.parent.parent.util.notifyError(message);
    }
}
