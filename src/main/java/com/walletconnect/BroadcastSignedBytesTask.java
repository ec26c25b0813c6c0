/*
 * Converts the signed bytes held by the outer SendBytesTask to hex. It then hands them, with that
 * task's SendContext, to broadcastRaw, which posts them to the broadcast service and reports the
 * result.
 */
package com.walletconnect;

import com.melrofen.util.Utils;

// Runs on a background thread to broadcast the signed bytes.
public class BroadcastSignedBytesTask implements Runnable {
    public final SendBytesDetectTask task;

    public BroadcastSignedBytesTask(SendBytesDetectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        String bytesAsHex = Utils.bytesToHex(this.task.task.bytes);
        SendBytesTask sendBytesTask = this.task.task;
        SendFlowController controller = sendBytesTask.controller;
        controller.broadcastRaw(bytesAsHex, sendBytesTask.sendContext);
    }
}
