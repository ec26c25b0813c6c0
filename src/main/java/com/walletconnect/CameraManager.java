package com.walletconnect;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Runs the back camera for the QR scanner. The camera is turned to portrait, so a preview frame
 * (landscape) is the surface turned by 90 degrees. The scan frame is a centred square on the
 * surface; framePreview is the same square in preview-frame pixels, the part handed to the decoder.
 */
public class CameraManager {
    static final int MAX_PREVIEW_PIXELS = 1280 * 720;

    private Camera camera;
    private Camera.Size previewSize;
    private Rect frame;
    private Rect framePreview;

    public Camera open(SurfaceHolder holder, boolean continuousAutoFocus) throws IOException {
        Rect surface = holder.getSurfaceFrame();
        camera = Camera.open();
        if (camera == null) {
            throw new IOException("no back camera");
        }
        try {
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            previewSize = choosePreviewSize(parameters.getSupportedPreviewSizes(), surface.height(), surface.width());
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null) {
                if (continuousAutoFocus && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
            }
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            close();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }

        // Two thirds of the short side, centred.
        int side = Math.min(surface.width(), surface.height()) * 2 / 3;
        int left = (surface.width() - side) / 2;
        int top = (surface.height() - side) / 2;
        frame = new Rect(left, top, left + side, top + side);
        // The surface width runs along the preview height.
        int previewSide = side * previewSize.height / Math.max(1, surface.width());
        int previewLeft = (previewSize.width - previewSide) / 2;
        int previewTop = (previewSize.height - previewSide) / 2;
        framePreview = new Rect(previewLeft, previewTop, previewLeft + previewSide, previewTop + previewSide);

        camera.startPreview();
        return camera;
    }

    /** The largest supported size within MAX_PREVIEW_PIXELS whose shape is closest to the surface. */
    static Camera.Size choosePreviewSize(List<Camera.Size> sizes, int surfaceLong, int surfaceShort) {
        float wanted = (float) Math.max(surfaceLong, surfaceShort) / Math.max(1, Math.min(surfaceLong, surfaceShort));
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width * size.height > MAX_PREVIEW_PIXELS && best != null) {
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - wanted);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    public Rect getFrame() {
        return frame;
    }

    public Rect getFramePreview() {
        return framePreview;
    }

    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data) {
        return new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height, framePreview.left,
                framePreview.top, framePreview.width(), framePreview.height(), false);
    }

    public void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void close() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
