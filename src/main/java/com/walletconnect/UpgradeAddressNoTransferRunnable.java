/*
 * Confirm action of the dialog shown when the CKB address type is neither new nor old ACP. It
 * opens the Nervos address screen from the exchange activity.
 */
package com.walletconnect;

import com.melrofen.activity.nervos.NervosAddressActivity_;

public class UpgradeAddressNoTransferRunnable implements Runnable {

    public UpgradeAddressNoTransferRunnable(CkbAddressCheckCallback ckbAddressCheckCallback) {
        this.checkCallback = ckbAddressCheckCallback;
    }

    public final CkbAddressCheckCallback checkCallback;

    @Override
    public void run() {
        NervosAddressActivity_.createIntentBuilder(checkCallback.exchangeActivity).start();
    }
}
