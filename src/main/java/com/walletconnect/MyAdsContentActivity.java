package com.walletconnect;

import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrofen.R;
import com.melrofen.activity.advert.AdvertCreateActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.AdService;
import com.melrofen.bitcoin.alt.Coin;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The user's OTC ads of one coin: the ads list, a switch that takes all of them online or
 * offline, and an entry to create a new ad.
 */
@EActivity(R.layout.activity_my_ads_content)
public class MyAdsContentActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_ads_status)
    public TextView adsStatusView;
    @ViewById(R.id.sw_ads_status)
    public SwitchCompat adsStatusSwitch;
    @ViewById(R.id.tab_layout)
    public TabLayout tabLayout;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @Pref
    public AppPreferences_ prefs;
    /** Used when no coin extra is passed (as from the exchange settings): the current coin theme's coin. */
    @Extra("coin")
    public Coin coin = CoinThemes.getTheme().getCoin();

    public volatile boolean adsOnline;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.my_advert);
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MyAdsFragment.builder().setCoin(coin).build();
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.my_advert);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        showAdsStatus();
        loadAdsStatus();
    }

    /** A change asked for by the switch and not yet sent; null when there is none. */
    public volatile Boolean pendingOnline;

    /** Sends a pending change, if any, then reads the status back. */
    @Background(serial = "ads_status")
    public void loadAdsStatus() {
        try {
            AdService service = ApiClient2.getService(AdService.class);
            if (pendingOnline != null) {
                boolean online = pendingOnline;
                pendingOnline = null;
                service.setAdsStatus(coin.getCode(), online);
            }
            adsOnline = service.getAdsStatus(coin.getCode()).getResult();
            dismissProgressDialog();
            showAdsStatus();
        } catch (RetrofitError e) {
            e.printStackTrace();
            onAdsStatusFailed();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAdsStatus() {
        adsStatusSwitch.setChecked(adsOnline);
        adsStatusView.setText(adsOnline ? R.string.advert_vip_ad_reopen : R.string.advert_vip_ad_close);
    }

    /** A failed load or change puts the switch back to the last known state. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onAdsStatusFailed() {
        dismissProgressDialog();
        showAdsStatus();
    }

    @Click(R.id.sw_ads_status)
    public void onAdsStatusClick() {
        pendingOnline = adsStatusSwitch.isChecked();
        showDefaultWaitDialog();
        loadAdsStatus();
    }

    @Click(R.id.tv_add)
    public void onAddClick() {
        AdvertCreateActivity_.intent(this).withCoin(coin).start();
    }
}
