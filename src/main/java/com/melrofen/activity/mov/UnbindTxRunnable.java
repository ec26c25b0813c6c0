/*
 * Confirm action of the unbinding dialog. It holds the signing info built by createBindingTx, and
 * on run passes an UnbindTxCallback to the activity's ActivityResultHelper via runWhenReady.
 */
package com.melrofen.activity.mov;

import com.melrofen.api.service.TxService;

public class UnbindTxRunnable implements Runnable {
    final MovCrossChainActivity activity;
    final TxService.TxSigningInfo txSigningInfo;

    public UnbindTxRunnable(MovCrossChainActivity activity, TxService.TxSigningInfo txSigningInfo) {
        this.activity = activity;
        this.txSigningInfo = txSigningInfo;
    }

    @Override
    public void run() {
        MovCrossChainActivity.getHelper(activity).runWhenReady(new UnbindTxCallback(this));
    }
}
