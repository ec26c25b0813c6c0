package com.walletconnect;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.ui.base.ScannerView;
import com.melrofen.util.Utils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * Camera scanning screen. Its result comes back under the "result" extra with RESULT_OK, or
 * RESULT_CANCELED on back press or a failed merge. In transport mode it collects several QR parts
 * and returns their merged text.
 */
@EActivity(R.layout.activity_scan)
public class ScanActivity extends BaseDialogActivity implements SurfaceHolder.Callback {

    /**
     * Camera calls go through cameraHandler on cameraThread. The exceptions are the volume-key and
     * checkbox torch posts, which also go there.
     */
    private final CameraManager cameraManager = new CameraManager();
    /**
     * While true, FrameDecodeTask stops requesting preview frames and only re-polls, so gallery
     * decoding and camera decoding never run together.
     */
    private boolean pickingImage;
    private int frameCount = 0;
    private Handler cameraHandler;
    private SurfaceHolder surfaceHolder;
    private HandlerThread cameraThread;

    @Extra
    public Boolean showInputOverlay = false;
    @Extra
    public boolean isTransportMode;
    @Extra
    public String presetText;

    @Click
    public void onCloseClicked() {
        finish();
    }

    @ViewById
    public FrameLayout overlayContainer;
    @ViewById
    public ScannerView scannerView;
    @ViewById
    public ImageButton closeButton;
    @ViewById
    public TextView titleText;
    @ViewById
    public ImageView scanLine;
    @ViewById
    public SurfaceView surfaceView;
    @ViewById
    public LinearLayout topBar;
    @ViewById
    public LinearLayout bottomBar;
    @SystemService
    public Vibrator vibrator;

    // 使用集合保存多个二维码的数据
    private ArrayList<QrChunk> scannedParts;
    /**
     * Holds the last chunk's getIndex() value, not a count of parts seen.
     */
    private int totalParts = 1;
    private TextView statusText;
    private ValueAnimator scanAnimator;

    /**
     * In transport mode the title stays visible even when showInputOverlay is false. The title is
     * hidden only when there is neither preset text nor transport mode.
     */
    @AfterViews
    public void setupViews() {

        // Exit animation for the activity that launched the scanner. finish() plays the matching
        // enter animation.
        overridePendingTransition(0, R.anim.scanner_in_exit);

        if (isTransportMode) {
            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            inflateOverlay(R.layout.layout_scan_qr_code_transport_overlay);
            statusText = findViewById(R.id.tv);
            scannedParts = new ArrayList<>();
            statusText.setText(R.string.melrofen_cold_scan_qr_transport_init_label);
            titleText.setText(R.string.melrofen_cold_scan_transaction_signature_title);
            SoundPlayer.preload(R.raw.qr_code_scanned);
        } else if (!Utils.isEmpty(presetText)) {
            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            titleText.setText(presetText);
            SoundPlayer.preload(R.raw.qr_code_scanned);
        }

        if (showInputOverlay) {
            bottomBar.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
            if (Utils.isEmpty(presetText) && !isTransportMode) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
            }
        }

