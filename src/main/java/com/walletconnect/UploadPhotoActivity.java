package com.walletconnect;

import androidx.fragment.app.FragmentTransaction;

import androidx.core.content.ContextCompat;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.renrenbit.service.PhotoType;
import com.melrofen.model.KycIdType;
import com.melrofen.util.ExceptionsUtil;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Captures a photo or video for photoType. A finished capture returns RESULT_OK; any pause ends
 * the activity.
 */
@EActivity(R.layout.activity_upload_photo)
public class UploadPhotoActivity extends BaseDialogActivity {

    @Extra
    public PhotoType photoType;
    @Extra
    public KycIdType idType;
    @Extra
    public String idNumber;
    @Extra
    public boolean hideInfo;
    @Extra
    public boolean isBankCard;


    @ViewById
    public ImageView cameraSwitchButton;
    @ViewById
    public Button recordButton;
    @ViewById
    public Button confirmButton;
    @ViewById
    public TextView topPrompt;
    @ViewById
    public TextView centerPrompt;
    @ViewById
    public TextView bottomPrompt;
    @ViewById
    public ImageView guideIcon;
    @ViewById
    public FrameLayout previewLayout;
    @ViewById
    public TextView timeLimitTip;
    @ViewById
    public TextView restartTip;
    @ViewById
    public ImageView expandArrow;
    @ViewById
    public LinearLayout idInfoContainer;

    /**
     * collapsedLines is 0 until bottomPrompt has been laid out once after an idNumber is shown.
     */
    public boolean expanded = false;
    public int collapsedLines;
    public int expandedLines = 3;

    public HandlerThread cameraThread;

    public CameraView cameraView;
    public VideoFragment videoFragment;
    public OverlayView overlayView;
    public boolean hasIdType;

    public OrientationEventListener orientationListener;
    /**
     * Last reading above 0 from the orientation listener. Readings of 0 or below are skipped and
     * the previous value is kept.
     */
    public int rotation;
    public Rect focusRect;

    @Click
    public void onFocusClick() {
        // Runs before the fast-click check, so confirm stays disabled even when the click is
        // dropped.
        confirmButton.setEnabled(false);
        if (FastClickGuard.isFastClick()) return;
        if (cameraView != null) {
            cameraView.setListener(new CameraView.CaptureListener() {
                @Override
                public Rect getCropRect() {
                    // Centers the overlay frame on the screen. For a 1080x1920 screen and a
                    // 900x600 frame: left 90, top 660, right 990, bottom 1260. overlayView is
                    // created only for non-video types.
                    focusRect = new Rect(
                            (BrowserUtils.getScreenWidth() - overlayView.frameView.getWidth()) / 2,
                            (BrowserUtils.getScreenHeight() - overlayView.frameView.getHeight()) / 2,
                            (BrowserUtils.getScreenWidth() - overlayView.frameView.getWidth()) / 2 + overlayView.frameView.getWidth(),
                            (BrowserUtils.getScreenHeight() - overlayView.frameView.getHeight()) / 2 + overlayView.frameView.getHeight());
                    return focusRect;
                }

                @Override
                public void onCaptured() {
                    finishWithResult();
                }
            });
            // Passes the latest orientation reading captured by the listener.
            cameraView.takePicture(rotation);
        }
    }

