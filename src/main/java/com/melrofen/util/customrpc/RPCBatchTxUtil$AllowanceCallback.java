/*
 * Handles the token allowance query started by startSend and decides the next step of a token
 * batch: start the batch, wait and query again, or send an approval transaction. Its TxType
 * records which allowance transaction, if any, led to this query, so a query after Approve,
 * Increase or ResetApprove does not send the same transaction again. Delays go through DelayTask
 * or ApproveDelayTask, which call startSend after five seconds.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.model.customrpc.exception.BatchTxException;
import com.melrofen.model.customrpc.method.Gas;
import com.melrofen.util.Utils;
import com.walletconnect.AppContext;
import com.walletconnect.MainHandler;
import com.walletconnect.RpcRequester;

import java.math.BigInteger;

public class RPCBatchTxUtil$AllowanceCallback implements RpcRequester.RpcCallback {
    /**
     * Batch on the first query, or the type of the confirmed allowance transaction when the query
     * is a retry.
     */
    public final RPCBatchTxUtil.TxType type;
    public final RPCBatchTxUtil util;

    public RPCBatchTxUtil$AllowanceCallback(RPCBatchTxUtil util, RPCBatchTxUtil.TxType type) {
        this.util = util;
        this.type = type;
    }

    @Override
    public void onError(String message) {
        if (Utils.isEmpty(message) || message.equals(AppContext.context.getString(R.string.rpc_access_error))) {
            this.util.notifyError(BatchTxException.ErrorType.AllowanceError.getErrorMsg());
        } else {
            this.util.notifyError(message);
        }
    }

    @Override
    public void onResult(RPCResult rpcResult) {
        // The parsed allowance may be null, which is treated like a zero allowance below.
        BigInteger allowance = Gas.parseAmount(rpcResult.getResult());
        BigInteger sumAmounts = RPCBatchTxUtil.sumAmounts(RPCBatchTxUtil.getAddresses(this.util));
        // A null, zero or negative allowance skips this block and falls through to the approval
        // branch below.
        if (allowance != null && allowance.signum() > 0) {
            // Example: an allowance of 100 with amounts summing to 80 leaves 20 ≥ 0, so the batch
            // starts; an allowance equal to the sum also passes.
            if (sumAmounts != null && allowance.subtract(sumAmounts).signum() >= 0) {
                this.util.prepareBatchTx();
                return;
            } else if (this.type == RPCBatchTxUtil.TxType.Increase || this.type == RPCBatchTxUtil.TxType.ResetApprove) {
                // the allowance tx was already sent, check again later
                MainHandler.post(new RPCBatchTxUtil$AllowanceCallback$DelayTask(this));
                return;
            } else {
                // The first query that finds a positive but insufficient allowance inspects the
                // token contract code, and CodeCheck then chooses between Increase and
                // ResetApprove.
                RPCBatchTxUtil.checkAllowance(RPCBatchTxUtil.getHost(this.util), RPCBatchTxUtil.getContract(this.util), "39509351", new RPCBatchTxUtil$AllowanceCallback$CodeCheck(this, allowance));
                return;
            }
        }
        // A zero allowance right after an Approve means the node has not caught up, so the check
        // is repeated later instead of approving twice.
        if (this.type == RPCBatchTxUtil.TxType.Approve) {
            MainHandler.post(new RPCBatchTxUtil$AllowanceCallback$ApproveDelayTask(this));
        } else {
            // Every other case approves exactly the summed amount. After a ResetApprove has
            // brought the allowance to zero, this is the Approve that follows it.
            RPCBatchTxUtil rpcBatchTxUtil = this.util;
            rpcBatchTxUtil.sendAllowanceTx(RPCBatchTxUtil.getHost(rpcBatchTxUtil), sumAmounts, RPCBatchTxUtil.getFromAddress(this.util), RPCBatchTxUtil.getContract(this.util), RPCBatchTxUtil.getToAddress(this.util), RPCBatchTxUtil.TxType.Approve);
        }
    }
}
