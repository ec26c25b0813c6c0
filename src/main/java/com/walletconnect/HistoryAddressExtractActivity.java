package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressHistory;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Extracting assets from history addresses: lists the addresses the caller hands over (of coin,
 * on path) and returns the one picked.
 */
@EActivity(R.layout.activity_history_address_extract)
public class HistoryAddressExtractActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    @Extra("coin")
    public Coin coin;
    @Extra("path")
    public HDSeed.Path path;
    @Extra("isHomeReceive")
    public boolean isHomeReceive;
    @Extra("addresses")
    public ArrayList<AddressHistory> addressesExtra;

    public final List<AddressHistory> addresses = new ArrayList<>();

    @AfterViews
    public void initToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        titleText.setText(R.string.extract_assets);
    }

    @AfterViews
    public void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView textView = new TextView(parent.getContext());
                int padding = BrowserUtils.dpToPx(16.0F);
                textView.setPadding(padding, padding, padding, padding);
                textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(textView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final AddressHistory history = addresses.get(position);
                ((TextView) holder.itemView).setText(history.getIndex() + "  " + history.getAddress());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAddressClick(history);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return addresses.size();
            }
        });
        refresher.setOnRefreshListener(this);
    }

    @AfterViews
    public void startLoading() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    /** The addresses come from the caller. */
    @Background
    @Override
    public void onRefresh() {
        showAddresses(true, addressesExtra == null ? new ArrayList<AddressHistory>() : addressesExtra);
    }

    /** Every address comes with the first page, so there is no next one. */
    @Background
    @Override
    public void loadMore() {
        stopRefreshing();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showAddresses(boolean success, ArrayList<AddressHistory> items) {
        stopRefreshing();
        if (!success) {
            return;
        }
        addresses.clear();
        if (items != null) {
            addresses.addAll(items);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** The picked address goes back to the caller, which extracts from it. */
    public void onAddressClick(AddressHistory history) {
        setResult(RESULT_OK, new Intent().putExtra("address", history));
        finish();
    }
}
