package com.walletconnect;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.discover.DcTrend;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/** A share card of a discover news item (extra "trend"); the share button sends its picture. */
@EActivity(R.layout.activity_dc_trend_share)
public class DcTrendShareActivity extends BaseDialogActivity {

    @Extra("trend")
    public DcTrend trend;

    @ViewById(R.id.sl_share_content)
    public ScrollView shareContent;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_content)
    public TextView contentText;
    @ViewById(R.id.tv_at)
    public TextView timeText;
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        if (trend == null) {
            return;
        }
        titleText.setText(trend.getTitle());
        contentText.setText(trend.getContent());
        timeText.setText(trend.getTime());
    }

    @Click(R.id.btn_share)
    public void onShareClick() {
        ScreenshotUtils.share(this, shareContent.getChildAt(0));
    }
}
