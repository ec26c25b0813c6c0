package com.walletconnect;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.idverification.KycFaceIdActivity_;
import com.melrofen.activity.idverification.VerifyStateActivity_;
import com.melrofen.activity.kychighlevel.UploadPhotoActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.PhotoType;
import com.melrofen.api.result.ApiError;
import com.melrofen.model.KycIdType;
import com.melrofen.model.User;
import com.melrofen.model.kyc.FaceIdReadNumber;
import com.melrofen.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * KYC upload flow, one capture per step. The order is Front, Back, HandHeld, then Video only when
 * withVideo is set. With withVideo the flow starts at HandHeld.
 */
@EActivity(R.layout.acticity_authentication)
public class AuthenticationActivity extends BaseDialogActivity {

    @Extra
    public boolean needFaceId;
    @Extra
    public boolean withVideo;
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView promptText;
    @ViewById
    public ImageView photoImage;
    @ViewById
    public LinearLayout photoTypeLayout;
    @ViewById
    public LinearLayout videoLayout;
    @ViewById
    public FrameLayout retryLayout;
    @ViewById
    public FrameLayout actionLayout;
    @ViewById
    public TextView actionButton;
    @ViewById
    public TextView retryButtonLayout;
    @ViewById
    public TextView afterTitleText;

    public LoadingDialog loadingDialog;
    /**
     * Starts true, so a dismissLoading before the first onResume waits for it.
     */
    public boolean isPaused = true;
    /**
     * Set when dismissLoading was skipped while paused; onResume dismisses then.
     */
    private volatile boolean pendingDismiss;

    /**
     * Bytes of the last loaded capture. uploadPhoto sends these, so they must be loaded before
     * submit.
     */
    public byte[] photoData;
    public KycIdType idType = KycIdType.IdCard;
    public PhotoType currentPhotoType;

