/*
 * Drives the QR scan loop: each run asks the camera for one preview frame, which comes back
 * through PreviewFrameCallback into decodePreview. Text the activity accepts becomes a thumbnail
 * and goes to the UI thread; a miss or a rejected text reposts the activity's decode task, so
 * scanning repeats frame by frame.
 */
package com.walletconnect;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

class FrameDecodeTask implements Runnable {
    final ScanActivity activity;
    private final QRCodeReader decoder;
    private final Map<DecodeHintType, Object> decodeHints;
    public FrameDecodeTask(ScanActivity activity) {
        this.activity = activity;
        decoder = new QRCodeReader();
        // The hints map is reused across frames; only the point callback entry is set on each
        // decode.
        decodeHints = new EnumMap<>(DecodeHintType.class);
    }

    public void run() {
        // While an image is being picked, no frame is requested and this check is retried every
        // 500 ms.
        if (activity.isPickingImage()) {
            activity.getCameraHandler().postDelayed(activity.getDecodeTask(), 500);
            return;
        }
        activity.getCameraManager().requestPreviewFrame(new PreviewFrameCallback(this));
    }

    void decodePreview(byte[] data) {
        PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(data);
        activity.addFrameCount(1);

        // 前三帧按原图解码，之后三帧按反色解码，循环往复
        BinaryBitmap binaryBitmap;
        // Counts 1 to 3 decode the frame as is and 4 to 6 decode it inverted; the reset at 6 makes
        // the next frame count 1 again.
        if (activity.getFrameCount() <= 3) {
            binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        } else {
            binaryBitmap = new BinaryBitmap(new HybridBinarizer(source.invert()));
            if (activity.getFrameCount() >= 6) {
                activity.setFrameCount(0);
            }
        }

        try {
            // A new forwarder replaces the previous one each frame, so candidate points go to the
            // scanner view as they are found.
            decodeHints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointForwarder(this));
            Result result = decoder.decode(binaryBitmap, decodeHints);
            if (activity.isValidPart(result.getText())) {
                int width = source.getThumbnailWidth();
                int height = source.getThumbnailHeight();
                // For example, a thumbnail 320 wide from a 640-wide frame gives a scale of 0.5.
                float scale = (float) width / source.getWidth();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(source.renderThumbnail(), 0, width, 0, 0, width, height);
                activity.runOnUiThread(new DecodedResultTask(this, result, bitmap, scale));
            } else {
                activity.getCameraHandler().post(activity.getDecodeTask());
            }
        } catch (Exception e) {
            // Not-found, checksum and format failures from the reader all land here and retry on
            // the next frame.
            activity.getCameraHandler().post(activity.getDecodeTask());
        } finally {
            // This runs on success and on failure alike, so the reader starts each frame without
            // leftover state.
            decoder.reset();
        }
    }
}
