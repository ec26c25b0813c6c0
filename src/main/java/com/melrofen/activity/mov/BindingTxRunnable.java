/*
 * Confirm action of the binding dialog. It holds the activity, the signing info, and the amount
 * and sender of the transfer that follows the binding. On run it passes a BindingTxCallback, which
 * reads these package-visible fields, to the activity's ActivityResultHelper through runWhenReady.
 */
package com.melrofen.activity.mov;

import com.melrofen.api.service.TxService;

import java.math.BigInteger;

public class BindingTxRunnable implements Runnable {
    final MovCrossChainActivity activity;
    final TxService.TxSigningInfo txSigningInfo;
    final BigInteger amount;
    final String fromAddress;

    public BindingTxRunnable(MovCrossChainActivity activity, TxService.TxSigningInfo txSigningInfo, BigInteger amount, String fromAddress) {
        this.activity = activity;
        this.txSigningInfo = txSigningInfo;
        this.amount = amount;
        this.fromAddress = fromAddress;
    }

    @Override
    public void run() {
        MovCrossChainActivity.getHelper(activity).runWhenReady(new BindingTxCallback(this));
    }
}
