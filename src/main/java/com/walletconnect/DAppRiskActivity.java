package com.walletconnect;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Dapp risk notice: shows the risk text (riskInfo) the risk check gave for a dapp.
 */
@EActivity(R.layout.activity_dapp_risk)
public class DAppRiskActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar mToolbar;
    @ViewById(R.id.tv_message)
    public TextView mMessageView;

    @Extra("riskInfo")
    public String riskInfo;

    @AfterViews
    public void initViews() {
        if (mToolbar != null) {
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (mMessageView != null) {
            mMessageView.setText(riskInfo);
        }
    }
}
