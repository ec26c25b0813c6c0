/*
 * Runs from the fragment's executor after the user confirms the batch. It closes the confirm
 * dialog, shows progress, and has the batch utility sign and send the transaction held by
 * BatchConfirmRunnable with the Batch type.
 */
package com.melrofen.fragment.multsend;

import com.melrofen.util.customrpc.RPCBatchTxUtil;

public class BatchSendRunnable implements Runnable {
    public final BatchSendSigningRunnable send;
    
    public BatchSendRunnable(BatchSendSigningRunnable send) {
        this.send = send;
    }
    
    @Override
    public void run() {
        this.send.confirm.callbacks.fragment.hideConfirmDialog();
        this.send.confirm.callbacks.fragment.showProgress();
        
        RPCBatchTxUtil rpcBatchTxUtil = MultSendFragment.getBatchTxUtil(
            this.send.confirm.callbacks.fragment);
        String coinCode = MultSendFragment.getCoinCode(
            this.send.confirm.callbacks.fragment);
        RPCBatchTxUtil.TxType txType = RPCBatchTxUtil.TxType.Batch;
        
        rpcBatchTxUtil.signAndSend(
            this.send.confirm.transaction, coinCode, txType);
    }
}
