package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eos.EosTransactionDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.eos.EosParkTransaction;
import com.melrofen.model.eos.Transactions;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The transfers of the selected EOS-family account of a chain (extra "coinCode"), a page at a
 * time (EOSService.getAccountActions, as on the account detail screen); a row opens its detail.
 */
@EActivity(R.layout.activity_eos_trade_record)
public class EosTradeRecordActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {

    @Extra("coinCode")
    public String coinCode;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public final List<EosParkTransaction> transactions = new ArrayList<>();
    public RecordAdapter adapter;
    /** The next page to load (pages count from 1). */
    public int nextPage = 1;

    public String coinCode() {
        return coinCode != null ? coinCode : Coin.EOSM.getCode();
    }

    public String accountName() {
        return CoinRegistry.getSelectedAccountName(coinCode());
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        titleView.setText(accountName());
        adapter = new RecordAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter.setLayoutManager(layoutManager);
        adapter.setMode(BaseListAdapter.MODE_PAGED);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        adapter.setOnLoadMoreListener(this);
        refresher.setOnRefreshListener(this);
    }

    @AfterViews
    public void initData() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        refreshRecords();
    }

    @Override
    public void loadMore() {
        adapter.setLoading(true);
        loadMoreRecords();
    }

    @Background
    public void refreshRecords() {
        loadPage(1);
    }

    @Background
    public void loadMoreRecords() {
        loadPage(nextPage);
    }

    public void loadPage(int page) {
        try {
            Transactions result = ApiClient2.getService(EOSService.class).getAccountActions(coinCode(), accountName(), page);
            nextPage = page + 1;
            showRecords(page == 1, result.hasMore(), result.getActions());
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLoadFailed();
        }
    }

    @UiThread
    public void showRecords(boolean isNewData, boolean hasMore, List<EosParkTransaction> records) {
        refresher.setRefreshing(false);
        if (isNewData) {
            transactions.clear();
            adapter.setNoMoreData(false);
        }
        if (!hasMore) {
            adapter.setNoMoreData(true);
        }
        transactions.addAll(records);
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void showLoadFailed() {
        refresher.setRefreshing(false);
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    public void openTransaction(EosParkTransaction transaction) {
        EosTransactionDetailActivity_.intentBuilder(this).ownAccountName(accountName()).transaction(transaction)
                .coin(Coin.fromValue(coinCode())).start();
    }

    /** One row per transfer, then the paging footer. */
    public static class RecordAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
        public final EosTradeRecordActivity activity;

        public RecordAdapter(EosTradeRecordActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getContentItemCount() {
            return activity.transactions.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            View view = EosTransactionItemView.create(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            final EosParkTransaction transaction = activity.transactions.get(position);
            ((EosTransactionItemBaseView) holder.itemView).bind(transaction, activity.accountName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.openTransaction(transaction);
                }
            });
        }
    }
}
