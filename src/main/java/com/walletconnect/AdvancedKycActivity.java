package com.walletconnect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.model.kyc.KycVerifyInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Advanced KYC: the user picks a photo of the document (request 8), sees it, and submits it.
 * The layout names only an image area, tip, warning and submit, so the document is one
 * photo from the gallery, sent as base64 JPEG.
 */
@EActivity(R.layout.activity_advanced_kyc)
public class AdvancedKycActivity extends BaseDialogActivity {

    public static final int REQUEST_PICK_IMAGE = 8;

    @Extra("isForeign")
    public boolean isForeign;
    @Extra("kycVerifyInfo")
    public KycVerifyInfo kycVerifyInfo;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rl_image)
    public RelativeLayout imageLayout;
    @ViewById(R.id.tv_tip)
    public TextView tipText;
    @ViewById(R.id.tv_warning)
    public TextView warningText;

    /** The picked photo as JPEG, ready to send; null until one is picked. */
    public byte[] imageData;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tipText.setText(isForeign ? R.string.kyc_x_id_verification_tips : R.string.kyc_id_verification_tips);
        warningText.setText(R.string.kyc_warning_title);
    }

    /** Without a photo it asks for one; with one it sends it. */
    @Click(R.id.btn_submit)
    public void onSubmitClick() {
        if (imageData == null) {
            pickImage(this, REQUEST_PICK_IMAGE);
            return;
        }
        showDefaultWaitDialog();
        uploadImage(Base64.encodeToString(imageData, Base64.NO_WRAP));
    }

    public static void pickImage(android.app.Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    /** The bytes behind a picked content address, or null. */
    public static byte[] readUri(android.content.Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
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

    /** A picture scaled to at most ImageLoader.MAX_IMAGE_SIZE and stored as JPEG; null when it isn't one. */
    public static byte[] toJpeg(byte[] bytes) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return null;
        }
        bitmap = ImageLoader.scaleBitmap(bitmap, ImageLoader.MAX_IMAGE_SIZE, ImageLoader.MAX_IMAGE_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    /** Shows a photo in the image area, in place of what was there. */
    public static void showImage(RelativeLayout layout, byte[] jpeg) {
        ImageView imageView = new ImageView(layout.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        layout.removeAllViews();
        layout.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @OnActivityResult(REQUEST_PICK_IMAGE)
    public void onImagePicked(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        byte[] bytes = readUri(this, data.getData());
        if (bytes != null) {
            prepareImage(bytes);
        }
    }

    @Background
    public void prepareImage(byte[] bytes) {
        byte[] jpeg = toJpeg(bytes);
        if (jpeg != null) {
            onImageReady(jpeg);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onImageReady(byte[] result) {
        imageData = result;
        showImage(imageLayout, result);
    }

    @Background
    public void uploadImage(String encodedImage) {
        try {
            ApiError result = ApiClient2.getService(KycApi.class).uploadAdvancedKycPhoto(encodedImage, isForeign);
            dismissProgressDialog();
            // Code 200 counts as success, as for verifyIdcard in KycVerifyActivity.
            if (result != null && result.getCode() == 200) {
                onUploaded();
            } else {
                ToastUtils.showError(this, result == null ? getString(R.string.network_error) : result.getMessage());
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showError(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread
    public void onUploaded() {
        ToastUtils.showSuccess(this, R.string.kyc_take_photo_success);
        setResult(RESULT_OK);
        finish();
    }
}
