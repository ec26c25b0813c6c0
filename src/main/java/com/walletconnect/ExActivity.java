package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.melrofen.R;
import com.melrofen.activity.ex.ExHistoryOrdersActivity_;
import com.melrofen.activity.ex.ExMarketActivity_;
import com.melrofen.activity.exchange.ExchangeKlineActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.util.Utils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Trading on one exchange market. Without a market in the intent, the market traded last (kept in
 * the settings as lastExMarket) is opened, else the first listed one.
 */
@EActivity(R.layout.activity_ex)
public class ExActivity extends BaseDialogActivity {
    /** Request code of the market picker. */
    public static final int REQUEST_MARKET = 300;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tab)
    public TabLayout tabLayout;
    @ViewById(R.id.tv_title)
    public TextView titleView;

    @Extra("market")
    public ExMarket market;

    @Pref
    public AppPreferences_ prefs;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        if (market != null) {
            showMarket(market);
        } else {
            showDefaultWaitDialog();
            loadMarket();
        }
    }

    /** Finds the market to open on a worker thread: the last traded one if still listed, else the first. */
    public void loadMarket() {
        final String lastName = lastMarketName();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<ExMarket> markets = ApiClient2.getService(ExchangeApi.class).getMarkets();
                    if (markets == null || markets.isEmpty()) {
                        showNoMarket();
                        return;
                    }
                    ExMarket found = markets.get(0);
                    for (ExMarket each : markets) {
                        if (each.getName() != null && each.getName().equals(lastName)) {
                            found = each;
                        }
                    }
                    showMarket(found);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    showNoMarket();
                }
            }
        }).start();
    }

    public String lastMarketName() {
        String json = prefs.lastExMarket().getOr("");
        if (Utils.isEmpty(json)) {
            return null;
        }
        try {
            ExMarket last = ApiClient2.gson.fromJson(json, ExMarket.class);
            return last == null ? null : last.getName();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @UiThread
    public void showNoMarket() {
        dismissProgressDialog();
        ToastUtils.showToast(this, R.string.network_error);
        finish();
    }

    /** Shows the market and keeps it as the one traded last. */
    @UiThread
    public void showMarket(ExMarket market) {
        dismissProgressDialog();
        this.market = market;
        prefs.lastExMarket().put(ApiClient2.gson.toJsonTree(market).toString());
        titleView.setText(Utils.isEmpty(market.getDisplayName()) ? market.getName() : market.getDisplayName());
    }

    @Click(R.id.iv_more)
    public void onMoreClick(View view) {
        if (market != null) {
            ExHistoryOrdersActivity_.builder(this).withMarket(market).start();
        }
    }

    @Click(R.id.iv_kline)
    public void onKlineClick(View view) {
        if (market != null) {
            ExchangeKlineActivity_.createIntentBuilder(this).withMarket(market).start();
        }
    }

    @Click(R.id.tv_title)
    public void onTitleClick() {
        ExMarketActivity_.intentBuilder(this).marketName(market == null ? null : market.getName()).startForResult(REQUEST_MARKET);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MARKET && resultCode == RESULT_OK && data != null) {
            ExMarket picked = (ExMarket) data.getSerializableExtra("ExMarket");
            if (picked != null) {
                showMarket(picked);
            }
        }
    }
}
