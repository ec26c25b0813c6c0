package com.walletconnect;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.DCEnum.DCType;
import com.melrofen.model.Dc.DCAd;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Risks of one lending (DC) ad: its side and amount; the pledge, margin-call and close rates
 * are shown where the ad carries them (DCAd holds no such rates yet, so they stay as laid out).
 */
@EActivity(R.layout.activity_dc_ad_risk)
public class DCAdRiskActivity extends BaseDialogActivity {
    @ViewById(R.id.tb) public Toolbar toolbar;
    @ViewById(R.id.tv_type) public TextView typeView;
    @ViewById(R.id.tv_amount) public TextView amountView;
    @ViewById(R.id.tv_pledge_rate) public TextView pledgeRateView;
    @ViewById(R.id.tv_call_margin) public TextView callMarginView;
    @ViewById(R.id.tv_close) public TextView closeView;

    @Extra("ad")
    public DCAd ad;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (ad == null) {
            return;
        }
        typeView.setText(ad.getType() == DCType.Credit ? R.string.dc_create_ad_credit : R.string.dc_create_ad_debit);
        amountView.setText(ad.getTotalAmount() == null ? "" : ad.getTotalAmount() + " " + ad.getCoinCode());
    }
}
