package com.walletconnect;

import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The recording tutorials of the banks (infos) whose video the user is about to upload; "next"
 * goes back to the upload screen.
 */
@EActivity(R.layout.activity_pure_trade_upload_video_tutorials)
public class PureTradeUploadVideoTutorialsActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @Extra("infos")
    public ArrayList<PureTradeBankVideoInfo> infos;
    @ViewById(R.id.lv)
    public ListView listView;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView.setAdapter(new PureTradeBankVideoAdapter(infos));
    }

    @Click(R.id.tv_next)
    public void onNextClick() {
        finish();
    }
}
