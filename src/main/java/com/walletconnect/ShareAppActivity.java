package com.walletconnect;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Share card of the app: its download url with a QR code of it. The card (fl_content) can be
 * saved to the gallery or handed to another app as a picture.
 */
@EActivity(R.layout.activity_share_app)
public class ShareAppActivity extends BaseDialogActivity {
    @Extra("url")
    public String url;

    @ViewById(R.id.fl_content)
    public FrameLayout contentLayout;
    @ViewById(R.id.iv_title)
    public ImageView titleImage;
    @ViewById(R.id.iv_url_qr)
    public ImageView urlQrImage;
    @ViewById(R.id.iv_logo)
    public ImageView logoImage;
    @ViewById(R.id.tv_logo_url)
    public TextView logoUrlText;
    @ViewById(R.id.tv_url)
    public TextView urlText;
    @ViewById(R.id.tv_des)
    public TextView descriptionText;

    @AfterViews
    public void initViews() {
        String shareUrl = url == null ? "" : url;
        urlText.setText(shareUrl);
        logoUrlText.setText(shareUrl);
        urlQrImage.setImageBitmap(QrCodeGenerator.encode(shareUrl, BrowserUtils.dpToPx(160.0F)));
    }

    @Click(R.id.tv_album)
    public void onAlbumClick() {
        saveToAlbum();
    }

    @Click(R.id.tv_more)
    public void onMoreClick() {
        ScreenshotUtils.share(this, contentLayout);
    }

    @Click(R.id.tv_cancel)
    public void onCancelClick() {
        finish();
    }

    /** The card as a picture in the gallery; the outcome is told with a toast. */
    @Background
    public void saveToAlbum() {
        String saved = null;
        try {
            Bitmap picture = ScreenshotUtils.draw(contentLayout);
            saved = MediaStore.Images.Media.insertImage(getContentResolver(), picture,
                    "share_" + System.currentTimeMillis(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        showMessage(getString(saved != null ? R.string.share_app_saved : R.string.util_screenshot_failed));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showMessage(String text) {
        ToastUtils.show(this, text);
    }
}
