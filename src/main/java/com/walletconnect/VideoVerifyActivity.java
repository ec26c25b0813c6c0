package com.walletconnect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.idverification.VerifyStateActivity_;
import com.melrofen.activity.kychighlevel.UploadPhotoActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.PhotoType;
import com.melrofen.model.User;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
import com.melrofen.util.Utils;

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
 * Video verification of the KYC levels: shows the bank's tutorial video, records the user's
 * video, saves (uploads) it, and completes; with isSubmit the review state screen follows.
 */
@EActivity(R.layout.activity_video_verify)
public class VideoVerifyActivity extends BaseDialogActivity {

    public static final int REQUEST_CAPTURE = 1;

    @Extra("isSubmit")
    public boolean isSubmit;
    @Extra("pureVideoInfo")
    public PureTradeBankVideoInfo pureVideoInfo;
    /** The OTC order to-do this verification was asked for, when opened from one. */
    @Extra("otcOrderToDoId")
    public Integer otcOrderToDoId;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.fl_save)
    public FrameLayout saveLayout;
    @ViewById(R.id.fl_take)
    public FrameLayout takeLayout;
    @ViewById(R.id.tv_retake)
    public TextView retakeText;
    @ViewById(R.id.tv_complete)
    public TextView completeText;
    @ViewById(R.id.tv_des)
    public TextView desText;
    @ViewById(R.id.tv_video_des)
    public TextView videoDesText;
    @ViewById(R.id.iv_video)
    public ImageView videoImage;
    @ViewById(R.id.fl_result_show)
    public FrameLayout resultLayout;
    @ViewById(R.id.fl_container)
    public FrameLayout containerLayout;
    @ViewById(R.id.fl_bottom)
    public FrameLayout bottomLayout;

    public Bitmap tutorialThumbnail;
    public byte[] videoData;
    public Bitmap videoThumbnail;
    public boolean uploaded;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (pureVideoInfo != null) {
            videoDesText.setText(pureVideoInfo.getBankName());
            if (!Utils.isEmpty(pureVideoInfo.getVideoTutorialUrl())) {
                loadTutorial();
            }
        }
        showVideoResult();
    }

    @Background
    public void loadTutorial() {
        try {
            tutorialThumbnail = Utils.getVideoThumbnail(pureVideoInfo.getVideoTutorialUrl());
            showTutorial();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTutorial() {
        if (tutorialThumbnail != null && videoData == null) {
            videoImage.setImageBitmap(tutorialThumbnail);
        }
    }

    @Click(R.id.fl_take)
    public void onTakeClick() {
        UploadPhotoActivity_.intent(this).photoType(PhotoType.Video).startForResult(REQUEST_CAPTURE);
    }

    @Click(R.id.tv_retake)
    public void onRetakeClick() {
        onTakeClick();
    }

    @OnActivityResult(REQUEST_CAPTURE)
    public void onCaptureResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            uploaded = false;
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

    /** Take until a video is recorded; then its thumbnail with save and retake; complete once saved. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showVideoResult() {
        boolean taken = videoData != null;
        if (taken && videoThumbnail != null) {
            videoImage.setImageBitmap(videoThumbnail);
        }
        takeLayout.setVisibility(taken ? View.GONE : View.VISIBLE);
        resultLayout.setVisibility(taken ? View.VISIBLE : View.GONE);
        saveLayout.setVisibility(taken && !uploaded ? View.VISIBLE : View.GONE);
        retakeText.setVisibility(taken && !uploaded ? View.VISIBLE : View.GONE);
        completeText.setVisibility(uploaded ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.fl_save)
    public void onSaveClick() {
        if (videoData == null) {
            return;
        }
        showDefaultWaitDialog();
        uploadVideo();
    }

    @Background
    public void uploadVideo() {
        try {
            RequestBody body = RequestBody.create(MediaType.parse("video/mpeg"), videoData);
            MultipartBody.Part part = MultipartBody.Part.createFormData("photo_data", System.currentTimeMillis() + ".mp4", body);
            ApiClient2.getService(FaceIdApi.class).uploadPhoto(PhotoType.Video.value(), part, User.current().getToken());
            dismissProgressDialog();
            ToastUtils.showSuccess(this, R.string.kyc_take_photo_success);
            uploaded = true;
            showVideoResult();
        } catch (RetrofitError e) {
            dismissProgressDialog();
            e.printStackTrace();
            ToastUtils.showError(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @Click(R.id.tv_complete)
    public void onCompleteClick() {
        if (isSubmit) {
            VerifyStateActivity_.intentBuilder(this).start();
        }
        setResult(RESULT_OK);
        finish();
    }
}
