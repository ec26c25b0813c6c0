package com.walletconnect;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The approval check found no risky contract approvals for address; the result card can be shared
 * as a picture.
 */
@EActivity(R.layout.activity_detect_approval_contract_safety)
public class DetectApprovalContractSafetyActivity extends BaseDialogActivity {
    @Extra("address")
    public String address;

    @ViewById(R.id.rl_content)
    public RelativeLayout contentLayout;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_address)
    public TextView addressView;
    @ViewById(R.id.iv_bg)
    public ImageView backgroundView;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        addressView.setText(address);
    }

    @Click(R.id.iv_share)
    public void onShareClick() {
        ScreenshotUtils.share(this, contentLayout);
    }
}
