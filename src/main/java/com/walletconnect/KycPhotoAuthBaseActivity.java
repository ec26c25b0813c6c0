package com.walletconnect;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.kychighlevel.UploadPhotoActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.PhotoType;
import com.melrofen.api.result.ApiError;
import com.melrofen.model.KycIdType;
import com.melrofen.model.User;

import java.io.File;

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
 * Photo step of the KYC X flow for the chosen document: front, back, then the hand-held photo,
 * each taken, checked and saved (uploaded) in turn; finishAuth closes with RESULT_OK.
 */
@EActivity(R.layout.activity_kyc_x_user_photo_auth)
public class KycPhotoAuthBaseActivity extends BaseDialogActivity {

    public static final int REQUEST_CAPTURE = 1;

    @Extra("idType")
    public KycIdType idType = KycIdType.IdCard;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_prompt_title)
    public TextView promptTitleView;
    @ViewById(R.id.iv_photo)
    public ImageView photoView;
    @ViewById(R.id.btn_take)
    public Button takeButton;
    @ViewById(R.id.btn_save)
    public Button saveButton;
    @ViewById(R.id.btn_retake)
    public Button retakeButton;

    public PhotoType currentPhotoType = PhotoType.Front;
    /** Bytes of the capture shown (null while waiting for one), sent by uploadPhoto. */
    public byte[] photoData;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        refreshUi();
    }

    /** Shows the current step: its sample and take button, or the capture with save/retake. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshUi() {
        titleView.setText(currentPhotoType.foreignNameRes(idType));
        promptTitleView.setText(getString(R.string.kyc_upload_prompt, getString(currentPhotoType.foreignNameRes(idType))));
        boolean taken = photoData != null;
        if (taken) {
            File file = new File(FileSaver.getDirPath() + File.separator + currentPhotoType.uploadFileName());
            photoView.setImageBitmap(ImageLoader.scaleBitmap(BitmapFactory.decodeFile(file.getPath()),
                    ImageLoader.MAX_IMAGE_SIZE, ImageLoader.MAX_IMAGE_SIZE, true));
        } else {
            photoView.setImageResource(currentPhotoType.getChineseIdCardRes());
            takeButton.setText(currentPhotoType.btnTitleNameRes());
        }
        takeButton.setVisibility(taken ? View.GONE : View.VISIBLE);
        saveButton.setVisibility(taken ? View.VISIBLE : View.GONE);
        retakeButton.setVisibility(taken ? View.VISIBLE : View.GONE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void finishAuth() {
        setResult(RESULT_OK);
        finish();
    }

    @Click(R.id.btn_take)
    public void onTakeClick() {
        UploadPhotoActivity_.intent(this).idType(idType).photoType(currentPhotoType).startForResult(REQUEST_CAPTURE);
    }

    @Click(R.id.btn_retake)
    public void onRetakeClick() {
        onTakeClick();
    }

    @Click(R.id.btn_save)
    public void onSaveClick() {
        if (photoData == null) {
            return;
        }
        showDefaultWaitDialog();
        uploadPhoto(currentPhotoType);
    }

    @Background
    public void uploadPhoto(PhotoType photoType) {
        try {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), photoData);
            MultipartBody.Part part = MultipartBody.Part.createFormData("photo_data", System.currentTimeMillis() + ".jpg", body);
            ApiError result = ApiClient2.getService(FaceIdApi.class).uploadPhoto(photoType.value(), part, User.current().getToken());
            dismissProgressDialog();
            // the server reports a saved photo with code 10199 (as in AuthenticationActivity)
            if (result != null && result.getCode() == 10199) {
                ToastUtils.showSuccess(this, R.string.kyc_take_photo_success);
                if (photoType == PhotoType.HandHeld) {
                    finishAuth();
                    return;
                }
                currentPhotoType = photoType == PhotoType.Front ? PhotoType.Back : PhotoType.HandHeld;
                photoData = null;
                refreshUi();
            } else {
                ToastUtils.showError(this, result == null ? getString(R.string.network_error) : result.getMessage());
            }
        } catch (RetrofitError e) {
            dismissProgressDialog();
            e.printStackTrace();
            ToastUtils.showError(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            File file = new File(FileSaver.getDirPath() + File.separator + currentPhotoType.uploadFileName());
            photoData = KycPhotoBaseActivity.readFileBytes(file);
            refreshUi();
        }
    }
}
