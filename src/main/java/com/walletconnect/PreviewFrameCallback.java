/*
 * Bridges the camera preview callback to the decoder, passing each frame's raw bytes unchanged to
 * FrameDecodeTask.decodePreview; the camera argument is ignored.
 */
package com.walletconnect;

import android.hardware.Camera;

final class PreviewFrameCallback implements Camera.PreviewCallback {
    private final FrameDecodeTask decodeTask;

    public PreviewFrameCallback(FrameDecodeTask decodeTask) {
        this.decodeTask = decodeTask;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        this.decodeTask.decodePreview(data);
    }
}
