package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.ex.ExFlow;
import com.melrofen.model.ex.ExMarket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The exchange balance history, one tab per coin of the markets (extra "markets", else all
 * markets): the latest PAGE_SIZE changes of each (ExchangeApi.getBalanceHistory).
 */
@EActivity(R.layout.activity_ex_flow)
public class ExFlowActivity extends BaseDialogActivity {
    public static final int PAGE_SIZE = 20;

    @Extra("markets")
    public ArrayList<ExMarket> markets;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tab)
    public TabLayout tabLayout;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;

    /** The history of each coin, in tab order. */
    public final Map<String, List<ExFlow.Record>> flows = new LinkedHashMap<>();

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        loadFlows();
    }

    @Background
    public void loadFlows() {
        try {
            ExchangeApi api = ApiClient2.getService(ExchangeApi.class);
            List<ExMarket> source = markets != null ? markets : api.getMarkets();
            Map<String, List<ExFlow.Record>> loaded = new LinkedHashMap<>();
            for (ExMarket market : source) {
                String coin = market.getCoin();
                if (coin != null && !loaded.containsKey(coin)) {
                    loaded.put(coin, api.getBalanceHistory(coin, null, PAGE_SIZE).getRecords());
                }
            }
            flows.clear();
            flows.putAll(loaded);
            showFlows();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showFlows() {
        final List<String> coins = new ArrayList<>(flows.keySet());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return coins.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return coins.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView list = new RecyclerView(container.getContext());
                list.setLayoutManager(new LinearLayoutManager(container.getContext()));
                list.setAdapter(new RecordAdapter(flows.get(coins.get(position))));
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    /** One row per balance change: type and amount, then the balance after it and the time. */
    public static class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<ExFlow.Record> records;

        public RecordAdapter(List<ExFlow.Record> records) {
            this.records = records == null ? new ArrayList<ExFlow.Record>() : records;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(android.view.LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ExFlow.Record record = records.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(record.getType() + "  " + record.getAmount());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(record.getBalance() + "  " + record.getCreatedAt());
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }
}
