/*
 * Carries one accepted decode back to the activity: FrameDecodeTask builds it and posts it with
 * runOnUiThread, and it then passes the result, the thumbnail bitmap and its scale to onQrDecoded.
 */
package com.walletconnect;

import android.graphics.Bitmap;

import com.google.zxing.Result;

final class DecodedResultTask implements Runnable {
    private final FrameDecodeTask decodeTask;
    private final Result result;
    private final Bitmap bitmap;
    private final float scale;

    public DecodedResultTask(FrameDecodeTask decodeTask, Result result, Bitmap bitmap, float scale) {
        this.decodeTask = decodeTask;
        this.result = result;
        this.bitmap = bitmap;
        this.scale = scale;
    }

    public void run() {
        this.decodeTask.activity.onQrDecoded(this.result, this.bitmap, this.scale);
    }
}
