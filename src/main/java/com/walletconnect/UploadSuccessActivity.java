package com.walletconnect;

import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shown after the pure-trade photo or video has been uploaded for review; for an identity check
 * (isKyc) the text tells of the verification instead. Back closes it.
 */
@EActivity(R.layout.activity_pure_trade_upload_success)
public class UploadSuccessActivity extends BaseDialogActivity {
    @Extra("isKyc")
    public boolean isKyc;
    @ViewById(R.id.tv_des)
    public TextView descriptionText;

    @AfterViews
    public void initViews() {
        if (isKyc && descriptionText != null) {
            descriptionText.setText(R.string.kyc_authentication_finish_alert);
        }
    }

    @Click(R.id.tv_back)
    public void onBackClick() {
        finish();
    }
}
