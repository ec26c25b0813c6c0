/*
 * Confirm action of the Out transfer dialog. It holds the UTXO set and the SendAddress that
 * sendOutTx later points at outAddress. On run it passes an OutTxCallback to the activity's
 * ActivityResultHelper via runWhenReady.
 */
package com.melrofen.activity.mov;

import com.melrofen.model.Butxos;
import com.melrofen.model.SendAddress;

public class OutTxRunnable implements Runnable {
    final MovCrossChainActivity activity;
    final Butxos butxos;
    final SendAddress sendAddress;

    public OutTxRunnable(MovCrossChainActivity activity, Butxos butxos, SendAddress sendAddress) {
        this.activity = activity;
        this.butxos = butxos;
        this.sendAddress = sendAddress;
    }

    @Override
    public void run() {
        MovCrossChainActivity.getHelper(activity).runWhenReady(new OutTxCallback(this));
    }
}
