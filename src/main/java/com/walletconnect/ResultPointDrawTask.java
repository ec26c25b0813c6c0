/*
 * Runs on the UI thread to add one candidate point found by the decoder to the activity's scanner
 * view, which it reaches through the forwarder's task.
 */
package com.walletconnect;

import com.google.zxing.ResultPoint;

final class ResultPointDrawTask implements Runnable {
    private final ResultPointForwarder forwarder;
    private final ResultPoint point;

    public ResultPointDrawTask(ResultPointForwarder forwarder, ResultPoint point) {
        this.forwarder = forwarder;
        this.point = point;
    }

    public void run() {
        this.forwarder.decodeTask.activity.scannerView.addResultPoint(this.point);
    }
}
