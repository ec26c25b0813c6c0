/*
 * Receives each possible point the ZXing reader reports while decoding and posts it to the UI
 * thread as a ResultPointDrawTask, so the scanner view is updated there.
 */
package com.walletconnect;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

final class ResultPointForwarder implements ResultPointCallback {
    final FrameDecodeTask decodeTask;

    public ResultPointForwarder(FrameDecodeTask decodeTask) {
        this.decodeTask = decodeTask;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        this.decodeTask.activity.runOnUiThread(new ResultPointDrawTask(this, point));
    }
}
