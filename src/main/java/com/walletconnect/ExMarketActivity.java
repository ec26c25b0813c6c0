package com.walletconnect;

import android.content.Intent;

import com.melrofen.R;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.MarketType;

import java.util.ArrayList;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;

/**
 * Picks an exchange market: the market-type tabs of ExMarketsContentActivity, where the current
 * market (marketName) preselects its type's tab. The picked market goes back in the "ExMarket"
 * extra with RESULT_OK.
 */
@EActivity(R.layout.activity_ex_market)
public class ExMarketActivity extends ExMarketsContentActivity {
    @Extra("marketName")
    public String marketName;

    @UiThread
    @Override
    public void showMarketTypes(ArrayList<MarketType> types) {
        super.showMarketTypes(types);
        // Market names end with the coin they quote in, which is the type's name.
        if (marketName != null) {
            for (int i = 0; i < marketTypes.size(); i++) {
                String type = marketTypes.get(i).getName();
                if (type != null && marketName.toUpperCase().endsWith(type.toUpperCase())) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onMarketPicked(ExMarket market) {
        Intent data = new Intent();
        data.putExtra("ExMarket", market);
        setResult(RESULT_OK, data);
        finish();
    }
}
