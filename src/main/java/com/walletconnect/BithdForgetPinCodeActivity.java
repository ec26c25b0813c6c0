package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.RecoverOtherSeedActivity;
import com.melrofen.activity.RecoverOtherSeedActivity_;
import com.melrofen.bithd.connection.BithdForceWipePinCodeActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Forgotten hardware wallet PIN: the device can be reset once the account's seed is verified
 * (with the normal account's token as source), or force wiped. Either way ends with RESULT_OK.
 */
@EActivity(R.layout.activity_bithd_forget_pin_code)
public class BithdForgetPinCodeActivity extends BaseDialogActivity {
    public static final int REQUEST_VERIFY_SEED = 7072;
    public static final int REQUEST_FORCE_WIPE = 7074;

    @Extra("bithdNormalAccountToken")
    public String normalAccountToken;
    @Extra("bithdFirmwareVersion")
    public int firmwareVersion;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_reset)
    public TextView resetView;
    @ViewById(R.id.tv_des)
    public TextView descriptionView;
    @ViewById(R.id.iv_logo)
    public ImageView logoView;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        descriptionView.setText(R.string.pin_code_forget_init_des);
    }

    @Click(R.id.tv_reset)
    public void onResetClicked() {
        RecoverOtherSeedActivity_.intentBuilder(this)
                .operation(RecoverOtherSeedActivity.Operation.BithdWipeVerify)
                .normalAccountToken(normalAccountToken)
                .startForResult(REQUEST_VERIFY_SEED);
    }

    @Click(R.id.iv_logo)
    public void onLogoClicked() {
        BithdForceWipePinCodeActivity_.intent(this).startForResult(REQUEST_FORCE_WIPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A verified seed or a confirmed force wipe both leave the device without its PIN.
        if ((requestCode == REQUEST_VERIFY_SEED || requestCode == REQUEST_FORCE_WIPE) && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
