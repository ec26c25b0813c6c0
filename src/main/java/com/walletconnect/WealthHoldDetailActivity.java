package com.walletconnect;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.financialplan.FinancialPlanFlowActivity_;
import com.melrofen.activity.wealth.WealthHistoryActivity_;
import com.melrofen.activity.wealth.WealthListActivity_;
import com.melrofen.activity.wealth.WealthWithdrawActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.financialplan.UserFinancialAccount;
import com.melrofen.view.wealth.WealthConditionsView_;
import com.melrofen.view.wealth.WealthFeaturesView_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's holding in a wealth plan (userFinancialAccountId): plan name and balance; from here
 * it is withdrawn, and its flows, the history and the other plans open.
 */
@EActivity(R.layout.activity_wealth_hold_detail)
public class WealthHoldDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.iv_icon)
    public ImageView iconView;
    @ViewById(R.id.tv_annual_earnings_title)
    public TextView annualEarningsTitleView;
    @ViewById(R.id.tv_annual_earnings)
    public TextView annualEarningsView;
    @ViewById(R.id.tv_detail)
    public TextView detailView;
    @ViewById(R.id.tv_more)
    public TextView moreView;
    @ViewById(R.id.tv_forecast_earnings)
    public TextView forecastEarningsView;
    @ViewById(R.id.v_features)
    public WealthFeaturesView_ featuresView;
    @ViewById(R.id.v_conditions)
    public WealthConditionsView_ conditionsView;
    @ViewById(R.id.tv_remind)
    public TextView remindView;
    @ViewById(R.id.tv_total)
    public TextView totalView;
    @ViewById(R.id.btn_ok)
    public Button okButton;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.v_forecast_earnings)
    public LinearLayout forecastEarningsLayout;
    @ViewById(R.id.ll_conditions)
    public LinearLayout conditionsLayout;
    @ViewById(R.id.v_remind)
    public LinearLayout remindLayout;
    @ViewById(R.id.ll_features)
    public LinearLayout featuresLayout;
    @Extra("userFinancialAccountId")
    public int userFinancialAccountId;

    public UserFinancialAccount account;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        okButton.setEnabled(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        loadAccount();
    }

    @Override
    public void onRefresh() {
        loadAccount();
    }

    @Background
    public void loadAccount() {
        try {
            UserFinancialAccount loaded = ApiClient2.getService(FinancialPlanApi.class).getAccount(userFinancialAccountId);
            if (loaded != null) {
                showAccount(loaded);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            stopRefreshing();
        }
    }

    @UiThread
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @UiThread
    public void showAccount(UserFinancialAccount loaded) {
        account = loaded;
        getSupportActionBar().setTitle(loaded.getPlanName());
        totalView.setText(loaded.getBalance() + " " + CoinHelper.getSimpleCode(loaded.getCoinCode()));
        okButton.setEnabled(loaded.getBalance() != null && new java.math.BigDecimal(loaded.getBalance()).signum() > 0);
    }

    public void withdrawClicked() {
        if (account != null) {
            WealthWithdrawActivity_.intentBuilder(this).account(account).start();
        }
    }

    public void historyClicked() {
        startActivity(new Intent(this, WealthHistoryActivity_.class));
    }

    /** The flows of this holding. */
    public void detailClicked() {
        FinancialPlanFlowActivity_.createIntentBuilder(this)
                .setUserFinancialAccountId(userFinancialAccountId)
                .setBalanceStr(account != null ? account.getBalance() : "")
                .setCoinCode(account != null ? account.getCoinCode() : null)
                .start();
    }

    /** "more" lists the other wealth plans. */
    public void moreClicked() {
        WealthListActivity_.newIntentBuilder(this).start();
    }
}
