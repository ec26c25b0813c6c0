package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.financialplan.FinancialPlanDepositWithdrawalActivity_;
import com.melrofen.activity.financialplan.FinancialPlanFlowActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.financialplan.FinancialPlan;
import com.melrofen.model.financialplan.UserFinancialAccount;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One financial plan (financialPlanId): its coin, annual rate and term, and, with
 * userFinancialAccountId, the user's account in it, whose flows open from the flow text.
 */
@EActivity(R.layout.activity_financial_plan_detail)
public class FinancialPlanDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_flow)
    public TextView flowView;
    @ViewById(R.id.tv_interest_rate)
    public TextView interestRateView;
    @ViewById(R.id.tv_interest_rate_title)
    public TextView interestRateTitleView;
    @ViewById(R.id.tv_limit)
    public TextView limitView;
    @ViewById(R.id.tv_expired_earnings)
    public TextView expiredEarningsView;
    @ViewById(R.id.tv_income_tips)
    public TextView incomeTipsView;
    @ViewById(R.id.tv_extra_info)
    public TextView extraInfoView;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.ll_limit)
    public LinearLayout limitLayout;
    @ViewById(R.id.ll_expired_earnings)
    public LinearLayout expiredEarningsLayout;
    @ViewById(R.id.v_center_content)
    public LinearLayout centerContentLayout;
    @ViewById(R.id.v_tips)
    public LinearLayout tipsLayout;
    @Extra("financialPlanId")
    public Integer financialPlanId;
    @Extra("userFinancialAccountId")
    public Integer userFinancialAccountId;
    @Extra("unitDecimal")
    public Integer unitDecimal;
    @Extra("fromIsBuy")
    public boolean fromIsBuy;

    public FinancialPlan plan;
    public UserFinancialAccount account;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        refreshLayout.setOnRefreshListener(this);
        confirmButton.setEnabled(false);
        flowView.setVisibility(userFinancialAccountId == null ? View.GONE : View.VISIBLE);
        showRefreshing(true);
        onRefresh();
    }

    /** Loads the plan, then the user's account in it when one is given. */
    @Background
    @Override
    public void onRefresh() {
        try {
            if (financialPlanId != null) {
                showPlan(ApiClient2.getService(FinancialPlanApi.class).getPlan(financialPlanId));
            }
            if (userFinancialAccountId != null) {
                showAccount(ApiClient2.getService(FinancialPlanApi.class).getAccount(userFinancialAccountId));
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
        // Coming from a purchase, the plan is shown without offering another one.
        confirmButton.setEnabled(!fromIsBuy);
    }

    @UiThread
    public void showAccount(UserFinancialAccount userAccount) {
        if (userAccount == null) {
            return;
        }
        account = userAccount;
        expiredEarningsLayout.setVisibility(View.VISIBLE);
        expiredEarningsView.setText(userAccount.getBalance() + " " + CoinHelper.getSimpleCode(userAccount.getCoinCode()));
    }

    /** Opens the amount screen for this plan (a withdrawal once the user holds an account in it). */
    @Click(R.id.btn_confirm)
    public void confirmClicked() {
        if (plan == null) {
            return;
        }
        FinancialPlanDepositWithdrawalActivity_.DepositWithdrawalIntentBuilder builder =
                FinancialPlanDepositWithdrawalActivity_.intent(this)
                        .coinCode(plan.getCoinCode())
                        .id(plan.getId())
                        .unitDecimal(unitDecimal != null ? unitDecimal : plan.getScale());
        if (account != null) {
            builder.type(FinancialPlan.Type.Withdrawal).balance(account.getBalance());
        }
        builder.start();
    }

    @Click(R.id.tv_flow)
    public void flowClicked() {
        if (userFinancialAccountId == null) {
            return;
        }
        FinancialPlanFlowActivity_.createIntentBuilder(this)
                .setUserFinancialAccountId(userFinancialAccountId)
                .setBalanceStr(account != null ? account.getBalance() : "")
                .setCoinCode(plan != null ? plan.getCoinCode() : null)
                .setUnitDecimal(unitDecimal)
                .start();
    }
}
