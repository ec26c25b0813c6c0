/*
 * Confirm action of the BTM send dialog, used only when every fetched UTXO belongs to the wallet's
 * first external key. On run it passes a UtxoSendCallback to the activity's ActivityResultHelper
 * via runWhenReady.
 */
package com.melrofen.activity.mov;

import com.melrofen.model.Butxos;
import com.melrofen.model.SendAddress;

public class UtxoSendRunnable implements Runnable {
    final MovCrossChainActivity activity;
    final Butxos butxos;
    final SendAddress sendAddress;

    public UtxoSendRunnable(MovCrossChainActivity activity, Butxos butxos, SendAddress sendAddress) {
        this.activity = activity;
        this.butxos = butxos;
        this.sendAddress = sendAddress;
    }

    @Override
    public void run() {
        MovCrossChainActivity.getHelper(activity).runWhenReady(new UtxoSendCallback(this));
    }
}
