package com.walletconnect;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.idverification.KycForeignUserVideoAuthenticationActivity_;
import com.melrofen.activity.kychighlevel.UploadPhotoActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.PhotoType;
import com.melrofen.api.result.ApiError;
import com.melrofen.model.KycIdType;
import com.melrofen.model.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Photo step of the foreign-user KYC for the chosen document: front, back, then the hand-held
 * photo, each taken, checked and saved (uploaded) in turn. After the last one the screen closes
 * with RESULT_OK.
 */
@EActivity(R.layout.activity_kyc_foreign_user_photo_authentication)
public class KycPhotoBaseActivity extends BaseDialogActivity {

    public static final int REQUEST_CAPTURE = 1;

    @Extra("idType")
    public KycIdType idType = KycIdType.IdCard;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.tv_prompt_title)
    public TextView tvPromptTitle;
    @ViewById(R.id.tv_prompt_des)
    public TextView tvPromptDes;
    @ViewById(R.id.iv_photo)
    public ImageView ivPhoto;
    @ViewById(R.id.btn_take)
    public Button btnTake;
    @ViewById(R.id.btn_save)
    public Button btnSave;
    @ViewById(R.id.btn_retake)
    public Button btnRetake;

    public PhotoType currentPhotoType = PhotoType.Front;
    /** Bytes of the capture shown, sent by uploadPhoto. */
    public byte[] photoData;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        resetPhoto();
    }

    /** Shows the sample picture and prompt of the current step, waiting for a capture. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void resetPhoto() {
        photoData = null;
        tvTitle.setText(currentPhotoType.foreignNameRes(idType));
        tvPromptTitle.setText(getString(R.string.kyc_upload_prompt, getString(currentPhotoType.foreignNameRes(idType))));
        tvPromptDes.setText(currentPhotoType.btnAfterTitleNameStr(false, idType));
        ivPhoto.setImageResource(currentPhotoType.getChineseIdCardRes());
        btnTake.setText(currentPhotoType.btnTitleNameRes());
        btnTake.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.GONE);
        btnRetake.setVisibility(View.GONE);
    }

    /** Shows the capture just taken, waiting for save or retake. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void capturePhoto() {
        File file = new File(FileSaver.getDirPath() + File.separator + currentPhotoType.uploadFileName());
        photoData = readFileBytes(file);
        ivPhoto.setImageBitmap(ImageLoader.scaleBitmap(BitmapFactory.decodeFile(file.getPath()),
                ImageLoader.MAX_IMAGE_SIZE, ImageLoader.MAX_IMAGE_SIZE, true));
        btnTake.setVisibility(View.GONE);
        btnSave.setVisibility(View.VISIBLE);
        btnRetake.setVisibility(View.VISIBLE);
    }

    /** Null when the file can't be read. */
    public static byte[] readFileBytes(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
            byte[] buffer = new byte[2048];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void onTakeClick() {
        UploadPhotoActivity_.intent(this).idType(idType).photoType(currentPhotoType).startForResult(REQUEST_CAPTURE);
    }

    public void onRetakeClick() {
        onTakeClick();
    }

    public void onSaveClick() {
        if (photoData == null) {
            return;
        }
        showDefaultWaitDialog();
        uploadPhoto(currentPhotoType);
    }

    @Background
    public void uploadPhoto(PhotoType type) {
        try {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), photoData);
            MultipartBody.Part part = MultipartBody.Part.createFormData("photo_data", System.currentTimeMillis() + ".jpg", body);
            ApiError result = ApiClient2.getService(FaceIdApi.class).uploadPhoto(type.value(), part, User.current().getToken());
            dismissProgressDialog();
            // the server reports a saved photo with code 10199 (as in AuthenticationActivity)
            if (result != null && result.getCode() == 10199) {
                ToastUtils.showSuccess(this, R.string.kyc_take_photo_success);
                onPhotoSaved(type);
            } else {
                ToastUtils.showError(this, result == null ? getString(R.string.network_error) : result.getMessage());
            }
        } catch (RetrofitError e) {
            dismissProgressDialog();
            e.printStackTrace();
            ToastUtils.showError(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    public void onPhotoSaved(PhotoType type) {
        if (type == PhotoType.HandHeld) {
            KycForeignUserVideoAuthenticationActivity_.intentBuilder(this).idType(idType).start();
            setResult(RESULT_OK);
            finish();
            return;
        }
        currentPhotoType = type == PhotoType.Front ? PhotoType.Back : PhotoType.HandHeld;
        resetPhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            capturePhoto();
        }
    }
}
