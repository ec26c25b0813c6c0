/*
 * Carries the choices ApproveDialogRunnable made when building the authorization dialog. When the
 * user authorizes, it queues an ApproveSubmitRunnable on the fragment's executor with the amount
 * the dialog reports; cancelling does nothing.
 */
package com.melrofen.fragment.multsend;

import com.melrofen.ui.base.dialog.DialogBatchAuthorized;
import com.melrofen.util.customrpc.RPCBatchTxUtil;

import java.math.BigInteger;

public class ApproveAuthorizeCallback implements DialogBatchAuthorized.AuthorizeCallback {
    public final ApproveDialogRunnable approve;
    public final RPCBatchTxUtil.TxType type;
    public final Boolean isIncrease;
    /**
     * Receives ApproveDialogRunnable's computed approvedAmount, not the allowance the dialog
     * displays; the increase path subtracts it from the confirmed amount.
     */
    public final BigInteger allowance;
    
    public ApproveAuthorizeCallback(ApproveDialogRunnable approve, RPCBatchTxUtil.TxType type,
                                     Boolean isIncrease, BigInteger allowance) {
        this.approve = approve;
        this.type = type;
        this.isIncrease = isIncrease;
        this.allowance = allowance;
    }
    
    @Override
    public void onCancel() {
    }
    
    @Override
    public void onAuthorized(BigInteger approvedAmount) {
        MultSendFragment.getExecutor(this.approve.callbacks.fragment)
            .execute(new ApproveSubmitRunnable(this, approvedAmount));
    }
}
