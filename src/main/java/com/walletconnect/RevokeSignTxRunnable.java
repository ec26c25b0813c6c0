package com.walletconnect;

import com.melrofen.api.service.TxService;

/**
 * Confirm action for server-built revokes. A BitHD wallet signs on the device; any other wallet
 * goes through the dispatcher check first.
 */
public class RevokeSignTxRunnable implements Runnable {
    public final DetectApprovalContractResultActivity activity;
    public final TxService.TxSigningInfo info;

    public RevokeSignTxRunnable(DetectApprovalContractResultActivity detectApprovalResultActivity, TxService.TxSigningInfo txSigningInfo) {
        this.activity = detectApprovalResultActivity;
        this.info = txSigningInfo;
    }

    @Override
    public void run() {
        if (WalletManager.getInstance().isBithdUser()) {
            this.activity.signWithDevice(this.info);
        } else {
            this.activity.dispatcher.verifyThen(new SignTxAfterCheckRunnable(this));
        }
    }
}
