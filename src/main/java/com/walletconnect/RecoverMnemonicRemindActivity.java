package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.mnemonic.RecoverAdvancedOptionsActivity_;
import com.melrofen.activity.RecoverOtherSeedActivity;
import com.melrofen.activity.RecoverOtherSeedActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The choice of how to recover a wallet: from its mnemonic (the wallet button; the advanced
 * options recover a passphrase-protected one or an old seed QR code) or from a BITHD device. The recovery screen takes
 * this one's place and answers the caller itself; the device choice answers RESULT_CONNECT_BITHD.
 */
@EActivity(R.layout.activity_recover_mnemonic_remind)
public class RecoverMnemonicRemindActivity extends BaseDialogActivity {
    public static final int RESULT_CONNECT_BITHD = 7040;

    @Extra("isBithdBackup")
    public boolean bithdBackup;
    @Pref
    public AppPreferences_ appPreferences;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_advanced_options)
    public TextView advancedOptionsView;
    @ViewById(R.id.tv_one_des)
    public TextView oneDesView;
    @ViewById(R.id.tv_two_des)
    public TextView twoDesView;
    @ViewById(R.id.iv_icon)
    public ImageView iconView;
    @ViewById(R.id.btn_wallet)
    public Button walletButton;
    @ViewById(R.id.btn_hardware_wallet)
    public Button hardwareWalletButton;

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Click(R.id.btn_wallet)
    public void onWalletClicked() {
        RecoverOtherSeedActivity_.intentBuilder(this).operation(RecoverOtherSeedActivity.Operation.Recover)
                .flags(Intent.FLAG_ACTIVITY_FORWARD_RESULT).start();
        finish();
    }

    @Click(R.id.tv_advanced_options)
    public void onAdvancedOptionsClicked(View view) {
        RecoverAdvancedOptionsActivity_.recoverAdvancedOptionsIntentBuilder(this)
                .flags(Intent.FLAG_ACTIVITY_FORWARD_RESULT).start();
        finish();
    }

    @Click(R.id.btn_hardware_wallet)
    public void onHardwareWalletClicked() {
        setResult(RESULT_CONNECT_BITHD);
        finish();
    }
}
