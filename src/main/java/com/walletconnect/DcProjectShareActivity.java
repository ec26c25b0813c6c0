package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.discover.DcProject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/** A share card of a discover project (extra "dcProject"); the share area sends its picture. */
@EActivity(R.layout.activity_dc_project_share)
public class DcProjectShareActivity extends BaseDialogActivity {

    @Extra("dcProject")
    public DcProject project;

    @ViewById(R.id.sl_shear_content)
    public View shareContent;
    @ViewById(R.id.tv_project_name)
    public TextView nameText;
    @ViewById(R.id.tv_project_introduction)
    public TextView introductionText;
    @ViewById(R.id.tv_project_detail)
    public TextView detailText;
    @ViewById(R.id.iv_project_logo)
    public ImageView logoImage;
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        if (project == null) {
            return;
        }
        nameText.setText(project.getName());
        introductionText.setText(project.getIntroduction());
        detailText.setText(project.getDetail());
        ImageLoader.load(this, project.getLogo(), null, logoImage);
    }

    @Click(R.id.ll_share)
    public void onShareClick() {
        ScreenshotUtils.share(this, ((ViewGroup) shareContent).getChildAt(0));
    }
}
