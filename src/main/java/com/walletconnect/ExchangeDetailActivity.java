package com.walletconnect;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.model.exchange.ExchangeComment;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/** The comments on a coin exchange order (extra "exchangeOrderId"); pull to reload. */
@EActivity(R.layout.activity_exchange_detail)
public class ExchangeDetailActivity extends BaseDialogActivity {

    @Extra("exchangeOrderId")
    public long exchangeOrderId;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.lv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.tv_exchange_name)
    public TextView exchangeNameText;

    public final List<ExchangeComment> comments = new ArrayList<>();

    @AfterViews
    @UiThread
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ExchangeComment comment = comments.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(comment.getContent());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(comment.getUserName() + "  " + comment.getCreatedAt());
            }

            @Override
            public int getItemCount() {
                return comments.size();
            }
        });
        refresher.setOnRefreshListener(this::refresh);
        refresh();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refresh() {
        refresher.setRefreshing(true);
        loadComments();
    }

    @Background
    public void loadComments() {
        try {
            showComments(true, ApiClient2.getService(TxService.class).getExchangeComments(exchangeOrderId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showComments(false, null);
        } finally {
            stopRefreshing();
        }
    }

    @UiThread
    public void showComments(boolean requestSucceeded, List<ExchangeComment> page) {
        if (!requestSucceeded || page == null) {
            return;
        }
        comments.clear();
        comments.addAll(page);
        if (!page.isEmpty() && page.get(0).getExchangeName() != null) {
            exchangeNameText.setText(page.get(0).getExchangeName());
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }
}
