package com.walletconnect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.discover.DcProject;
import com.melrofen.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * An investor of a discover project (extra "investors"): name, introduction and picture.
 * The picture is fetched in the background; tapping it fetches it again (a retry).
 */
@EActivity(R.layout.activity_dc_project_investor)
public class DcProjectInvestorActivity extends BaseDialogActivity {

    @Extra("investors")
    public DcProject.Investors investor;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_investor_name)
    public TextView nameText;
    @ViewById(R.id.tv_investor_content)
    public TextView contentText;
    @ViewById(R.id.iv_investor_img)
    public ImageView investorImage;

    public Bitmap image;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        if (investor == null) {
            return;
        }
        nameText.setText(investor.getName());
        contentText.setText(investor.getContent());
        loadImage();
    }

    @Click(R.id.iv_investor_img)
    public void onImageClick() {
        if (image == null) {
            loadImage();
        }
    }

    @Background
    public void loadImage() {
        if (investor == null || Utils.isEmpty(investor.getImage())) {
            return;
        }
        try (InputStream in = new URL(investor.getImage()).openStream()) {
            image = BitmapFactory.decodeStream(in);
            showImage();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showImage() {
        if (image != null) {
            investorImage.setImageBitmap(image);
        }
    }
}
