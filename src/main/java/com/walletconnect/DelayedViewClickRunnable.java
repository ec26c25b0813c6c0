package com.walletconnect;

/**
 * Replays the deferred coin or currency click on the activity that started the hide.
 */
public class DelayedViewClickRunnable implements Runnable {

    public final KeyboardHideReceiver receiver;

    public DelayedViewClickRunnable(final KeyboardHideReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        AdCreateActivity.handleViewClick(receiver.activity, receiver.view);
    }
}
