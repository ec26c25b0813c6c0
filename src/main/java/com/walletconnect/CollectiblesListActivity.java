package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.collectibles.CollectiblesDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.collectibles.OpenSeaAsset;
import com.melrofen.model.collectibles.OpenSeaAssetContract;
import com.melrofen.model.nftscan.CollectiblesInfoResult;
import com.melrofen.util.NftScanChainUtils;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The items of one collection (slug: its contract address; collectionName: its title) that the
 * current coin's wallet address holds, loaded from NftScan; a tap opens the item.
 */
@EActivity(R.layout.activity_collectibles_list)
public class CollectiblesListActivity extends BaseDialogActivity implements AssetBalanceChecker.Listener {
    public static final int PAGE_SIZE = 100;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tv_title)
    public TextView titleView;

    @Extra("collectionName")
    public String collectionName;
    @Extra("slug")
    public String slug;
    @Extra("isNftScan")
    public boolean isNftScan;

    public final List<OpenSeaAsset> assets = new ArrayList<>();
    /**
     * Balances reported per token contract address, shown in place of the item's amount.
     */
    public final Map<String, BigInteger> balances = new HashMap<>();

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = CollectibleItemView.build(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final OpenSeaAsset asset = assets.get(position);
            CollectibleItemBase item = (CollectibleItemBase) holder.itemView;
            item.coinText.setText(Utils.isEmpty(asset.getName()) ? "#" + asset.getTokenId() : asset.getName());
            BigInteger balance = asset.getContractAddress() == null ? null : balances.get(asset.getContractAddress());
            item.balanceText.setText(balance != null ? balance.toString() : Utils.isEmpty(asset.getAmount()) ? "" : asset.getAmount());
            item.projectHostText.setText(asset.getTokenId() == null ? "" : "#" + asset.getTokenId());
            ImageLoader.load(item.getContext(), asset.getImageUrl(),
                    item.getResources().getDrawable(R.drawable.icon_default_nft_big), item.iconView);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CollectiblesDetailActivity_.newIntentBuilder(CollectiblesListActivity.this).withAsset(asset).start();
                }
            });
        }

        @Override
        public int getItemCount() {
            return assets.size();
        }
    };

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        titleView.setText(collectionName);
    }

    @AfterViews
    public void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAssets();
            }
        });
        startRefreshing();
    }

    @UiThread
    public void startRefreshing() {
        refresher.setRefreshing(true);
        loadAssets();
    }

    public final String coinCode() {
        return new AppPreferences_(this).currentCoin().getOr(Coin.BTC.code);
    }

    @Background
    public void loadAssets() {
        List<OpenSeaAsset> list = fetchAssets();
        showAssets(list != null, list == null ? new ArrayList<OpenSeaAsset>() : list);
    }

    /**
     * NftScan hands back one page of up to PAGE_SIZE items; a later page is asked for only when
     * the list is full (the next page is fetched the same way, since no cursor is kept).
     */
    @Background
    public void loadMore() {
        if (assets.size() < PAGE_SIZE) {
            return;
        }
        List<OpenSeaAsset> list = fetchAssets();
        if (list != null) {
            appendAssets(list);
        }
    }

    public final List<OpenSeaAsset> fetchAssets() {
        String coinCode = coinCode();
        String baseUrl = NftScanChainUtils.getInstance().getBaseUrl(coinCode);
        if (Utils.isEmpty(baseUrl) || Utils.isEmpty(slug)) {
            return null;
        }
        try {
            CollectiblesInfoResult result = ApiClient2.getServiceForBaseUrl(NftScanApi.class, baseUrl)
                    .getCollectiblesInfo(CoinAddressChecker.getStoredAddress(coinCode), slug, PAGE_SIZE, null);
            return result == null || result.getAssets() == null ? new ArrayList<OpenSeaAsset>() : result.getAssets();
        } catch (RetrofitError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * loaded false (the request failed) keeps the items already shown.
     */
    @UiThread
    public void showAssets(boolean loaded, List<OpenSeaAsset> list) {
        if (refresher == null) {
            return;
        }
        refresher.setRefreshing(false);
        if (loaded) {
            assets.clear();
            assets.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void appendAssets(List<OpenSeaAsset> list) {
        for (OpenSeaAsset asset : list) {
            if (!assets.contains(asset)) {
                assets.add(asset);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @UiThread
    @Override
    public void onAssetUpdated(OpenSeaAssetContract assetContract) {
        if (assetContract.getTokenAddress() != null && assetContract.getBalance() != null) {
            balances.put(assetContract.getTokenAddress(), assetContract.getBalance());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void complete() {
    }

    @Override
    public void onError() {
    }
}
