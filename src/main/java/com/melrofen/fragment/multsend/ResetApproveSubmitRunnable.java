/*
 * Shows the approve-pending status and has the batch utility sign and send the reset transaction
 * prepared earlier, tagged ResetApprove. Unlike the approve path, it sends the call data as built,
 * with no re-encoding.
 */
package com.melrofen.fragment.multsend;

import com.melrofen.R;
import com.melrofen.util.customrpc.RPCBatchTxUtil;

public class ResetApproveSubmitRunnable implements Runnable {
    public final ResetApproveSigningRunnable signing;
    
    public ResetApproveSubmitRunnable(ResetApproveSigningRunnable signing) {
        this.signing = signing;
    }
    
    @Override
    public void run() {
        this.signing.reset.callbacks.fragment.showStatus(
            this.signing.reset.callbacks.fragment.getString(
                R.string.rpc_bacth_tx_approve_pending));
        
        RPCBatchTxUtil rpcBatchTxUtil = MultSendFragment.getBatchTxUtil(
            this.signing.reset.callbacks.fragment);
        String coinCode = MultSendFragment.getCoinCode(
            this.signing.reset.callbacks.fragment);
        rpcBatchTxUtil.signAndSend(
            this.signing.reset.transaction, coinCode,
            RPCBatchTxUtil.TxType.ResetApprove);
    }
}
