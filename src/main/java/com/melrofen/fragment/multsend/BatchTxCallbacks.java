/*
 * Receives results from the batch transaction utility and routes each one to the fragment. Signed
 * batch, approve and reset-approve transactions are each posted to the UI thread as the runnable
 * that shows the matching dialog. A broadcast result is reported when a hash and a stored address
 * exist, then handed to onTxSent. Errors go to showRpcError.
 */
package com.melrofen.fragment.multsend;

import com.melrofen.ethereum.Transaction;
import com.melrofen.model.MultSendAddress;
import com.melrofen.model.Tx;
import com.melrofen.util.Utils;
import com.melrofen.util.customrpc.RPCBatchTxUtil;
import com.walletconnect.RpcTxReporter;
import com.walletconnect.CoinAddressChecker;

import java.math.BigInteger;
import java.util.List;

public class BatchTxCallbacks implements RPCBatchTxUtil.TxSignListener {
    public final MultSendFragment fragment;
    
    public BatchTxCallbacks(MultSendFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onBatchSigned(Transaction tx, List<MultSendAddress> addresses, BigInteger amount,
                               BigInteger fee, BigInteger serviceFee) {
        this.fragment.getActivity().runOnUiThread(
            new BatchConfirmRunnable(this, amount, fee, serviceFee, addresses, tx));
    }
    
    @Override
    public void onApproveSigned(Transaction tx, BigInteger amount, String data, BigInteger allowance) {
        // The arguments are reordered: allowance becomes the runnable's displayed cost, and amount
        // becomes its requiredAmount.
        this.fragment.getActivity().runOnUiThread(
            new ApproveDialogRunnable(this, allowance, tx, amount));
    }
    
    @Override
    public void onResetApproveSigned(Transaction tx, BigInteger amount, String data, BigInteger allowance) {
        // Here allowance is passed as the gas fee, and amount as the token amount shown in the
        // reset message.
        this.fragment.getActivity().runOnUiThread(
            new ResetApproveDialogRunnable(this, allowance, amount, tx));
    }
    
    @Override
    public void onTxBroadcast(Transaction tx, Tx response) {
        String address = CoinAddressChecker.getStoredAddress(
            MultSendFragment.getCoinCode(this.fragment));
        
        if (tx != null && response != null &&
            !Utils.isEmpty(response.getHash()) &&
            !Utils.isEmpty(address)) {
            
            long chainId = this.fragment.feeSettings.getChainId();
            RpcTxReporter.report(tx, response.getHash(), address, chainId, this.fragment.getBatchContract());
        }
        
        // onTxSent runs even when reporting is skipped, including when the response is null.
        this.fragment.onTxSent(response);
    }
    
    @Override
    public void error(String message) {
        this.fragment.showRpcError(message);
    }
}
