package com.walletconnect;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Financial plans of a coin (coinCode, amounts with unitDecimal places): two tabs, the plans on
 * offer and the user's holdings; the selected tab is marked selected and its list shown.
 */
@EActivity(R.layout.activity_financial_plan)
public class FinancialPlanActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_financial_plan)
    public TextView planTabText;
    @ViewById(R.id.tv_hold)
    public TextView holdTabText;
    @ViewById(R.id.fl_financial_plan)
    public FrameLayout planTab;
    @ViewById(R.id.fl_hold)
    public FrameLayout holdTab;
    @Extra("coinCode")
    public String coinCode;
    @Extra("unitDecimal")
    public Integer unitDecimal;

    @Click(R.id.fl_financial_plan)
    public void onPlanTabClick() {
        selectTab(true);
    }

    @Click(R.id.fl_hold)
    public void onHoldTabClick() {
        selectTab(false);
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        selectTab(true);
    }

    private void selectTab(boolean plan) {
        planTab.setSelected(plan);
        planTabText.setSelected(plan);
        holdTab.setSelected(!plan);
        holdTabText.setSelected(!plan);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, plan ? new FinancialPlanFragment() : new WealthHoldListFragment()).commit();
    }
}
