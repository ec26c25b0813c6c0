package com.walletconnect;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.multaddress.MultAddressUnifiedChooseAddressActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.model.coin.CoinDetail;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * First step of unifying addresses with toCoinCode's: picks one of the chains the server offers
 * for it, whose addresses are then chosen on the next screen.
 */
@EActivity(R.layout.activity_mult_address_unified_choose_coin)
public class MultAddressUnifiedChooseCoinActivity extends BaseDialogActivity implements PagedCoinDetailAdapter.CoinDetailClickListener {
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @Extra("toCoinCode")
    public String toCoinCode;

    public PagedCoinDetailAdapter adapter;
    public final List<CoinDetail> coins = new ArrayList<>();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        adapter = new PagedCoinDetailAdapter(false, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCoins();
            }
        });
        refresher.setRefreshing(true);
        loadCoins();
    }

    /** The chains whose addresses can be unified with toCoinCode's. */
    @Background
    public void loadCoins() {
        try {
            List<CoinDetail> chains = ApiClient2.getService(EthereumService.class).getUnifiedChains(toCoinCode);
            coins.clear();
            if (chains != null) {
                coins.addAll(chains);
            }
            showCoins();
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCoins() {
        stopRefreshing();
        adapter.setData(new ArrayList<>(coins));
    }

    /** The next step: the addresses of the coin picked. */
    @Override
    public void onItemClick(CoinDetail item) {
        MultAddressUnifiedChooseAddressActivity_.intentBuilder(this)
                .withCoinDetail(item)
                .withCoinCode(toCoinCode)
                .withChainName(CoinHelper.getSimpleCode(toCoinCode))
                .start();
    }
}
