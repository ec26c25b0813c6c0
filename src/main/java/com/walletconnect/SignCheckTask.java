/*
 * Decides how signTransaction gets its extra inputs. BCD first needs a block hash, fetched on a
 * background thread by BcdBlockHashTask. Every other coin signs at once with an empty array of
 * extra inputs.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;

// Runs when the user confirms extracting the detected assets.
public class SignCheckTask implements Runnable {
    public final SendFlowController controller;
    public final SendContext sendContext;

    public SignCheckTask(SendFlowController controller, SendContext sendContext) {
        this.controller = controller;
        this.sendContext = sendContext;
    }

    @Override
    public void run() {
        if (this.sendContext.detectCoin == Coin.BCD) {
            new Thread(new BcdBlockHashTask(this)).start();
        } else {
            this.controller.signTransaction(this.sendContext, new byte[0][]);
        }
    }
}