        // 启动扫描动画
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // With REVERSE repeat the line sweeps up for 1500 ms and back for 1500 ms,
                // forever. At fraction 1 it sits 120 of its own heights above its start.
                float translationY = scanLine.getHeight() * 120 * fraction;
                scanLine.setTranslationY(-translationY);
            }
        });
        animator.start();
        scanAnimator = animator;
    }

    @Override
    public void onDestroy() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * Request code 7 matches the startActivityForResult calls in onGalleryClicked and
     * onRequestPermissionsResult.
     */
    @OnActivityResult(7)
    public void onGalleryResult(int resultCode, Intent intent) {
        if (resultCode != RESULT_OK) {
            pickingImage = false;
            return;
        }
        // Keeps camera decoding paused until the gallery image is decoded or rejected.
        pickingImage = true;
        final LoadingDialog dialog = LoadingDialogBuilder.builder().message(R.string.please_wait).build();
        dialog.show(getSupportFragmentManager());
        // A one-element array so the worker thread and the UI runnable can share the result
        // through an effectively final local.
        final String[] result = {null};
        new Thread() {
            public void run() {
                Uri uri = intent.getData();
                File file;
                // Any missing URI, file or decodable bitmap leaves result[0] null, which the UI
                // step reports as a wrong image.
                if (uri != null && (file = Utils.getFileFromUri(uri)) != null && file.exists()) {
                    Bitmap galleryBitmap;
                    galleryBitmap = ImageLoader.decodeFile(file, ImageLoader.MAX_IMAGE_SIZE);
                    if (galleryBitmap != null) {
                        result[0] = decodeQrFromBitmap(galleryBitmap);
                    }
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                        if (result[0] == null) {
                            // Resumes camera decoding after a failed gallery pick.
                            pickingImage = false;
                            ToastUtils.showError(ScanActivity.this, R.string.qr_scan_gallery_wrong);
                        } else {
                            Intent intent = getIntent();
                            intent.putExtra("result", result[0]);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Returns null when no QR code is found or it fails checksum or format checks. The bitmap is
     * recycled here, so the caller must not use it afterwards.
     */
    private String decodeQrFromBitmap(Bitmap galleryBitmap) {
        int width = galleryBitmap.getWidth();
        int height = galleryBitmap.getHeight();

        int[] data = new int[width * height];
        galleryBitmap.getPixels(data, 0, width, 0, 0, width, height);
        // Safe only because the pixels were copied into data on the line above.
        galleryBitmap.recycle();
        QRCodeReader barcodeReader = new QRCodeReader();

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, data);
            BinaryBitmap finalBitmap = new BinaryBitmap(new HybridBinarizer(source));
            Result result = barcodeReader.decode(finalBitmap, hints);
            return result.getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs on the UI thread and receives a result that isValidPart already accepted.
     */
    public void onQrDecoded(Result result, Bitmap bitmap, float scale) {
        if (isTransportMode) {
            // 获取扫描到的二维码内容
            String qrContent = result.getText();
            SoundPlayer.loadAndPlay(R.raw.qr_code_scanned, null);
            // 解析当前二维码分片
            QrChunk chunk = QrChunk.parse(qrContent);
            scannedParts.add(chunk);
            // Example: a chunk with getIndex() 3 and getTotal() 0 keeps scanning, since 0 < 2. One
            // with getTotal() 2 finishes.
            totalParts = chunk.getIndex();

            // 如果不是所有部分的二维码都扫描完毕，继续扫描
            if (chunk.getTotal() < totalParts - 1) {
                // 更新提示信息，显示扫描进度
                String labelText = String.format(getString(R.string.melrofen_cold_scan_qr_transport_page_label), scannedParts.size() + 1, totalParts);
                statusText.setText(labelText);
                // In transport mode nothing else re-posts decoding after an accepted part, so this
                // restarts the loop.
                retryDecode();
            } else {
                finishWithResult();
            }
        } else {

            vibrateFeedback();

            ResultPoint[] points = result.getResultPoints();
            if (points != null && points.length > 0) {
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.scanner_result_dots));
                paint.setStrokeWidth(10);
                Canvas canvas = new Canvas(bitmap);
                // The thumbnail is smaller than the frame the points came from. Scaling the canvas
                // maps frame coordinates onto it.
                canvas.scale(scale, scale);

                for (ResultPoint p : points) {
                    canvas.drawPoint(p.getX(), p.getY(), paint);
                }
            }

            // 旋转图片到正确的角度
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

            scannerView.drawResultBitmap(rotatedBitmap);

            Intent intent = getIntent();
            intent.putExtra("result", result.getText());
            setResult(Activity.RESULT_OK, intent);

            // finish is deferred to a later main-thread message instead of running inside this
            // callback.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }

            });
        }
    }

    @CheckedChange
    public void onTorchToggled(CompoundButton button, final boolean isChecked) {
        final Handler handler = cameraHandler;
        // cameraHandler is null until the first onResume, so early toggles are ignored.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                cameraManager.setTorch(isChecked);
            }
        });
    }

    @Click
    public void onManualInputClicked() {
        ManualInputDialog dialog = ManualInputDialogBuilder.builder().build();
        dialog.setOnInputListener(new ManualInputDialog.OnInputListener() {
            @Override
            public void onInput(String content) {
                Intent intent = getIntent();
                intent.putExtra("result", content);
                setResult(Activity.RESULT_OK, intent);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }

                });
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * True on the listed models. open then receives false as its second argument.
     */
    private static boolean legacyCameraDevice;

    static {
        legacyCameraDevice = Build.MODEL.equals("GT-I9100") ||
                            Build.MODEL.equals("SGH-T989") ||
                            Build.MODEL.equals("SGH-T989D") ||
                            Build.MODEL.equals("SAMSUNG-SGH-I727") ||
                            Build.MODEL.equals("GT-I9300") ||
                            Build.MODEL.equals("GT-N7000");
    }

    @Click
    public void onGalleryClicked() {
        // Both storage permissions must be granted. Otherwise they are requested under code 6.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pickingImage = true;
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickIntent, 7);
        } else {
            String[] PERMISSIONS_STORAGE =
                    {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 6);
        }
    }

    /**
     * If merge throws, the caller gets RESULT_CANCELED. The activity finishes either way.
     */
    private void finishWithResult() {
        try {
            // 合并所有扫描到的分片数据
            String finalResult;
            finalResult = QrChunk.merge(scannedParts);
            getIntent().putExtra("result", finalResult);
            setResult(RESULT_OK, getIntent());
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }

        finish();
    }

    public void vibrateFeedback() {
        vibrator.vibrate(50);
    }

    /**
     * Outside transport mode every decoded text is accepted. In transport mode a part passes only
     * when its getTotal() equals the number of parts already stored. With none stored, only
     * getTotal() 0 passes, so parts must arrive in that order.
     */
    public boolean isValidPart(String qrContent) {
        if (isTransportMode) {
            QrChunk chunk = QrChunk.parse(qrContent);
            if (chunk == null) {
                // Unparseable content is shown as an error and rejected, which makes the decoder
                // retry.
                ToastUtils.showError(this, R.string.melrofen_cold_scan_qr_code_wrong);
                return false;
            }
            int id = chunk.getTotal();
            return id == scannedParts.size();
        } else {
            return true;
        }
    }

    public void inflateOverlay(int layout) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View overlayView = inflater.inflate(layout, null);
        setOverlay(overlayView);
    }

    @Override
    public void finish() {
        // The overlay is cleared before the activity closes. The transition override must follow
        // super.finish() to take effect.
        overlayContainer.removeAllViews();
        super.finish();
        overridePendingTransition(R.anim.scanner_out_enter, 0);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.qr_black_opacity_80));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Volume up turns the torch on and volume down turns it off, on the camera thread.
            case KeyEvent.KEYCODE_VOLUME_UP:
                /* fall through */
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                cameraHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cameraManager.setTorch(keyCode == KeyEvent.KEYCODE_VOLUME_UP);
                    }
                });
                return true;
            // Consumed so the system camera or focus handling does not react while scanning.
            case KeyEvent.KEYCODE_FOCUS:
                /* fall through */
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        // Removing the callback first keeps a late surfaceCreated from posting openCameraTask to a
        // thread that is about to quit.
        surfaceHolder.removeCallback(this);
        cameraHandler.post(stopCameraTask);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 6) {
            // Index 1 is the read permission, the second one requested in onGalleryClicked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                pickingImage = true;
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, 7);
            } else {
                ToastUtils.showMessage(this, getResources().getString(R.string.request_permission_read_external_storage));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new thread on every resume pairs with the quit in stopCameraTask on pause.
        cameraThread = new HandlerThread("cameraThread", Thread.MAX_PRIORITY);
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Needed for camera preview on old Android versions and ignored on newer ones.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void setOverlay(View v) {
        overlayContainer.removeAllViews();
        // -1, -1 is MATCH_PARENT for width and height.
        overlayContainer.addView(v, -1, -1);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera is opened only once a surface exists to preview into.
        cameraHandler.post(openCameraTask);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private final Runnable openCameraTask = new Runnable() {
        public void run() {
            try {
                Camera camera = cameraManager.open(surfaceHolder, !legacyCameraDevice);
                final Rect frame = cameraManager.getFrame();
                final Rect preview = cameraManager.getFramePreview();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scannerView.setFraming(frame, preview);
                    }
                });
                Camera.Parameters parameters = camera.getParameters();
                String focus = parameters.getFocusMode();
                boolean supportedFocus = false;
                // 对焦模式为自动或微距时才循环自动对焦
                if (Camera.Parameters.FOCUS_MODE_AUTO.equals(focus) || Camera.Parameters.FOCUS_MODE_MACRO.equals(focus)) {
                    supportedFocus = true;
                }
                if (supportedFocus) {
                    cameraHandler.post(new AutoFocusTask(camera));

                }
                cameraHandler.post(decodeTask);
            } catch (Exception e) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }
    };

    private final Runnable stopCameraTask = new Runnable() {
        public void run() {
            // The camera is closed first. Then pending decode and autofocus posts are dropped and
            // the thread is stopped, which ends both loops.
            cameraManager.close();
            Looper looper = Looper.myLooper();
            if (looper != null) {
                looper.quit();
            }
        }
    };

    private void retryDecode() {
        cameraHandler.post(decodeTask);
    }

    boolean isPickingImage() {
        return pickingImage;
    }

    Handler getCameraHandler() {
        return cameraHandler;
    }

    Runnable getDecodeTask() {
        return decodeTask;
    }

    CameraManager getCameraManager() {
        return cameraManager;
    }

    int getFrameCount() {
        return frameCount;
    }

    void setFrameCount(int count) {
        frameCount = count;
    }

    void addFrameCount(int count) {
        frameCount += count;
    }

    private final Runnable decodeTask = new FrameDecodeTask(this);

    /**
     * Re-posts itself 2500 ms after each focus attempt, whether it succeeded or not, until
     * stopCameraTask clears the queue.
     */
    private final class AutoFocusTask implements Runnable {

        private final Camera camera;

        private AutoFocusTask(Camera camera) {
            this.camera = camera;
        }

        public void run() {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                public void onAutoFocus(boolean success, Camera camera) {
                    cameraHandler.postDelayed(AutoFocusTask.this, 2500);
                }
            });
        }
    }
}
