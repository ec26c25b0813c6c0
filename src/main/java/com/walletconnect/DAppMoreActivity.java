package com.walletconnect;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * "More" page of one dapp category (dappType) for a coin (coinCode), titled with the category
 * name (title): the category's DApps from the server.
 */
@EActivity(R.layout.activity_dapp_more)
public class DAppMoreActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar mToolbar;
    @ViewById(R.id.tv_title)
    public TextView mTvTitle;

    @Extra("coinCode")
    public String coinCode;
    @Extra("title")
    public String title;
    @Extra("dappType")
    public int dappType;

    @AfterViews
    public void initViews() {
        if (mToolbar != null) {
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (mTvTitle != null && !TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, DefiChainFragmentBuilder.builder()
                .setCoinCode(coinCode).setDefi(dappType == DefiChainFragment.DAPP_TYPE_DEFI).build()).commit();
    }
}
