/*
 * Holds a receiver so that running this passes the receiver's activity and view to
 * AdvertCreateActivity.handleViewClick.
 */
package com.walletconnect;

public class DelayedViewClickRunnable implements Runnable {

    public final AdCreateKeyboardHideReceiver receiver;

    public DelayedViewClickRunnable(final AdCreateKeyboardHideReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // The activity and view are read when this runs, not when it is constructed.
        AdvertCreateActivity.handleViewClick(receiver.activity, receiver.view);
    }
}
