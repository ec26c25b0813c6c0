package com.walletconnect;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.kychighlevel.UploadPhotoActivity_;
import com.melrofen.activity.puretrade.PureTradeUploadSuccessActivity_;
import com.melrofen.activity.puretrade.PureTradeUploadVideoActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.PhotoType;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
import com.melrofen.model.puretrade.PureTradeUploadInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Lets the user photograph a bank card for uploadId and upload it. If the server then lists bank
 * videos, it moves on to video upload; otherwise it submits the photo and shows the success
 * screen.
 */
@EActivity(R.layout.activity_pure_trade_upload_photo)
public class PureTradeUploadPhotoActivity extends BaseDialogActivity {

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public Button uploadButton;
    @ViewById
    public Button takePhotoButton;
    @ViewById
    public Button nextButton;
    @ViewById
    public ImageView photoImage;
    @ViewById
    public TextView tipText;
    @Extra
    public int uploadId;

    /**
     * Starts true so resumeOrRetry leaves the dialog alone until the first onResume.
     */
    public boolean isPaused = true;
    public byte[] photoBytes;
    /**
     * Stays null until an upload succeeds. Once set, Next skips the upload and goes straight to
     * fetching the video list.
     */
    public Long uploadedPhotoId;

    /**
     * Tells the camera screen what to capture and which saved file loadPhotoBitmap reads back, so
     * both must agree.
     */
    public PhotoType photoType = PhotoType.Front;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    // Hides the progress dialog unless the activity is paused.
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void resumeOrRetry() {
        // The wait dialog is only dismissed while the activity is in the foreground; a paused
        // activity keeps it showing.
        if (!isPaused) {
            dismissProgressDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] premissions, int[] grantResults) {
        // 7018 must match the request code used in checkCameraPermissions.
        if (requestCode != 7018) {
            return;
        }

        // Every requested permission must be granted, and the first denial shows the settings
        // guide and stops. An empty result array is treated as a denial.
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.setMessage(getResources().getString(R.string.request_permission_camera_guide_setting));
                    builder.build().show(getSupportFragmentManager());
                    return;
                }
            }
            openCamera();
        } else {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(getResources().getString(R.string.request_permission_camera_guide_setting));
            builder.build().show(getSupportFragmentManager());
        }

    }

    public final void checkCameraPermissions() {
        // Both camera and storage are required. If either is missing, both are requested again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, 7018);
        }
    }

    /**
     * Reads the whole file into memory in 2048-byte chunks. Returns null for a null file or on any
     * read error.
     */
    public final byte[] readFileBytes(File file) {
        if (file == null) {
            return null;
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(2048);
            byte[] b = new byte[2048];
            int len;
            while ((len = fis.read(b)) != -1) {
                bos.write(b, 0, len);
            }
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Click
    public void onTakePhotoClick() {
        checkCameraPermissions();
    }

    @Click
    public void onRetakePhotoClick() {
        checkCameraPermissions();
    }

    public final Bitmap loadPhotoBitmap(PhotoType photoType) {
        // This path must match where the camera screen saves the capture for this photo type.
        File photo = new File(FileSaver.getDirPath() + File.separator + photoType.uploadFileName());
        Bitmap photoBitmap;
        // The Video type gets a thumbnail taken from the video; every other type is decoded as an
        // image file.
        if (photoType == PhotoType.Video) {
            photoBitmap = ThumbnailUtils.createVideoThumbnail(photo.getPath(),
                    MediaStore.Images.Thumbnails.MINI_KIND);
        } else {
            photoBitmap = BitmapFactory.decodeFile(photo.getPath());
        }
        photoBitmap = ImageLoader.scaleBitmap(photoBitmap, ImageLoader.MAX_IMAGE_SIZE, ImageLoader.MAX_IMAGE_SIZE, true);
        // Side effect: photoBytes becomes the raw file bytes, and those are what gets uploaded,
        // not the preprocessed bitmap.
        photoBytes = readFileBytes(photo);
        return photoBitmap;
    }

    public final void openCamera() {
        // 7017 must match the code on onTakePhotoResult.
        UploadPhotoActivity_.intent(this).photoType(photoType).isPureBankCardPhoto(true).startForResult(7017);
    }

    @OnActivityResult(7017)
    public void onTakePhotoResult(int resultCode, Intent data) {
        // A cancelled capture leaves the previous photo and button state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        photoImage.setImageBitmap(loadPhotoBitmap(photoType));
        updateButtons(false);
    }

    @Click
    public void onNextClick() {
        if (uploadedPhotoId != null) {
            showDefaultWaitDialog();
            fetchBankVideoList();
        } else {
            // Without a captured photo there is nothing to upload, so only a prompt is shown.
            if (photoBytes == null) {
                ToastUtils.showResToast(this, R.string.pure_trade_payment_way_payment_bank_card_upload_photo_title);
                return;
            }
            showDefaultWaitDialog();
            uploadPhoto();
        }
    }

    public void setupToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
    }

    @AfterViews
    public void initViews() {
        setupToolbar();
        tipText.setText(Html.fromHtml(getString(R.string.kyc_upload_prompt, getString(R.string.pure_trade_payment_way_payment_bank_card_upload_photo_des))));
        updateButtons(true);
    }

    /**
     * true shows only the upload button; false hides it and shows the retake and next buttons.
     */
    public final void updateButtons(boolean initial) {
        uploadButton.setVisibility(initial ? View.VISIBLE : View.GONE);
        uploadButton.setText(getString(R.string.kyc_upload_btn, getString(R.string.pure_trade_payment_way_payment_bank_card_upload_photo)));
        takePhotoButton.setVisibility(initial ? View.GONE : View.VISIBLE);
        // Adds a separating space only in an English locale.
        takePhotoButton.setText(String.format("%s%s%s", getString(R.string.kyc_take_photo_use),
                WalletTextUtils.isEnglishLocale() ? " " : "",
                getString(R.string.guide_next)));
        nextButton.setVisibility(initial ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public void showExitDialog() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessageRes(R.string.kyc_authentication_finish_alert);
        builder.setCancelText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // Calls the superclass directly, because this class's onBackPressed would open
                // this dialog again.
                PureTradeUploadPhotoActivity.super.onBackPressed();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Background
    public void uploadPhoto() {
        BankVideoApi bankVideoApi = ApiClient2.getService(BankVideoApi.class);
        try {
            String photoContentType = "image/jpeg";
            RequestBody requestFile = RequestBody.create(MediaType.parse(photoContentType), photoBytes);
            String name = System.currentTimeMillis() + ".jpg";
            MultipartBody.Part multipartFront = MultipartBody.Part.createFormData("photo_data", name, requestFile);
            PureTradeUploadInfo photoResult = bankVideoApi.uploadPhotoData(uploadId,
                    1, photoBytes == null ? null : multipartFront);
            if (photoResult != null) {
                uploadedPhotoId = photoResult.getId();
                fetchBankVideoList();
            } else {
                ToastUtils.showResToast(this, R.string.import_hd_key_detect_error);
                resumeOrRetry();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            // If ApiErrorHandler does not handle the error, the server's message is shown. In both
            // cases the wait dialog is dismissed.
            if (!ApiErrorHandler.handle(e, this, null)) {
                ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
            }
            resumeOrRetry();
        }
    }

    @Background
    public void fetchBankVideoList() {
        BankVideoApi bankVideoApi = ApiClient2.getService(BankVideoApi.class);
        try {
            ArrayList<PureTradeBankVideoInfo> videoInfos = bankVideoApi.getBankVideoList(uploadId);
            // A non-empty list leads to video upload; a null or empty list submits the photo
            // directly.
            if (videoInfos != null && videoInfos.size() > 0) {
                goToVideoUpload(videoInfos);
                resumeOrRetry();
            } else {
                submitPhotoResult();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (!ApiErrorHandler.handle(e, this, null)) {
                ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
            }
            resumeOrRetry();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showUploadSuccess() {
        PureTradeUploadSuccessActivity_.intentBuilder(this).start();
        // This activity finishes 400 ms after the success screen is started, not at once.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                PureTradeUploadPhotoActivity.this.finish();
            }
        }, 400);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void goToVideoUpload(ArrayList<PureTradeBankVideoInfo> bankVideoList) {
        PureTradeUploadVideoActivity_.intent(this).bankCardId(uploadId).infos(bankVideoList)
                .start();
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                PureTradeUploadPhotoActivity.this.finish();
            }
        }, 400);
    }

    public void submitPhotoResult() {
        BankVideoApi bankVideoApi = ApiClient2.getService(BankVideoApi.class);
        try {
            bankVideoApi.submitPhoto(uploadedPhotoId);
            resumeOrRetry();
            showUploadSuccess();
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (!ApiErrorHandler.handle(e, this, null)) {
                ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
            }
            resumeOrRetry();
        }
    }
}
