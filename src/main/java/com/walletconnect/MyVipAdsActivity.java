package com.walletconnect;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's own VIP ads (VipOtcService.getMyVipAds), paged by the id of the last one; pull to
 * reload, scroll for more. Coming back from an ad's detail (13) or its edit (4097) reloads them, and so
 * does closing a live one from its row.
 */
@EActivity(R.layout.activity_my_ads)
public class MyVipAdsActivity extends BaseVipAdDetailActivity {
    public static final int REQUEST_AD_DETAIL = 13;
    public static final int REQUEST_AD_EDIT = 4097;

    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public final List<Ad> ads = new ArrayList<>();
    public boolean loading;
    public boolean noMoreData;

    @AfterViews
    public void initList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = VipAdView_.build(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            /** A row opens the ad's detail (13), its edit button the ad's edit (4097), Close on a live one closes it. */
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Ad ad = ads.get(position);
                ((VipAdView) holder.itemView).setCancelAdvertListener(MyVipAdsActivity.this::closeAd);
                ((VipAdView) holder.itemView).bind(ad, ad.getType().value(), false);
            }

            @Override
            public int getItemCount() {
                return ads.size();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!loading && !noMoreData && dy > 0 && layoutManager.findLastVisibleItemPosition() >= ads.size() - 2) {
                    loading = true;
                    loadAds(false);
                }
            }
        });
        refresher.setOnRefreshListener(this);
    }

    /** The first load starts a moment after the screen shows, with the spinner running. */
    @AfterViews
    public void initData() {
        refresher.setRefreshing(true);
        runDelayed(400, this::onRefresh);
    }

    @Override
    public void onRefresh() {
        loading = true;
        noMoreData = false;
        loadAds(true);
    }

    @Background
    public void runDelayed(int delayMillis, Runnable runnable) {
        SystemClock.sleep(delayMillis);
        runOnUiThread(runnable);
    }

    @Background
    public void loadAds(boolean refreshing) {
        String sinceId = refreshing || ads.isEmpty() ? null : ads.get(ads.size() - 1).getId();
        try {
            showAds(!refreshing, ApiClient2.getService(VipOtcService.class).getMyVipAds(sinceId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
        } finally {
            stopRefreshing();
        }
    }

    /**
     * Closes a live ad with the ad detail's close (VipAdvertItemView.closeAd, on a row hosted here): the loading
     * dialog, then the one-time tip and the list reloaded, or for a close refused with 11208 or 11209 the dialog
     * that offers to edit the ad.
     */
    public void closeAd(int adId) {
        for (Ad ad : ads) {
            if (ad.getAdId() == adId) {
                VipAdvertItemView row = VipAdvertItemView_.build(this);
                row.ad = ad;
                row.closeAd();
                return;
            }
        }
    }

    @UiThread
    public void stopRefreshing() {
        loading = false;
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showAds(boolean isAppend, List<Ad> page) {
        if (!isAppend) {
            ads.clear();
        }
        noMoreData = page == null || page.isEmpty();
        if (page != null) {
            ads.addAll(page);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @OnActivityResult(REQUEST_AD_DETAIL)
    public void onAdDetailResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @OnActivityResult(REQUEST_AD_EDIT)
    public void onAdEdited() {
        onRefresh();
    }

    @Click(R.id.ibtn_back)
    public void onBackClick() {
        finish();
    }
}
