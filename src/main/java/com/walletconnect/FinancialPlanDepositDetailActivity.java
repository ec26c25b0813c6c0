package com.walletconnect;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.financialplan.UserFinancialAccountFlow;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Detail of one deposit flow of a financial plan account: its amount.
 */
@EActivity(R.layout.activity_financial_plan_deposit_detail)
public class FinancialPlanDepositDetailActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tv_balance_title)
    public TextView balanceTitleView;
    @ViewById(R.id.tv_balance)
    public TextView balanceView;
    @Extra("flow")
    public UserFinancialAccountFlow flow;
    @Extra("unitDecimal")
    public Integer unitDecimal;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        if (flow == null) {
            return;
        }
        // The flow's amount is a decimal of the coin, as the flow rows show it
        String amount = Utils.isEmpty(flow.getAmount()) ? "0" : flow.getAmount();
        balanceView.setText(Utils.formatAmount(amount) + " "
                + CoinHelper.getSimpleCode(flow.getCoinCode()));
        // The list stays empty; nothing tells which rows belong under the amount.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
