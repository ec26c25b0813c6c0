/*
 * Confirm action of the transfer dialog from showSendTxDialog. It keeps the signing info, and on
 * run gives a SendTxCallback over it to the activity's ActivityResultHelper through runWhenReady.
 */
package com.melrofen.activity.mov;

import com.melrofen.api.service.TxService;

public class SendTxRunnable implements Runnable {
    final MovCrossChainActivity activity;
    final TxService.TxSigningInfo txSigningInfo;

    public SendTxRunnable(MovCrossChainActivity activity, TxService.TxSigningInfo txSigningInfo) {
        this.activity = activity;
        this.txSigningInfo = txSigningInfo;
    }

    @Override
    public void run() {
        MovCrossChainActivity.getHelper(activity).runWhenReady(new SendTxCallback(this));
    }
}
