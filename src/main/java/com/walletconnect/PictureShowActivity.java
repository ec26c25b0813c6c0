package com.walletconnect;

import android.widget.ImageView;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shows one picture, given by its URL, full width; a tap on it closes the screen.
 */
@EActivity(R.layout.activity_picture_show)
public class PictureShowActivity extends BaseDialogActivity {
    @Extra("picUrl")
    public String picUrl;
    @ViewById(R.id.iv_photo)
    public ImageView photoView;

    @AfterViews
    public void showPicture() {
        ImageLoader.load(this, picUrl, null, photoView);
        // The tap closes the viewer (the layout has no toolbar or close button).
        photoView.setOnClickListener(v -> finish());
    }
}
