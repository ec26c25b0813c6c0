package com.walletconnect;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.Ad;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * A VIP ad (extra "adId") with the other open ads of its owner (VipOtcService.getVipAdDetail);
 * pull to reload, and reloaded after the ad was edited (4097). Extra "isChat": opened from a chat.
 */
@EActivity(R.layout.activity_vip_ad_detail)
public class VipAdDetailActivity extends BaseVipAdDetailActivity {
    public static final int REQUEST_AD_EDIT = 4097;

    @Extra("adId")
    public int adId;
    @Extra("isChat")
    public boolean isChat;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.ibtn_back)
    public ImageButton backButton;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    public final List<Ad> ads = new ArrayList<>();

    @AfterViews
    public void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = VipAdvertItemView_.build(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            /** A row trades another user's ad; on one's own it edits (4097), closes or chats. */
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final VipAdvertItemView row = (VipAdvertItemView) holder.itemView;
                Ad ad = ads.get(position);
                row.setIsChat(isChat);
                // the owner's live ad is closed through the API, as an ended one is
                row.setCancelAdvertListener(adId -> row.closeAd());
                row.bindAd(ad, ad.getType().value());
            }

            @Override
            public int getItemCount() {
                return ads.size();
            }
        });
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        runDelayed(400, this::onRefresh);
    }

    @Override
    public void onRefresh() {
        loadAds(true);
    }

    @Background
    public void runDelayed(int delayMillis, Runnable action) {
        SystemClock.sleep(delayMillis);
        runOnUiThread(action);
    }

    @Background
    public void loadAds(boolean isRefresh) {
        try {
            showAds(isRefresh, ApiClient2.getService(VipOtcService.class).getVipAdDetail(adId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
            showAds(isRefresh, null);
        }
    }

    @UiThread
    public void showAds(boolean isRefresh, List<Ad> list) {
        refresher.setRefreshing(false);
        if (list == null) {
            return;
        }
        if (isRefresh) {
            ads.clear();
        }
        ads.addAll(list);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @OnActivityResult(REQUEST_AD_EDIT)
    public void onAdEdited() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Click(R.id.ibtn_back)
    public void onBackClick() {
        finish();
    }
}
