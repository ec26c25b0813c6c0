package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.Assets;
import com.melrofen.model.ex.ExFlow;
import com.melrofen.ui.base.indicator.SegmentedIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The history of the assets handed in by the caller (AssetsContentActivity): one page per asset with its balance
 * changes, switched by the segmented indicator.
 */
@EActivity(R.layout.activity_assets_history)
public class AssetsHistoryActivity extends BaseDialogActivity {
    public static final int PAGE_SIZE = 20;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @ViewById(R.id.segmented_indicator)
    public SegmentedIndicator segmentedIndicator;

    @Extra("mAssets")
    public ArrayList assets;

    public final Map<String, List<ExFlow.Record>> histories = new ConcurrentHashMap<>();

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        final ArrayList<?> pages = assets != null ? assets : new ArrayList<>();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                Assets asset = (Assets) pages.get(position);
                return asset.getName() != null ? asset.getName() : asset.getCoinCode();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView list = new RecyclerView(container.getContext());
                list.setLayoutManager(new LinearLayoutManager(container.getContext()));
                list.setAdapter(new ExFlowActivity.RecordAdapter(histories.get(((Assets) pages.get(position)).getCoinCode())));
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        segmentedIndicator.setViewPager(viewPager);
        loadHistories(pages);
    }

    /**
     * The latest PAGE_SIZE balance changes of each asset (ExchangeApi.getBalanceHistory), by coin code. A coin whose
     * request fails keeps an empty page; the others are still loaded.
     */
    @Background
    public void loadHistories(List<?> pages) {
        ExchangeApi api = ApiClient2.getService(ExchangeApi.class);
        for (Object page : pages) {
            String coinCode = ((Assets) page).getCoinCode();
            try {
                histories.put(coinCode, api.getBalanceHistory(coinCode, null, PAGE_SIZE).getRecords());
            } catch (RetrofitError e) {
                e.printStackTrace();
            }
        }
        showHistories();
    }

    @UiThread
    public void showHistories() {
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /** A tap on the title goes back to the first page. */
    @Click(R.id.tv_title)
    public void onTitleClick() {
        viewPager.setCurrentItem(0);
    }
}
