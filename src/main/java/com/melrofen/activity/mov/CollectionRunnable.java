/*
 * Confirm action of the collection dialog. It carries the UTXO set, the collection SendAddress,
 * and the amount and sender of the In transfer that led to collection. On run it hands a
 * CollectionCallback over these fields to the activity's ActivityResultHelper via runWhenReady.
 */
package com.melrofen.activity.mov;

import com.melrofen.model.Butxos;
import com.melrofen.model.SendAddress;

import java.math.BigInteger;

public class CollectionRunnable implements Runnable {
    final MovCrossChainActivity activity;
    final Butxos butxos;
    final SendAddress sendAddress;
    final BigInteger amount;
    final String fromAddress;

    public CollectionRunnable(MovCrossChainActivity activity, Butxos butxos, SendAddress sendAddress, BigInteger amount, String fromAddress) {
        this.activity = activity;
        this.butxos = butxos;
        this.sendAddress = sendAddress;
        this.amount = amount;
        this.fromAddress = fromAddress;
    }

    @Override
    public void run() {
        MovCrossChainActivity.getHelper(activity).runWhenReady(new CollectionCallback(this));
    }
}
