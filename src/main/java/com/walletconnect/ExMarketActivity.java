package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.MarketType;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Picks an exchange market: one tab per market type, the current market (marketName) preselects
 * its type's tab. The picked market goes back in the "ExMarket" extra with RESULT_OK.
 */
@EActivity(R.layout.activity_ex_market)
public class ExMarketActivity extends BaseDialogActivity {
    @Extra("marketName")
    public String marketName;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tab)
    public TabLayout tabLayout;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @ViewById(R.id.fl_retry)
    public FrameLayout retryLayout;
    @ViewById(R.id.tv_retry)
    public TextView retryView;

    public final List<MarketType> marketTypes = new ArrayList<>();

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        viewPager.setAdapter(new MarketTypePagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        showDefaultWaitDialog();
        loadMarketTypes();
    }

    @Background
    public void loadMarketTypes() {
        try {
            ArrayList<MarketType> types = ApiClient2.getService(ExchangeApi.class).getMarketTypes();
            showMarketTypes(types == null ? new ArrayList<MarketType>() : types);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showRetry();
        }
    }

    @UiThread
    public void showRetry() {
        dismissProgressDialog();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @UiThread
    public void showMarketTypes(ArrayList<MarketType> types) {
        dismissProgressDialog();
        retryLayout.setVisibility(View.GONE);
        marketTypes.clear();
        marketTypes.addAll(types);
        viewPager.getAdapter().notifyDataSetChanged();
        // Market names end with the coin they quote in, which is the type's name (guess).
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

    @Click(R.id.tv_retry)
    public void onRetryClick() {
        retryLayout.setVisibility(View.GONE);
        showDefaultWaitDialog();
        loadMarketTypes();
    }

    public void onMarketPicked(ExMarket market) {
        Intent data = new Intent();
        data.putExtra("ExMarket", market);
        setResult(RESULT_OK, data);
        finish();
    }

    public class MarketTypePagerAdapter extends FragmentStatePagerAdapter {
        public MarketTypePagerAdapter(FragmentManager manager) {
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            ExMarketFragment fragment = new ExMarketFragment();
            fragment.coinCode = marketTypes.get(position).getName();
            fragment.symbol = marketTypes.get(position).getName();
            fragment.marketListener = new ExMarketFragment.OnMarketSelectedListener() {
                @Override
                public void onMarketSelected(ExMarket market) {
                    onMarketPicked(market);
                }
            };
            return fragment;
        }

        @Override
        public int getCount() {
            return marketTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return marketTypes.get(position).getName();
        }
    }
}
