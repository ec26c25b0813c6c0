/*
 * Holds the signed extraction transaction bytes and their SendContext. Confirming the send request
 * runs this task, which passes a SendBytesDetectTask to dispatcher.execute to show progress and
 * broadcast on a new thread.
 */
package com.walletconnect;

// Runs when the user confirms sending the signed bytes.
public class SendBytesTask implements Runnable {
    public final SendFlowController controller;
    public final byte[] bytes;
    public final SendContext sendContext;

    public SendBytesTask(SendFlowController controller, byte[] bytes, SendContext sendContext) {
        this.controller = controller;
        this.bytes = bytes;
        this.sendContext = sendContext;
    }

    @Override
    public void run() {
        this.controller.dispatcher.execute(new SendBytesDetectTask(this));
    }
}
