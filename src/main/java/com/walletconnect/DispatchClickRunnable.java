/*
 * Replays the pending option click on its AdPriceView once KeyboardHideReceiver reports the
 * keyboard hide result.
 */
package com.walletconnect;

public class DispatchClickRunnable implements Runnable {

    private final KeyboardHideReceiver receiver;

    public DispatchClickRunnable(KeyboardHideReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.adPriceView.dispatchOptionClick(receiver.view);
    }
}
