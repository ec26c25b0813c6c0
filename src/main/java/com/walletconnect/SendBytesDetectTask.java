package com.walletconnect;

// Shows the progress dialog and broadcasts the signed bytes on a background thread.
public class SendBytesDetectTask implements Runnable {
    public final SendBytesTask task;

    public SendBytesDetectTask(SendBytesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.controller.showProgress();
        BroadcastSignedBytesTask broadcastSignedBytesTask = new BroadcastSignedBytesTask(this);
        new Thread(broadcastSignedBytesTask).start();
    }
}
