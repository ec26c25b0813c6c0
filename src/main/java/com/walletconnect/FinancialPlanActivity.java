package com.walletconnect;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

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
    public Fragment planList;
    public Fragment holdList;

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
        if (planList == null) {
            planList = getSupportFragmentManager().findFragmentByTag("planList");
            holdList = getSupportFragmentManager().findFragmentByTag("holdList");
        }
        // Both lists stay attached (a load in progress finds its views); the tab shows one
        if (planList == null) {
            planList = new FinancialPlanFragment();
            holdList = new WealthHoldListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, planList, "planList").add(R.id.fl_container, holdList, "holdList").commit();
        }
        getSupportFragmentManager().beginTransaction().show(plan ? planList : holdList).hide(plan ? holdList : planList).commit();
    }
}
