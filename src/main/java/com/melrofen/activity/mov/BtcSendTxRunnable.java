/*
 * Confirm action of the BTC send dialog. On run it wraps itself in a BtcSendTxCallback and hands
 * that to the activity's ActivityResultHelper via runWhenReady.
 */
package com.melrofen.activity.mov;

import com.melrofen.api.service.TxService;

public class BtcSendTxRunnable implements Runnable {
    final MovCrossChainActivity activity;
    final TxService.TxSigningInfo txSigningInfo;

    public BtcSendTxRunnable(MovCrossChainActivity activity, TxService.TxSigningInfo txSigningInfo) {
        this.activity = activity;
        this.txSigningInfo = txSigningInfo;
    }

    @Override
    public void run() {
        MovCrossChainActivity.getHelper(activity).runWhenReady(new BtcSendTxCallback(this));
    }
}
