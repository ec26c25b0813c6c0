package com.walletconnect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.financialplan.UserFinancialAccountFlow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shown after a wealth plan purchase: the product (the flow's coin), when and how much was bought.
 * The flow carries no yield or price terms, so those rows stay hidden.
 */
@EActivity(R.layout.activity_wealth_purchase_success)
public class PurchaseSuccessActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_product_name)
    public TextView productNameView;
    @ViewById(R.id.tv_purchase_time)
    public TextView purchaseTimeView;
    @ViewById(R.id.tv_purchase_quantity)
    public TextView purchaseQuantityView;
    @ViewById(R.id.tv_yield_rate)
    public TextView yieldRateView;
    @ViewById(R.id.tv_yield_price)
    public TextView yieldPriceView;
    @ViewById(R.id.tv_start_time)
    public TextView startTimeView;
    @ViewById(R.id.tv_end_time)
    public TextView endTimeView;
    @ViewById(R.id.tv_below_price_title)
    public TextView belowPriceTitleView;
    @ViewById(R.id.tv_below_price)
    public TextView belowPriceView;
    @ViewById(R.id.tv_above_price_title)
    public TextView abovePriceTitleView;
    @ViewById(R.id.tv_above_price)
    public TextView abovePriceView;
    @ViewById(R.id.tv_tips)
    public TextView tipsView;
    @ViewById(R.id.v_yield_price)
    public LinearLayout yieldPriceLayout;
    @ViewById(R.id.v_start_time)
    public LinearLayout startTimeLayout;
    @ViewById(R.id.v_end_time)
    public LinearLayout endTimeLayout;
    @ViewById(R.id.v_below_price)
    public LinearLayout belowPriceLayout;
    @ViewById(R.id.v_above_price)
    public LinearLayout abovePriceLayout;
    @Extra("userFinancialAccountFlow")
    public UserFinancialAccountFlow userFinancialAccountFlow;
    @Extra("amount")
    public String amount;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        String coin = userFinancialAccountFlow != null ? CoinHelper.getSimpleCode(userFinancialAccountFlow.getCoinCode()) : "";
        productNameView.setText(coin);
        // The purchase is the moment this screen opens.
        purchaseTimeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
        purchaseQuantityView.setText((amount != null ? amount : userFinancialAccountFlow != null ? userFinancialAccountFlow.getAmount() : "")
                + " " + coin);
        yieldPriceLayout.setVisibility(View.GONE);
        startTimeLayout.setVisibility(View.GONE);
        endTimeLayout.setVisibility(View.GONE);
        belowPriceLayout.setVisibility(View.GONE);
        abovePriceLayout.setVisibility(View.GONE);
    }

    @Click(R.id.tv_complete)
    public void completeClicked() {
        setResult(RESULT_OK);
        finish();
    }
}
