package com.walletconnect;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The tips shown before a new wallet's mnemonic is written down (or a BITHD device's backup is
 * made); OK tells the caller to go on to the backup itself.
 */
@EActivity(R.layout.activity_backup_mnemonic_remind)
public class BackupMnemonicRemindActivity extends BaseDialogActivity {
    @Extra("isBithdBackup")
    public boolean isBithdBackup;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.iv_icon)
    public ImageView iconView;
    @ViewById(R.id.tv_one_des)
    public TextView firstTipView;
    @ViewById(R.id.tv_two_des)
    public TextView secondTipView;
    @ViewById(R.id.btn_ok)
    public Button okButton;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Click(R.id.btn_ok)
    public void onOkClicked() {
        setResult(RESULT_OK);
        finish();
    }
}
