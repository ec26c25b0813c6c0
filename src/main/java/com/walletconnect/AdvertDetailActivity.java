package com.walletconnect;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.AdService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;
import com.melrofen.model.AdPrice;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * An OTC ad: its side, and the price it asks per payment method.
 */
@EActivity(R.layout.activity_adert_detail)
public class AdvertDetailActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.ll_prices_container)
    public LinearLayout pricesContainer;
    @ViewById(R.id.tv_exchange_rate)
    public TextView exchangeRateView;
    @Extra("ad")
    public Ad ad;
    @Extra("reload")
    public boolean reload;
    @Extra("hideChatIcon")
    public boolean hideChatIcon;
    @Extra("coin")
    public Coin coin;

    @AfterViews
    public void initToolbar() {
        if (ad != null && ad.getType() != null) {
            toolbar.setTitle(ad.getType().displayName());
        }
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @AfterViews
    public void initAd() {
        if (reload) {
            loadAd();
        } else {
            showAd();
        }
    }

    @Background
    public void loadAd() {
        try {
            ad = ApiClient2.getService(AdService.class).getAd(ad.getId());
            showAd();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLoadError();
        }
    }

    @UiThread
    public void showAd() {
        pricesContainer.removeAllViews();
        if (ad == null || ad.getPrices() == null) {
            return;
        }
        for (AdPrice price : ad.getPrices()) {
            TextView row = new TextView(this);
            String method = price.getPaymentMethod() == null ? "" : price.getPaymentMethod().displayName() + ": ";
            row.setText(method + price.getPrice() + (price.getUnit() == null ? "" : " " + price.getUnit()));
            pricesContainer.addView(row);
        }
        AdPrice first = ad.getPrices().isEmpty() ? null : ad.getPrices().get(0);
        exchangeRateView.setText(first == null || first.getExchangeCode() == null ? "" : first.getExchangeCode());
    }

    @UiThread
    public void showLoadError() {
        ToastUtils.showMessage(this, R.string.network_error);
    }

    /** Refreshes the ad so its floating prices follow the current rate (the binder only names the click). */
    @Click(R.id.tv_exchange_rate)
    public void onExchangeRateClick() {
        loadAd();
    }
}
