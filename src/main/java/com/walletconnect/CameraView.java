package com.walletconnect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melrofen.api.renrenbit.service.PhotoType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Camera preview of the KYC capture screen. A photo is cropped to the listener's frame and a
 * video recorded, both into FileSaver.getDirPath() under photoType.uploadFileName().
 */
@SuppressWarnings("deprecation")
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    public interface CaptureListener {
        /** The frame on screen the photo is cropped to. */
        Rect getCropRect();

        void onCaptured();
    }

    /** Longest video; the time-limit runnable runs when it is reached. */
    public static final int MAX_VIDEO_MILLIS = 15 * 1000;
    /** A front camera below this many pixels is reported as too low for a document photo. */
    public static final int MIN_FRONT_PIXELS = 1280 * 720;

    public PhotoType photoType;
    public Camera camera;
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    public MediaRecorder recorder;
    public boolean recording;
    public CaptureListener listener;
    public Runnable timeLimitRunnable;
    public Runnable exceptionRunnable;

    public CameraView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setListener(CaptureListener listener) {
        this.listener = listener;
    }

    public void setTimeLimitRunnable(Runnable runnable) {
        this.timeLimitRunnable = runnable;
    }

    public void setExceptionRunnable(Runnable runnable) {
        this.exceptionRunnable = runnable;
    }

    public final File getOutputFile() {
        return new File(FileSaver.getDirPath(), photoType.uploadFileName());
    }

    public final void openCamera() {
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            if (exceptionRunnable != null) {
                exceptionRunnable.run();
            }
        }
    }

    public final void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (recording) {
            stopRecording();
        }
        releaseCamera();
    }

    /** rotation: the device orientation in degrees, as the orientation listener reports it. */
    public void takePicture(final int rotation) {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                try {
                    savePicture(data, rotation);
                    if (listener != null) {
                        listener.onCaptured();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (exceptionRunnable != null) {
                        exceptionRunnable.run();
                    }
                }
            }
        });
    }

    public final void savePicture(byte[] data, int rotation) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The sensor is landscape: turn the picture upright for the way the device is held.
        int degrees = (90 + (rotation + 45) / 90 * 90) % 360;
        Matrix matrix = new Matrix();
        matrix.postRotate(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - degrees) % 360 : degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Rect crop = listener != null ? listener.getCropRect() : null;
        if (crop != null && getWidth() > 0 && getHeight() > 0) {
            float sx = bitmap.getWidth() / (float) getWidth();
            float sy = bitmap.getHeight() / (float) getHeight();
            int left = Math.max(0, (int) (crop.left * sx));
            int top = Math.max(0, (int) (crop.top * sy));
            int width = Math.min(bitmap.getWidth() - left, (int) (crop.width() * sx));
            int height = Math.min(bitmap.getHeight() - top, (int) (crop.height() * sy));
            if (width > 0 && height > 0) {
                bitmap = Bitmap.createBitmap(bitmap, left, top, width, height);
            }
        }
        FileOutputStream out = new FileOutputStream(getOutputFile());
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /** Returns whether recording started. */
    public boolean startRecording() {
        if (camera == null) {
            return false;
        }
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW));
            recorder.setOutputFile(getOutputFile().getPath());
            recorder.setMaxDuration(MAX_VIDEO_MILLIS);
            recorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            recorder.setPreviewDisplay(getHolder().getSurface());
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecording();
                        if (timeLimitRunnable != null) {
                            timeLimitRunnable.run();
                        }
                    }
                }
            });
            recorder.prepare();
            recorder.start();
            recording = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            if (exceptionRunnable != null) {
                exceptionRunnable.run();
            }
            return false;
        }
    }

    public void stopRecording() {
        if (recorder != null && recording) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() fails when nothing was recorded yet
                e.printStackTrace();
            }
        }
        recording = false;
        releaseRecorder();
    }

    public final void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** Turns to the other camera; lowPixelRunnable runs when the front camera is too weak for a photo. */
    public void switchCamera(Runnable lowPixelRunnable) {
        if (Camera.getNumberOfCameras() < 2 || recording) {
            return;
        }
        releaseCamera();
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        openCamera();
        if (camera != null && cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT && lowPixelRunnable != null) {
            int best = 0;
            List<Camera.Size> sizes = camera.getParameters().getSupportedPictureSizes();
            if (sizes != null) {
                for (Camera.Size size : sizes) {
                    best = Math.max(best, size.width * size.height);
                }
            }
            if (best < MIN_FRONT_PIXELS) {
                lowPixelRunnable.run();
            }
        }
    }
}
