package com.walletconnect;

import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.activity.piebank.CoinInOrOutDetailActivity_;
import com.melrofen.activity.piebank.WithdrawWithAddressActivity_;
import com.melrofen.model.CoinAssetsFlow;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The deposits and withdrawals of one coin held by the app (coinCode, amounts in unitDecimal
 * places), with buttons to deposit or withdraw; coins withdrawn to an address
 * (isWithdrawWithAddress) use the address withdrawal screen.
 */
@EActivity(R.layout.activity_coin_in_out_flow)
public class CoinInOrOutFlowActivity extends BaseDialogActivity {
    @Extra("coinCode")
    public String coinCode;
    @Extra("unitDecimal")
    public int unitDecimal;
    @Extra("isWithdrawWithAddress")
    public boolean withdrawWithAddress;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.btn_deposit)
    public Button depositButton;
    @ViewById(R.id.btn_withdrawl)
    public Button withdrawButton;

    /** v_container holds the coin's records: the deposit, withdrawal and instant-trade pages of AssetsPagerAdapter. */
    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(CoinHelper.getSimpleCode(coinCode));
        ViewPager pager = new ViewPager(this);
        pager.setId(R.id.view_pager);
        ((FrameLayout) findViewById(R.id.v_container)).addView(pager,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new AssetsPagerAdapter(getSupportFragmentManager(), coinCode, 0));
    }

    @Click(R.id.btn_deposit)
    public void onDepositClick() {
        CoinInOrOutDetailActivity_.newIntentBuilder(this)
                .coinCode(coinCode)
                .assetsType(CoinAssetsFlow.AssetsType.In)
                .start();
    }

    @Click(R.id.btn_withdrawl)
    public void onWithdrawClick() {
        if (withdrawWithAddress) {
            WithdrawWithAddressActivity_.intent(this).withCoinCode(coinCode).start();
        } else {
            CoinInOrOutDetailActivity_.newIntentBuilder(this)
                    .coinCode(coinCode)
                    .assetsType(CoinAssetsFlow.AssetsType.Out)
                    .start();
        }
    }
}
