package com.walletconnect;

/**
 * Receives points from the decoder and moves the drawing onto the UI thread.
 */
final class ResultPointForwarder implements PointVisitor {
    final FrameDecodeTask decodeTask;

    public ResultPointForwarder(FrameDecodeTask decodeTask) {
        this.decodeTask = decodeTask;
    }

    @Override
    public void visit(Point2D point) {
        this.decodeTask.activity.runOnUiThread(new ResultPointDrawTask(this, point));
    }
}
