/*
 * Submits the approve or increase-allowance transaction after the user authorizes in the dialog.
 * When the confirmed amount differs from the fragment balance, it re-encodes the transaction's
 * call data in place with the owner address and the new amount. It then shows a pending status and
 * hands the transaction to the batch utility to sign and send, using the callback's TxType.
 */
package com.melrofen.fragment.multsend;

import com.melrofen.R;
import com.melrofen.util.customrpc.RPCBatchTxUtil;
import com.walletconnect.CoinUtils;
import com.walletconnect.ContractCallData;

import java.math.BigInteger;

public class ApproveSubmitRunnable implements Runnable {
    public final ApproveAuthorizeCallback authorize;
    public final BigInteger approvedAmount;
    
    public ApproveSubmitRunnable(ApproveAuthorizeCallback authorize, BigInteger approvedAmount) {
        this.authorize = authorize;
        this.approvedAmount = approvedAmount;
    }
    
    @Override
    public void run() {
        // A delta of zero means the confirmed amount equals the fragment balance, so the call data
        // built earlier is sent unchanged.
        BigInteger delta = this.approvedAmount.subtract(
            this.authorize.approve.callbacks.fragment.getBalance());
        
        // Re-encode the call data only when the chosen amount differs
        if (delta.signum() != 0) {
            byte[] approveData;
            
            if (this.authorize.isIncrease) {
                String owner = MultSendFragment.getOwnerAddress(
                    this.authorize.approve.callbacks.fragment);
                // The increase is the confirmed amount minus the callback's stored amount; for
                // example, 500 confirmed against 300 stored encodes an increase of 200.
                BigInteger newAmount = this.approvedAmount.subtract(this.authorize.allowance);
                String encoded = ContractCallData.encodeIncreaseAllowance(owner, newAmount);
                // substring(2) drops the first two characters of the encoded hex string before it
                // is converted to bytes.
                approveData = CoinUtils.hexToBytes(encoded.substring(2));
                this.authorize.approve.transaction.setData(approveData);
            } else {
                String owner = MultSendFragment.getOwnerAddress(
                    this.authorize.approve.callbacks.fragment);
                String encoded = ContractCallData.encodeApprove(owner, this.approvedAmount);
                approveData = CoinUtils.hexToBytes(encoded.substring(2));
                this.authorize.approve.transaction.setData(approveData);
            }
        }
        
        this.authorize.approve.callbacks.fragment.showStatus(
            this.authorize.approve.callbacks.fragment.getString(
                R.string.rpc_bacth_tx_approve_pending));
        
        RPCBatchTxUtil rpcBatchTxUtil = MultSendFragment.getBatchTxUtil(
            this.authorize.approve.callbacks.fragment);
        String coinCode = MultSendFragment.getCoinCode(
            this.authorize.approve.callbacks.fragment);
        rpcBatchTxUtil.signAndSend(
            this.authorize.approve.transaction, coinCode, this.authorize.type);
    }
}
