package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bithd.api.service.BithdMultisigService;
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
 * The receiving addresses made so far for a multisig account (multisigAccountId, coinCode), paged
 * by index; a tap copies the address.
 */
@EActivity(R.layout.activity_multisig_history_address)
public class MultisigHistoryAddressActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    @Extra("path")
    public HDSeed.Path path;
    @Extra("multisigAccountId")
    public Integer multisigAccountId;
    @Extra("coinCode")
    public String coinCode;
    @Extra("bip44AccountPath")
    public int bip44AccountPath;
    @Extra("multisigType")
    public String multisigType;
    @Extra("multisigAvatar")
    public String multisigAvatar;

    public final List<AddressHistory> addresses = new ArrayList<>();
    public boolean hasMore;
    public boolean loading;

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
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
                    ClipboardHelper.copy(history.getAddress());
                    ToastUtils.showMessage(MultisigHistoryAddressActivity.this, R.string.address_copy_success);
                }
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    };

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (hasMore && !loading && dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loading = true;
                    loadAddresses(false);
                }
            }
        });
        refresher.setOnRefreshListener(this);
        startRefreshing();
    }

    @Override
    public void onRefresh() {
        loading = true;
        loadAddresses(true);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void startRefreshing() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    /**
     * refresh loads the first page; otherwise the page after the last index shown.
     */
    @Background
    public void loadAddresses(boolean refresh) {
        Integer sinceIndex = null;
        if (!refresh && !addresses.isEmpty()) {
            sinceIndex = addresses.get(addresses.size() - 1).getIndex();
        }
        try {
            List<AddressHistory> list = ApiClient2.getService(BithdMultisigService.class)
                    .getMultisigAddresses(coinCode, multisigAccountId == null ? 0 : multisigAccountId, sinceIndex);
            showAddresses(refresh, list == null ? new ArrayList<AddressHistory>() : new ArrayList<>(list));
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        loading = false;
        if (refresher != null) {
            refresher.setRefreshing(false);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAddresses(boolean refresh, ArrayList<AddressHistory> items) {
        stopRefreshing();
        if (refresh) {
            addresses.clear();
        }
        addresses.addAll(items);
        hasMore = !items.isEmpty();
        adapter.notifyDataSetChanged();
    }
}
