/*
 * Adapts the batch utility's sign listener to a single transfer's TxResultListener. Only the
 * broadcast and error callbacks act. After broadcast the transaction is reported through
 * RpcTxReporter when it has a hash and a sender, and the transfer's listener gets the Tx.
 */
package com.melrofen.util.customrpc;

import com.melrofen.ethereum.Transaction;
import com.melrofen.model.MultSendAddress;
import com.melrofen.model.Tx;
import com.melrofen.util.Utils;
import com.walletconnect.RpcTxReporter;

import java.math.BigInteger;
import java.util.List;

public class RPCBatchTxUtil$TransferFee$BalanceCheck$NonceFetch$SignResult implements RPCBatchTxUtil.TxSignListener {
    public final RPCBatchTxUtil$TransferFee$BalanceCheck$NonceFetch parent;

    public RPCBatchTxUtil$TransferFee$BalanceCheck$NonceFetch$SignResult(RPCBatchTxUtil$TransferFee$BalanceCheck$NonceFetch parent) {
        this.parent = parent;
    }

    /**
     * The batch and approval callbacks are empty: this listener is set on a util that NonceFetch
     * uses only for signAndBroadcast with TxType.Transfer, which reports through onTxBroadcast and
     * error.
     */
    @Override
    public void onBatchSigned(Transaction transaction, List<MultSendAddress> addresses, BigInteger amount, BigInteger feeTotal, BigInteger allowanceGasLimit) {
    }

    @Override
    public void onApproveSigned(Transaction transaction, BigInteger amount, String spender, BigInteger allowanceGasLimit) {
    }

    @Override
    public void onResetApproveSigned(Transaction transaction, BigInteger amount, String spender, BigInteger allowanceGasLimit) {
    }

    @Override
    public void onTxBroadcast(Transaction transaction, Tx tx) {
        RPCBatchTxUtil$TransferFee transferFee = this.parent.parent.parent;
        // Reporting is skipped when any needed value is missing, but success is still passed on
        // below.
        if (transaction != null && tx != null && !Utils.isEmpty(tx.getTxHash()) && !Utils.isEmpty(transferFee.fromAddress)) {
            String hash = tx.getTxHash();
            RpcTxReporter.report(transaction, hash, transferFee.fromAddress, transferFee.chainId, transferFee.contract);
        }
        // tx may be null here and is handed on as it is.
        transferFee.listener.onSuccess(tx);
    }

    @Override
    public void error(String message) {
        // Errors reach the transfer's listener unchanged.
        this.parent.parent.parent.listener.error(message);
    }
}
