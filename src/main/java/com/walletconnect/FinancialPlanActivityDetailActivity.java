package com.walletconnect;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.financialplan.FinancialPlanDepositWithdrawalActivity_;
import com.melrofen.activity.financialplan.FinancialPlanDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.financialplan.FinancialPlan;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * A financial plan offered as an activity (financialPlanId): its coin, annual rate and term; the
 * confirm button puts money in, the detail text opens the plan's own detail.
 */
@EActivity(R.layout.activity_financial_plan_activity_detail)
public class FinancialPlanActivityDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_alert)
    public TextView alertView;
    @ViewById(R.id.tv_interest_rate)
    public TextView interestRateView;
    @ViewById(R.id.tv_interest_rate_title)
    public TextView interestRateTitleView;
    @ViewById(R.id.tv_limit)
    public TextView limitView;
    @ViewById(R.id.tv_income_tips)
    public TextView incomeTipsView;
    @ViewById(R.id.tv_extra_info)
    public TextView extraInfoView;
    @ViewById(R.id.tv_detail)
    public TextView detailView;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.iv_bg)
    public ImageView backgroundImage;
    @ViewById(R.id.v_center_content)
    public LinearLayout centerContentLayout;
    @ViewById(R.id.v_tips)
    public LinearLayout tipsLayout;
    @Extra("financialPlanId")
    public Integer financialPlanId;
    @Extra("unitDecimal")
    public Integer unitDecimal;

    public FinancialPlan plan;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        refreshLayout.setOnRefreshListener(this);
        confirmButton.setEnabled(false);
        showRefreshing(true);
        onRefresh();
    }

    @Background
    @Override
    public void onRefresh() {
        try {
            if (financialPlanId != null) {
                showPlan(ApiClient2.getService(FinancialPlanApi.class).getPlan(financialPlanId));
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            showRefreshing(false);
        }
    }

    @UiThread
    public void showRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @UiThread
    public void showPlan(FinancialPlan financialPlan) {
        if (financialPlan == null) {
            return;
        }
        plan = financialPlan;
        titleView.setText(CoinHelper.getSimpleCode(financialPlan.getCoinCode()));
        interestRateView.setText(financialPlan.getAnnualRate() == null ? "--"
                : Utils.formatDecimal(financialPlan.getAnnualRate()) + "%");
        limitView.setText(String.valueOf(financialPlan.getDays()));
        confirmButton.setEnabled(true);
    }

    @Click(R.id.btn_confirm)
    public void confirmClicked() {
        if (plan == null) {
            return;
        }
        FinancialPlanDepositWithdrawalActivity_.intent(this)
                .coinCode(plan.getCoinCode())
                .id(plan.getId())
                .unitDecimal(unitDecimal)
                .start();
    }

    @Click(R.id.tv_detail)
    public void detailClicked() {
        if (financialPlanId == null) {
            return;
        }
        FinancialPlanDetailActivity_.intent(this).financialPlanId(financialPlanId).unitDecimal(unitDecimal).start();
    }
}
