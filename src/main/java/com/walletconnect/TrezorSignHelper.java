/*
 * Routes a request to check an address either to a device reconnect flow or to a signing session.
 * When HardwareWalletChecker.isAvailable() is false, it shows the connector's dialog and sets a
 * listener that retries the same call after reconnecting. Otherwise it forwards the request to one
 * SessionSigningFlow kept for later calls. cancel and onActivityResult reach only that session.
 */
package com.walletconnect;

import android.content.Intent;
import android.os.Handler;

import com.melrofen.bitcoin.alt.Coin;
import com.ixronex.trezor.lib.protobuf.TrezorType;

public class TrezorSignHelper {

    public BaseDialogActivity host;

    public BitHdConnector threadHelper;
    public SessionSigningFlow sessionHelper;

    public TrezorSignHelper(BaseDialogActivity host){
        this.host = host;
    }

    public void checkAddress(final Coin coin, final int accountIndex, final int changeIndex,
                          final int addressIndex, final TrezorType.InputScriptType scriptType, final boolean change, final SessionSigningFlow.Callback callback) {
        if (!HardwareWalletChecker.isAvailable()) {
            if (threadHelper == null) {
                threadHelper = new BitHdConnector(host);
            }

            // The listener is set again on each unavailable call and captures that call's
            // arguments, so the retry reuses them unchanged.
            threadHelper.setListener(new BitHdConnector.ReconnectListener() {
                @Override
                public void onReconnected() {
                    // Retry the signing once the device is back
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Re-entering checkAddress checks availability again, so a device that
                            // is still missing shows the dialog again instead of signing.
                            checkAddress(coin, accountIndex, changeIndex, addressIndex, scriptType, change, callback);
                        }
                    }, 1000L);
                }
            });

            threadHelper.showAlertDialog();
            return;
        }

        // Created lazily and then reused, so cancel and onActivityResult reach the same session
        // that sign used.
        if (sessionHelper == null) {
            sessionHelper = new SessionSigningFlow(host);
        }

        sessionHelper.sign(coin, accountIndex, changeIndex, addressIndex, scriptType, change, callback);
    }

    /**
     * Does nothing until checkAddress has created a session.
     */
    public void cancel(){
        if (sessionHelper != null) {
            sessionHelper.cancel();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (sessionHelper != null) {
            sessionHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
