package com.walletconnect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.idverification.VerifyStateActivity_;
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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Video step of the foreign-user KYC: record a verification video, check its thumbnail, then save
 * (upload) it. With isSubmit the review state screen opens afterwards; the screen closes with
 * RESULT_OK.
 */
@EActivity(R.layout.activity_kyc_foreign_user_video_authentication)
public class KycForeignUserVideoAuthenticationActivity extends BaseDialogActivity {

    public static final int REQUEST_CAPTURE = 1;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.btn_take)
    public Button takeButton;
    @ViewById(R.id.btn_retake)
    public Button retakeButton;
    @ViewById(R.id.btn_save)
    public Button saveButton;
    @ViewById(R.id.tv_hurry_review)
    public TextView hurryReviewView;
    @ViewById(R.id.tv_prompt)
    public TextView promptView;
    @ViewById(R.id.iv_video)
    public ImageView videoSampleView;
    @ViewById(R.id.iv_video_result)
    public ImageView videoResultView;
    @ViewById(R.id.fl_result_show)
    public FrameLayout resultLayout;
    @ViewById(R.id.fl_container)
    public FrameLayout sampleLayout;

    @Extra("isSubmit")
    public boolean isSubmit;
    @Extra("idType")
    public KycIdType idType = KycIdType.IdCard;

    public byte[] videoData;
    public Bitmap videoThumbnail;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        promptView.setText(getString(R.string.kyc_upload_prompt, getString(PhotoType.Video.foreignNameRes(idType))));
        // The "hurry review" note is only for the submitting (last) step
        hurryReviewView.setVisibility(isSubmit ? View.VISIBLE : View.GONE);
        showVideoResult();
    }

    @Click(R.id.btn_take)
    public void onTakeClick() {
        UploadPhotoActivity_.intent(this).idType(idType).photoType(PhotoType.Video).startForResult(REQUEST_CAPTURE);
    }

    @Click(R.id.btn_retake)
    public void onRetakeClick() {
        onTakeClick();
    }

    @Click(R.id.btn_save)
    public void onSaveClick() {
        if (videoData == null) {
            return;
        }
        showDefaultWaitDialog();
        uploadVideo(PhotoType.Video);
    }

    @OnActivityResult(REQUEST_CAPTURE)
    public void onCaptureResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            loadVideo();
        }
    }

    /** Reads the recorded file and its thumbnail off the main thread. */
    @Background
    public void loadVideo() {
        File file = new File(FileSaver.getDirPath() + File.separator + PhotoType.Video.uploadFileName());
        videoData = KycPhotoBaseActivity.readFileBytes(file);
        videoThumbnail = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        showVideoResult();
    }

    /** Sample and take button until a video is loaded; then its thumbnail with save and retake. */
    @UiThread
    public void showVideoResult() {
        boolean taken = videoData != null;
        if (taken && videoThumbnail != null) {
            videoResultView.setImageBitmap(videoThumbnail);
        }
        sampleLayout.setVisibility(taken ? View.GONE : View.VISIBLE);
        resultLayout.setVisibility(taken ? View.VISIBLE : View.GONE);
        takeButton.setVisibility(taken ? View.GONE : View.VISIBLE);
        saveButton.setVisibility(taken ? View.VISIBLE : View.GONE);
        retakeButton.setVisibility(taken ? View.VISIBLE : View.GONE);
    }

    @Background
    public void uploadVideo(PhotoType type) {
        try {
            RequestBody body = RequestBody.create(MediaType.parse("video/mpeg"), videoData);
            MultipartBody.Part part = MultipartBody.Part.createFormData("photo_data", System.currentTimeMillis() + ".mp4", body);
            ApiError result = ApiClient2.getService(FaceIdApi.class).uploadPhoto(type.value(), part, User.current().getToken());
            dismissProgressDialog();
            // As in AuthenticationActivity, a video upload that returns counts as saved.
            ToastUtils.showSuccess(this, R.string.kyc_take_photo_success);
            onVideoSaved();
        } catch (RetrofitError e) {
            dismissProgressDialog();
            e.printStackTrace();
            ToastUtils.showError(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread
    public void onVideoSaved() {
        if (isSubmit) {
            VerifyStateActivity_.intentBuilder(this).start();
        }
        setResult(RESULT_OK);
        finish();
    }
}
