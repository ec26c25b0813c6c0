package com.walletconnect;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.ex.ExOrderDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.ExOrder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The finished orders of an exchange market, newest first, PAGE_SIZE at a time: pull to reload,
 * scroll to the end for more, tap an order for its details.
 */
@EActivity(R.layout.activity_ex_history_orders)
public class ExHistoryOrdersActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final int PAGE_SIZE = 10;

    @Extra("market")
    public ExMarket market;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public final List<ExOrder.ExRecord> records = new ArrayList<>();
    public boolean loading;
    public boolean noMoreData;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ExHistoryOrderView view = ExOrderViewFactory.build(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ExOrder.ExRecord record = records.get(position);
            ((ExHistoryOrderView) holder.itemView).bind(record, market, true);
            holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    ExOrderDetailActivity_.intentBuilder(ExHistoryOrdersActivity.this).market(market).record(record).isHistory(true).start();
                }
            });
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    };

    @AfterViews
    public void init() {
        setSupportActionBar(toolbar);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !loading && !noMoreData && layoutManager.findLastVisibleItemPosition() >= records.size() - 1) {
                    loading = true;
                    loadOrders(false);
                }
            }
        });
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        loadOrders(true);
    }

    @Override
    public void onRefresh() {
        noMoreData = false;
        loading = true;
        loadOrders(true);
    }

    /** refresh: from the first order; else the page after those shown. */
    @Background
    public void loadOrders(boolean refresh) {
        try {
            Integer offset = refresh ? null : records.size();
            ExOrder page = ApiClient2.getService(ExchangeApi.class).getFinishedOrders(market.getName(), offset, PAGE_SIZE);
            showOrders(refresh, page == null ? null : page.getRecords());
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadFailed();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onLoadFailed() {
        refresher.setRefreshing(false);
        loading = false;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrders(boolean refresh, List<ExOrder.ExRecord> orders) {
        refresher.setRefreshing(false);
        loading = false;
        if (refresh) {
            records.clear();
        }
        if (orders != null) {
            records.addAll(orders);
        }
        noMoreData = orders == null || orders.size() < PAGE_SIZE;
        adapter.notifyDataSetChanged();
    }
}
