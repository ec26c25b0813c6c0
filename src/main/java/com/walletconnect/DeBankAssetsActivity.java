package com.walletconnect;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.web.BPWebActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.debank.DeBankProtocol;
import com.melrofen.util.Utils;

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
 * One DeFi protocol the wallet address holds positions in (from DeBank): its name, icon and
 * net worth, and its portfolios; pull to reload them, "open" goes to the protocol's site.
 */
@EActivity(R.layout.activity_de_bank_assets)
public class DeBankAssetsActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tv_name)
    public TextView nameView;
    @ViewById(R.id.tv_total)
    public TextView totalView;
    @ViewById(R.id.tv_fait)
    public TextView fiatView;
    @ViewById(R.id.tv_open)
    public TextView openView;
    @ViewById(R.id.iv_icon)
    public ImageView iconView;
    @Extra("protocolAssets")
    public DeBankProtocol protocol;

    public final List<DeBankProtocol.Portfolio> portfolios = new ArrayList<>();
    public DeBankPortfolioAdapter adapter;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        adapter = new DeBankPortfolioAdapter(portfolios, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresher.setOnRefreshListener(this);
    }

    @AfterViews
    public void initData() {
        if (protocol == null) {
            return;
        }
        nameView.setText(protocol.getName());
        if (!Utils.isEmpty(protocol.getLogoUrl())) {
            ImageLoader.load(this, protocol.getLogoUrl(), getResources().getDrawable(R.drawable.icon_default), iconView);
        }
        showPortfolios(true, protocol.getPortfolios());
    }

    @Override
    public void onRefresh() {
        loadPortfolios();
    }

    /** Reloads this protocol's portfolios for the same address. */
    @Background
    public void loadPortfolios() {
        if (protocol == null) {
            stopRefreshing();
            return;
        }
        try {
            DeBankProtocol loaded = ApiClient2.getServiceForBaseUrl(DeBankService.class, DeBankConfigCache.getInstance().getServerUrl())
                    .getProtocol(protocol.getUserAddress(), protocol.getId());
            onPortfoliosLoaded(loaded != null, loaded == null ? null : loaded.getPortfolios());
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadFailed();
        }
    }

    @UiThread
    public void onLoadFailed() {
        refresher.setRefreshing(false);
        ToastUtils.show(this, R.string.network_error);
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void onPortfoliosLoaded(boolean loaded, List<DeBankProtocol.Portfolio> items) {
        refresher.setRefreshing(false);
        if (loaded) {
            showPortfolios(true, items);
        }
    }

    /** Shows the portfolios (replacing the rows when clear) and the net worth they sum to. */
    @UiThread
    public void showPortfolios(boolean clear, List<DeBankProtocol.Portfolio> items) {
        if (clear) {
            portfolios.clear();
        }
        if (items != null) {
            portfolios.addAll(items);
        }
        adapter.notifyDataSetChanged();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (DeBankProtocol.Portfolio portfolio : portfolios) {
            if (portfolio.getStats() != null && portfolio.getStats().getNetUsdValue() != null) {
                total = total.add(portfolio.getStats().getNetUsdValue());
            }
        }
        totalView.setText("$" + Utils.formatFiat(total));
        fiatView.setText(Utils.formatFiat(total));
    }

    @Click(R.id.tv_open)
    public void onOpenClick() {
        if (protocol != null && !Utils.isEmpty(protocol.getSiteUrl())) {
            BPWebActivity_.intentBuilder(this).webUrl(protocol.getSiteUrl()).start();
        }
    }
}
