package com.walletconnect;

import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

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

    /**
     * The records list that fills v_container (the AssetsFlowFragment2 that AssetsPagerAdapter
     * names) is not in the tree, so the container stays empty.
     */
    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(CoinHelper.getSimpleCode(coinCode));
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
