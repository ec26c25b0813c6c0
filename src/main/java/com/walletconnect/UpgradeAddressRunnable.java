/*
 * Confirm action of the old-ACP upgrade dialog in CkbAddressCheckCallback. It opens the Nervos
 * address screen from the exchange activity.
 */
package com.walletconnect;

import com.melrofen.activity.nervos.NervosAddressActivity_;

public class UpgradeAddressRunnable implements Runnable {

    public UpgradeAddressRunnable(CkbAddressCheckCallback ckbAddressCheckCallback) {
        this.checkCallback = ckbAddressCheckCallback;
    }

    public final CkbAddressCheckCallback checkCallback;

    @Override
    public void run() {
        NervosAddressActivity_.createIntentBuilder(checkCallback.exchangeActivity).start();
    }
}
