/*
 * Receives the checkAllowance result for an allowance that is positive but below the batch total,
 * and chooses which allowance transaction to send next; errors are mapped to user messages and
 * passed to notifyError.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.model.customrpc.exception.BatchTxException;
import com.melrofen.util.Utils;
import com.walletconnect.AppContext;

import java.math.BigInteger;

public class RPCBatchTxUtil$AllowanceCallback$CodeCheck implements RPCBatchTxUtil.AllowanceListener {
    public final RPCBatchTxUtil$AllowanceCallback parent;
    /**
     * The allowance read from the chain. For Increase it is subtracted from the summed amounts in
     * sendAllowanceTx, and in both branches it is passed on as the amount.
     */
    public final BigInteger allowance;

    public RPCBatchTxUtil$AllowanceCallback$CodeCheck(RPCBatchTxUtil$AllowanceCallback parent, BigInteger allowance) {
        this.parent = parent;
        this.allowance = allowance;
    }

    @Override
    public void onAllowanceChecked(boolean needIncrease) {
        RPCBatchTxUtil util = this.parent.util;
        // When the contract code contained the target string, the allowance is raised by the
        // shortfall; otherwise it is reset to zero with ResetApprove.
        if (needIncrease) {
            util.sendAllowanceTx(RPCBatchTxUtil.getHost(util), this.allowance, RPCBatchTxUtil.getFromAddress(util), RPCBatchTxUtil.getContract(util), RPCBatchTxUtil.getToAddress(util), RPCBatchTxUtil.TxType.Increase);
        } else {
            util.sendAllowanceTx(RPCBatchTxUtil.getHost(util), this.allowance, RPCBatchTxUtil.getFromAddress(util), RPCBatchTxUtil.getContract(util), RPCBatchTxUtil.getToAddress(util), RPCBatchTxUtil.TxType.ResetApprove);
        }
    }

    @Override
    public void error(String message) {
        // An empty message or the generic RPC access text is replaced by the AllowanceError
        // message; any other node message is shown as it is.
        if (Utils.isEmpty(message) || message.equals(AppContext.context.getString(R.string.rpc_access_error))) {
            this.parent.util.notifyError(BatchTxException.ErrorType.AllowanceError.getErrorMsg());
        } else {
            this.parent.util.notifyError(message);
        }
    }
}