    /**
     * Request code 3 is matched in onRequestPermissionsResult, which then starts the capture for
     * currentPhotoType. Code 1 results arrive in onActivityResult.
     */
    public void openCamera(PhotoType photoType){
        String[] permissionGroups = new String[]{android.Manifest.permission.CAMERA};
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissionGroups, 3);
        } else {
            UploadPhotoActivity_.intent(this).photoType(photoType).startForResult(1);
        }
    }

    /**
     * Returns null when the file is null or reading throws.
     */
    public final byte[] readFileBytes(File file) {
        if(file == null) return null;
        try {
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream stream = new ByteArrayOutputStream(2048);

            byte[] buffer = new byte[2048];
            int len = -1;
            while( (len = in.read(buffer)) != -1 ){
                stream.write(buffer, 0, len);
            }

            in.close();
            stream.close();
            return stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public final Bitmap loadPhotoBitmap(PhotoType type){
        // For video only a thumbnail is shown, but photoData always receives the full file.
        File file = new File(FileSaver.getDirPath() + File.separator + type.uploadFileName());
        Bitmap bitmap = ImageLoader.scaleBitmap(type != PhotoType.Video ? BitmapFactory.decodeFile(file.getPath()) : ThumbnailUtils.createVideoThumbnail(file.getPath(),
                MediaStore.Images.Thumbnails.MINI_KIND), ImageLoader.MAX_IMAGE_SIZE, ImageLoader.MAX_IMAGE_SIZE, true);
        photoData = readFileBytes(file);
        return bitmap;
    }

    public final void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showExitDialog();
                }
            });
        }
    }

    @AfterViews
    public void initViews(){
        setupToolbar();
        // The video flow skips both ID card sides and opens at the hand-held photo.
        currentPhotoType = !withVideo ? PhotoType.Front : PhotoType.HandHeld;
        promptText.setText(Html.fromHtml(getString(R.string.kyc_upload_prompt, getString(currentPhotoType.foreignNameRes(idType)))));
        photoImage.setImageDrawable(getResources().getDrawable(currentPhotoType.getChineseIdCardRes()));
        actionButton.setText(currentPhotoType.btnTitleNameRes());
    }

    /**
     * With REUSE the method runs directly when already on the UI thread, and is posted to it when
     * called from the background upload.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void advanceStep(){
        if(currentPhotoType == PhotoType.Front){
            currentPhotoType = PhotoType.Back;
            setButtonsVisible(true);
            promptText.setText(Html.fromHtml(getString(R.string.kyc_upload_prompt, getString(currentPhotoType.foreignNameRes(idType)))));
            photoImage.setImageDrawable(getResources().getDrawable(currentPhotoType.getChineseIdCardRes()));
            return;
        }

        if(currentPhotoType == PhotoType.Back){
            // The result is set but the screen stays open. checkFaceId continues from here.
            if(needFaceId){
                setResult(2005);
                return;
            }

            currentPhotoType = PhotoType.HandHeld;
            setButtonsVisible(true);
            promptText.setText(Html.fromHtml(getString(R.string.kyc_upload_prompt, getString(currentPhotoType.foreignNameRes(idType)))));
            photoImage.setImageDrawable(getResources().getDrawable(currentPhotoType.getChineseIdCardRes()));
            return;
        }

        if(currentPhotoType == PhotoType.HandHeld){
            if(withVideo){
                currentPhotoType = PhotoType.Video;
                photoTypeLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                promptText.setText(Html.fromHtml(getString(R.string.kyc_upload_prompt, getString(currentPhotoType.foreignNameRes(idType)))));
                photoImage.setImageDrawable(getResources().getDrawable(currentPhotoType.getChineseIdCardRes()));
                setButtonsVisible(true);
                return;
            }

            // Result 2005 and finish run 400 ms later on the main handler.
            MainHandler.get().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(2005);
                    finish();
                }
            }, 400L);
        }
    }

    public void showExitDialog(){
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.messageRes(R.string.kyc_authentication_finish_alert);
        dialogBuilder.cancelText(getString(R.string.cancel));
        ConfirmDialog confirmDialog = dialogBuilder.build();
        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // Goes to the base back handling directly, because this class's onBackPressed
                // would show this dialog again.
                AuthenticationActivity.super.onBackPressed();
            }
        });
        confirmDialog.show(getSupportFragmentManager());
    }

    @Background
    public void checkFaceId(){
        try {
            FaceIdApi faceIdApi = ApiClient2.getService(FaceIdApi.class);
            FaceIdReadNumber readNumber = faceIdApi.getReadNumber(0);
            dismissLoading();
            if(readNumber == null || Utils.isEmpty(readNumber.getNumber()))
                return;

            // The face-ID screen takes the number to read as its readNumber; it has no token extra.
            KycFaceIdActivity_.intent(this).readNumber(readNumber.getNumber()).startForResult(8001);
        }catch (RetrofitError ex){
            dismissLoading();
            ex.printStackTrace();
            if (!ApiErrorHandler.handle(ex, this, null)) {
                ToastUtils.showError(this, ApiErrorParser.getErrorMessage(ex));
            }
        }
    }

    /**
     * true means waiting for a capture: the action is shown and retry is hidden. false means a
     * capture is loaded and waits for submit or retake.
     */
    public final void setButtonsVisible(boolean show) {
        actionLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        actionButton.setText(currentPhotoType.btnTitleNameRes());
        retryLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        afterTitleText.setText(currentPhotoType.btnAfterTitleNameStr(needFaceId));
        retryButtonLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void reloadPhoto(){
        setButtonsVisible(false);
        photoImage.setImageBitmap(loadPhotoBitmap(currentPhotoType));
    }

    @Click
    public void onTakePhotoClick(){
        openCamera(currentPhotoType);
    }

    @Background
    public void uploadPhoto(PhotoType photoType) {
        FaceIdApi faceIdApi = ApiClient2.getService(FaceIdApi.class);
        try {
            // Video uploads skip the 10199 check and go straight to the verify state screen.
            if(photoType == PhotoType.Video){
                MediaType type = MediaType.parse("video/mpeg");
                RequestBody requestBody = photoData == null ? null : RequestBody.create(type, photoData);
                MultipartBody.Part photoPart = photoData == null ? null : MultipartBody.Part.createFormData("photo_data", System.currentTimeMillis() + ".mp4", requestBody);
                faceIdApi.uploadPhoto(photoType.value(),photoData == null ? null : photoPart, User.current().getToken());
                dismissLoading();
                openVerifyState();
                ToastUtils.showSuccess(this, R.string.kyc_take_photo_success);
                return;
            }

            MediaType type = MediaType.parse("image/jpeg");
            RequestBody requestBody = photoData == null ? null : RequestBody.create(type, photoData);
            MultipartBody.Part photoPart = photoData == null ? null : MultipartBody.Part.createFormData("photo_data", System.currentTimeMillis() + ".jpg", requestBody);
            // A null photoData sends a null part.
            ApiError apiError = faceIdApi.uploadPhoto(photoType.value(), photoData == null ? null : photoPart, User.current().getToken());
            // the server reports a saved photo with code 10199
            if (apiError != null && apiError.getCode() == 10199) {
                ToastUtils.showSuccess(this, R.string.kyc_take_photo_success);
                // After the back photo with face id, loading stays up and checkFaceId dismisses
                // it.
                if (needFaceId && currentPhotoType == PhotoType.Back) {
                    checkFaceId();
                } else {
                    dismissLoading();
                }
                advanceStep();
            } else {
                // A null response is reported as a network error.
                String msg = apiError == null ? getString(R.string.network_error) : apiError.getMessage();
                ToastUtils.showError(this, msg);
                dismissLoading();
            }
        } catch (RetrofitError ex) {
            dismissLoading();
            ex.printStackTrace();
            if (!ApiErrorHandler.handle(ex, this, null)) {
                ToastUtils.showError(this, ApiErrorParser.getErrorMessage(ex));
            }
        }
    }

    @Click
    public void onSubmitClick(){
        // Kept in a field so dismissLoading can close it when the upload ends.
        loadingDialog = LoadingDialogBuilder.builder().build();
        loadingDialog.show(getSupportFragmentManager());
        uploadPhoto(currentPhotoType);
    }

    @Click
    public void onRetakeClick(){
        openCamera(currentPhotoType);
    }

    public final void openVerifyState(){
        VerifyStateActivity_.intentBuilder(this).startForResult(8001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // coming back from face id or verify state always closes this screen
        if(requestCode == 8001) {
            setResult(2223);
            finish();
            return;
        }
        // Only RESULT_OK loads the capture. A cancelled capture keeps the current step and
        // buttons.
        if (resultCode == RESULT_OK) {
            if(currentPhotoType == PhotoType.Video){
                reloadPhoto();
                return;
            }
            setButtonsVisible(false);
            photoImage.setImageBitmap(loadPhotoBitmap(currentPhotoType));
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        if (pendingDismiss) {
            pendingDismiss = false;
            dismissLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    public final void dismissLoading() {
        // Deferred while paused; onResume dismisses the dialog then.
        if (isPaused) {
            pendingDismiss = true;
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the code from openCamera. On grant the capture starts for the current step. On
        // denial a dialog with the camera permission guide is shown.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                UploadPhotoActivity_.intent(this).photoType(currentPhotoType).startForResult(1);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConfirmDialogBuilder.DialogBuilder cb = ConfirmDialogBuilder.builder();
                        cb.messageText(getResources().getString(R.string.request_permission_camera_guide_setting));
                        cb.build().show(getSupportFragmentManager());
                    }
                });
            }
        }
    }
}
