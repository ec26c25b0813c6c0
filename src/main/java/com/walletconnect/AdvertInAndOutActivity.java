package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.activity.advert.AdvertDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.ExAdservice;
import com.melrofen.model.Ad;
import com.melrofen.model.Currency;
import com.melrofen.model.InstantAd;
import com.melrofen.model.puretrade.PureTradeToDo;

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
 * The ads of one side (the "type" extra) in two pages: the online ads and the cash (pure trade)
 * ads of the same side. The tabs switch the pages; tapping an ad opens its detail.
 */
@EActivity(R.layout.activity_ad_in_and_out)
public class AdvertInAndOutActivity extends BaseDialogActivity implements TradeListAdapter.TradeActionListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @ViewById(R.id.tv_tb_mark)
    public TextView tabMarkText;
    @ViewById(R.id.tb_online)
    public View onlineTab;
    @ViewById(R.id.tb_cash)
    public View cashTab;
    @Extra("type")
    public Ad.Type type;

    public final List<Ad> onlineAds = new ArrayList<>();
    public final List<Ad> cashAds = new ArrayList<>();
    public final P2PTradeActivity.AdListAdapter onlineAdapter = new P2PTradeActivity.AdListAdapter(onlineAds, this);
    public final P2PTradeActivity.AdListAdapter cashAdapter = new P2PTradeActivity.AdListAdapter(cashAds, this);
    public InstantAd instantAd;

    @AfterViews
    public void setupToolbar() {
        if (type == null) {
            type = Ad.Type.Sell;
        }
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @AfterViews
    public void setupPager() {
        final RecyclerView.Adapter<?>[] pages = {onlineAdapter, cashAdapter};
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView list = new RecyclerView(container.getContext());
                list.setLayoutManager(new LinearLayoutManager(container.getContext()));
                list.setAdapter(pages[position]);
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
    }

    /** Marks the tab of the page shown. */
    @AfterViews
    public void updateTabs() {
        boolean online = viewPager.getCurrentItem() == 0;
        onlineTab.setSelected(online);
        cashTab.setSelected(!online);
        if (tabMarkText != null) {
            tabMarkText.setText(getString(type.isSell() ? R.string.ads_sell : R.string.ads_buy));
        }
    }

    @AfterViews
    public void loadAll() {
        showDefaultWaitDialog();
        loadOnlineAds();
        loadCashAds();
    }

    @Click(R.id.tb_online)
    public void onOnlineTabClick() {
        viewPager.setCurrentItem(0);
        updateTabs();
    }

    @Click(R.id.tb_cash)
    public void onCashTabClick() {
        viewPager.setCurrentItem(1);
        updateTabs();
    }

    @Background
    public void loadOnlineAds() {
        try {
            showAds(true, ApiClient2.getService(ExAdservice.class).getAds(null, type.value(), Currency.currentCurrency().currencyCode(), null), null);
        } catch (RetrofitError error) {
            error.printStackTrace();
            ToastUtils.show(this, R.string.network_server_error);
        } finally {
            finishLoading();
        }
    }

    /** The pure (cash) trade ads of the same side. */
    @Background
    public void loadCashAds() {
        Ad.Type cashType = type.isSell() ? Ad.Type.PureSell : Ad.Type.PureBuy;
        try {
            final List<Ad> ads = ApiClient2.getService(ExAdservice.class).getAds(null, cashType.value(), Currency.currentCurrency().currencyCode(), null);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCashAds(ads);
                }
            });
        } catch (RetrofitError error) {
            error.printStackTrace();
            ToastUtils.show(this, R.string.network_server_error);
        } finally {
            finishLoading();
        }
    }

    /** Shows the online ads; reset replaces the list, otherwise the ads are appended. */
    @UiThread
    public void showAds(boolean reset, List<Ad> ads, InstantAd instantAd) {
        if (reset) {
            onlineAds.clear();
        }
        if (ads != null) {
            onlineAds.addAll(ads);
        }
        if (instantAd != null) {
            this.instantAd = instantAd;
        }
        onlineAdapter.notifyDataSetChanged();
    }

    public void showCashAds(List<Ad> ads) {
        cashAds.clear();
        if (ads != null) {
            cashAds.addAll(ads);
        }
        cashAdapter.notifyDataSetChanged();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdvertDetailActivity_.intent(this).withAd(ad).start();
    }

    @Override
    public void onPureTradeAccepted(PureTradeToDo pureTradeToDo) {
    }

    @Override
    public void onPureTradeRejected(PureTradeToDo pureTradeToDo) {
    }
}
