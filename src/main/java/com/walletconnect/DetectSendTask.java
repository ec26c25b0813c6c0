/*
 * Checks the Bitcoin Cash sign info with isValidFor against the context's detect coin. When it
 * matches and the controller was built with a DetectResultCallback, that callback receives the
 * info directly. When it matches without such a callback, DetectUserTask goes through the
 * dispatcher to sign it. A mismatch shows the address validation error dialog.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.detect.DetectBitcoinCashSignInfo;

// Runs when the user confirms the detected Bitcoin Cash fork assets.
public class DetectSendTask implements Runnable {
    public final SendFlowController controller;
    public final SendContext sendContext;
    public final DetectBitcoinCashSignInfo info;

    public DetectSendTask(SendFlowController controller, SendContext sendContext, DetectBitcoinCashSignInfo info) {
        this.controller = controller;
        this.sendContext = sendContext;
        this.info = info;
    }

    @Override
    public void run() {
        Coin detectCoin = this.sendContext.detectCoin;
        if (this.info.isValidFor(detectCoin)) {
            if (this.controller.detectCallback != null) {
                this.controller.detectCallback.onResult(this.info);
                return;
            }
            this.controller.dispatcher.execute(new DetectUserTask(this));
            return;
        }
        this.controller.showAddressError();
    }
}
