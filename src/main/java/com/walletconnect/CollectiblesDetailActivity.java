package com.walletconnect;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.collectibles.CollectiblesTransferActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.collectibles.OpenSeaAsset;
import com.melrofen.model.nftscan.CollectiblesInfoResult;
import com.melrofen.util.NftScanChainUtils;
import com.melrofen.util.Utils;
import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One collectible (openSeaAsset) of the current coin's wallet address: image, name, token id and
 * how many the address holds. A pull reloads it from NftScan; it can be sent, or looked up on
 * OpenSea.
 */
@EActivity(R.layout.activity_collectibles_detail)
public class CollectiblesDetailActivity extends BaseDialogActivity {
    public static final String OPENSEA_ASSET_URL = "https://opensea.io/assets/";
    public static final int PAGE_SIZE = 100;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_name)
    public TextView nameView;
    @ViewById(R.id.tv_des)
    public TextView descriptionView;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_token_id)
    public TextView tokenIdView;
    @ViewById(R.id.tv_count)
    public TextView countView;
    @ViewById(R.id.v_opensea)
    public LinearLayout openSeaView;
    @ViewById(R.id.iv_icon)
    public ImageView iconView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    @Extra("openSeaAsset")
    public OpenSeaAsset asset;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @AfterViews
    public void setupRefresh() {
        if (asset == null) {
            finish();
            return;
        }
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAsset();
            }
        });
        showAsset();
    }

    @UiThread
    public void showAsset() {
        nameView.setText(asset.getName());
        titleView.setText(asset.getName());
        descriptionView.setText(asset.getContractAddress());
        tokenIdView.setText(asset.getTokenId());
        countView.setText(Utils.isEmpty(asset.getAmount()) ? "1" : asset.getAmount());
        if (!Utils.isEmpty(asset.getImageUrl())) {
            Picasso.get().load(asset.getImageUrl()).into(iconView);
        }
    }

    @UiThread
    public void startRefreshing() {
        refresher.setRefreshing(true);
        loadAsset();
    }

    /**
     * Looks the asset up again among the address's items of its contract, for its current amount.
     */
    @Background
    public void loadAsset() {
        String coinCode = new AppPreferences_(this).currentCoin().getOr(Coin.BTC.code);
        String baseUrl = NftScanChainUtils.getInstance().getBaseUrl(coinCode);
        try {
            if (!Utils.isEmpty(baseUrl)) {
                CollectiblesInfoResult result = ApiClient2.getServiceForBaseUrl(NftScanApi.class, baseUrl)
                        .getCollectiblesInfo(CoinAddressChecker.getStoredAddress(coinCode), asset.getContractAddress(), PAGE_SIZE, null);
                if (result != null && result.getAssets() != null) {
                    for (OpenSeaAsset item : result.getAssets()) {
                        if (item.getTokenId() != null && item.getTokenId().equals(asset.getTokenId())) {
                            asset = item;
                            showAsset();
                            break;
                        }
                    }
                }
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        stopRefreshing();
    }

    @UiThread
    public void stopRefreshing() {
        if (refresher != null) {
            refresher.setRefreshing(false);
        }
    }

    @Click(R.id.btn_confirm)
    public void onTransferClick() {
        CollectiblesTransferActivity_.newIntentBuilder(this).asset(asset).start();
    }

    @Click(R.id.v_opensea)
    public void onOpenSeaClick() {
        BrowserUtils.open(this, OPENSEA_ASSET_URL + asset.getContractAddress() + "/" + asset.getTokenId(), false);
    }
}