    @Click
    public void onRecordClick() {
        if (FastClickGuard.isFastClick()) return;
        if (cameraView != null) {
            // One button both starts and stops; stopping finishes with RESULT_OK.
            if (cameraView.isRecording()) {
                cameraView.stopRecording();
                finishWithResult();
            } else if (cameraView.startRecording()) {
                recordButton.setBackgroundResource(R.drawable.button_take_video_clicked);
                cameraSwitchButton.setVisibility(View.GONE);
                // Locks the current orientation for the recording: landscape when the screen is
                // wider than tall, otherwise portrait.
                DisplayMetrics dm = new DisplayMetrics();
                UploadPhotoActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                if (screenWidth > screenHeight) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (videoFragment != null) {
            if (videoFragment.recording) {
                videoFragment.stopRecording();
                finishWithResult();
            } else {
                // This path has no start result, so the UI always switches to recording.
                videoFragment.startRecording();
                recordButton.setBackgroundResource(R.drawable.button_take_video_clicked);
                cameraSwitchButton.setVisibility(View.GONE);
                DisplayMetrics dm = new DisplayMetrics();
                UploadPhotoActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                if (screenWidth > screenHeight) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }


    /**
     * Runs when the recording time limit is hit. It hides the record button and shows the restart
     * tip; the dialog's confirm does nothing, and recording resumes only through onRetakeClick.
     */
    public Runnable timeLimitRunnable = new Runnable() {
        @Override
        public void run() {
            recordButton.setVisibility(View.GONE);
            restartTip.setVisibility(View.VISIBLE);
            cameraSwitchButton.setVisibility(View.VISIBLE);
            timeLimitTip.setVisibility(View.VISIBLE);

            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(getResources().getString(R.string.kyc_take_time_limit));
            ConfirmDialog dialog = builder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {

                }
            });
            dialog.show(getSupportFragmentManager());
        }
    };

    /**
     * Stops any running recording, reports the error, then shows a non-cancelable dialog whose
     * confirm closes the activity.
     */
    public Runnable cameraErrorRunnable = new Runnable() {

        @Override
        public void run() {
            if (UploadPhotoActivity.this.cameraView != null && UploadPhotoActivity.this.cameraView.isRecording())
                UploadPhotoActivity.this.cameraView.stopRecording();
            ExceptionsUtil.reportError();
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(getResources().getString(R.string.camera_error));
            ConfirmDialog dialog = builder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    UploadPhotoActivity.this.finish();
                }
            });
            dialog.setCancelable(false);
            dialog.show(UploadPhotoActivity.this.getSupportFragmentManager());
        }
    };

    /**
     * If the camera could not be opened, both views are null and nothing here runs.
     */
    public void initCaptureView() {
        setupPreview();
        if (cameraView != null) {
            if (photoType != PhotoType.Video) {
                overlayView = new OverlayView(this);
                // The overlay is told whether an id type or a bank card applies; hasIdType must
                // already be set.
                overlayView.setup(photoType, hasIdType || isBankCard);

                if (previewLayout != null) {
                    previewLayout.addView(overlayView, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            cameraView.photoType = photoType;
            updatePrompts(photoType);
            cameraView.setTimeLimitRunnable(timeLimitRunnable);
            cameraView.setExceptionRunnable(cameraErrorRunnable);
        } else if (videoFragment != null) {
            updatePrompts(photoType);
            videoFragment.setTimeLimitRunnable(timeLimitRunnable);
        }
    }

    /**
     * Returns null when opening fails. Camera.open also returns null when the device has no
     * back-facing camera.
     */
    public Camera openCamera() {
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    public final void setupPreview() {
        Camera camera = openCamera();
        if (camera != null) {
            // The camera is opened only to test that it is available. It is released at once, so
            // the preview view or fragment can open it itself.
            camera.release();
            String BRAND = Build.BRAND;
            String MODEL = Build.MODEL;

            FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
            // Video on this one brand and model uses VideoFragment instead of CameraView; every
            // other case uses CameraView.
            if (photoType == PhotoType.Video
                    && BRAND.equals("SMARTISAN")
                    && MODEL.equals("OS105")) {
                videoFragment = VideoFragmentBuilder.builder().build();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.camera_preview, videoFragment);
                transaction.commit();
            } else {
                cameraView = new CameraView(this);
                preview.addView(cameraView);
            }
        } else {
            // Camera unavailable: a non-cancelable dialog closes the activity, and capture
            // controls are hidden or disabled.
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(getResources().getString(R.string.request_permission_camera_guide_setting));
            ConfirmDialog dialog = builder.build();
            dialog.setCancelable(false);
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    UploadPhotoActivity.this.finish();
                }
            });
            dialog.show(getSupportFragmentManager());
            guideIcon.setVisibility(View.INVISIBLE);
            confirmButton.setEnabled(false);
        }
    }

    @AfterViews
    public void initScreen() {
        // Must run before initCaptureView, which reads hasIdType.
        hasIdType = idType != null;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initCaptureView();
        // Created here, but readings arrive only between enable in onResume and disable in
        // onPause.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int i) {
                if (i > 0) {
                    rotation = i;
                }
            }
        };

        // hide camera switch button if device has NO front-camera
        if (photoType == PhotoType.HandHeld || photoType == PhotoType.Video)
            cameraSwitchButton.setVisibility(hasFrontCamera() ? View.VISIBLE : View.GONE);
        else cameraSwitchButton.setVisibility(View.GONE);
    }

    /**
     * Check if this device has a front camera
     */
    public final boolean hasFrontCamera() {
        // Returns false when the device reports no cameras.
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    @Click
    public void toggleExpand() {
        if (expanded) {
            expanded = false;
            expandArrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_video_arrow_up));
            // collapsedLines is 0 if the layout listener has not run yet.
            bottomPrompt.setLines(collapsedLines);
        } else {
            expanded = true;
            expandArrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_video_arrow_down));
            bottomPrompt.setLines(expandedLines);
        }
    }


    @Click
    public void onLowPixelHintClick() {
        if (cameraView != null) {
            // The runnable handed to switchCamera shows a single-button dialog.
            cameraView.switchCamera(new Runnable() {
                @Override
                public void run() {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.message(getString(R.string.kyc_camera_front_pixel_low));
                    builder.confirmText(getString(R.string.ok));
                    ConfirmDialog dialog = builder.build();
                    dialog.setShowCancel(false);
                    dialog.show(getSupportFragmentManager());
                }
            });

        }
    }

    public final void updatePrompts(PhotoType type) {
        if (type == PhotoType.Video) { //视频认证提示
            // Only the result 1 shows the record button. Any other result shows a non-cancelable
            // dialog that closes the activity.
            if (AudioPermissionChecker.checkRecordPermission() == 1) {
                recordButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);

                // hideInfo wins over idNumber: with it set, the id block is hidden even when a
                // number is present.
                if (hideInfo) {
                    idInfoContainer.setVisibility(View.GONE);
                } else if (!Utils.isEmpty(idNumber)) { //有证件号，显示证件号
                    topPrompt.setText(R.string.kyc_id_verification_in_video_prompt_top);
                    centerPrompt.setText("* " + getString(R.string.kyc_pure_verification_in_video_prompt_center));
                    bottomPrompt.setText("* " + idNumber);
                    //listen to line count change
                    bottomPrompt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            bottomPrompt.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            collapsedLines = bottomPrompt.getLineCount();
                        }
                    });

                    expandArrow.setVisibility(View.VISIBLE);
                } else {
                    topPrompt.setText(R.string.kyc_id_verification_in_video_prompt_top);
                    centerPrompt.setText("* " + getString(R.string.kyc_id_verification_in_video_prompt_center));
                    bottomPrompt.setText("* " + getString(R.string.kyc_id_verification_in_video_prompt_bottom));
                }
            } else {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.message(getResources().getString(R.string.request_permission_record_guide_setting));
                ConfirmDialog dialog = builder.build();
                dialog.setCancelable(false);
                dialog.setOnConfirm(new Runnable() {
                         @Override
                         public void run() {
                             UploadPhotoActivity.this.finish();
                         }
                             }
                );
                dialog.show(getSupportFragmentManager());
            }
        } else {
            // Every non-video type hides the bottom prompt and the record button; HandHeld also
            // hides the top and center prompts.
            if (type == PhotoType.HandHeld) { //手持身份证正面照
                topPrompt.setVisibility(View.GONE);
                centerPrompt.setVisibility(View.GONE);

            } else { //一般证件照
                if (isBankCard)//银行卡
                {
                    topPrompt.setText(getString(R.string.kyc_camera_credentials_prompt, getString(R.string.pure_trade_payment_way_payment_bank_card_upload_photo)));
                    centerPrompt.setText(getString(R.string.kyc_camera_prompt));
                } else {
                    // Without an id type, the prompt uses the type's generic name.
                    if (idType == null) { //证件国籍未选
                        topPrompt.setText(type.nameRes());
                        centerPrompt.setText(getString(R.string.kyc_camera_tips));
                    } else { //有选证件国籍
                        topPrompt.setText(getString(R.string.kyc_camera_credentials_prompt, getString(type.foreignNameRes(idType))));
                        centerPrompt.setText(getString(R.string.kyc_camera_prompt));

                    }
                }
                centerPrompt.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            bottomPrompt.setVisibility(View.GONE);
            recordButton.setVisibility(View.GONE);
        }
    }

    public final void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Click
    public void onCloseClick() {
        if (cameraView != null && cameraView.isRecording())
            cameraView.stopRecording();
        if (videoFragment != null && videoFragment.recording)
            videoFragment.stopRecording();
        finish();
    }

    @Click
    public void onConfirmClick() {
        finishWithResult();
    }

    @Click
    public void onRetakeClick() {
        timeLimitTip.setVisibility(View.GONE);
        restartTip.setVisibility(View.GONE);
        cameraSwitchButton.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);

        // Restarts recording through cameraView only; the videoFragment path has no retake.
        // recordButton is already shown even if the start fails.
        if (cameraView != null && cameraView.startRecording()) {
            DisplayMetrics dm = new DisplayMetrics();
            UploadPhotoActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            if (screenWidth > screenHeight) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }

    @Override
    public void onBackPressed() {
        // With no cameraView, back presses are ignored entirely.
        if (cameraView == null) {
            return;
        }
        if (cameraView.isRecording())
            cameraView.stopRecording();
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any pause closes the activity. Unless finishWithResult ran first, the result stays the
     * default RESULT_CANCELED.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (cameraThread != null) {
            cameraThread.quit();
            cameraThread = null;
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraThread = new HandlerThread("cameraThread", Process.THREAD_PRIORITY_BACKGROUND);
        cameraThread.start();

        new Handler(cameraThread.getLooper());
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }
}
