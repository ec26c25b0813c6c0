package com.walletconnect;

/**
 * Runs on the UI thread and adds one candidate point to the scanner overlay.
 */
final class ResultPointDrawTask implements Runnable {
    private final ResultPointForwarder forwarder;
    private final Point2D point;

    public ResultPointDrawTask(ResultPointForwarder forwarder, Point2D point) {
        this.forwarder = forwarder;
        this.point = point;
    }

    public void run() {
        this.forwarder.decodeTask.activity.scannerView.addResultPoint(this.point);
    }
}
