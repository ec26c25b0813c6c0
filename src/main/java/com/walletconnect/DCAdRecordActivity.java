package com.walletconnect;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.DCEnum.DCType;
import com.melrofen.model.Dc.DCAdRecordList;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/** Orders taken on one lending (DC) ad, page by page; pull to reload. */
@EActivity(R.layout.activity_dc_ad_record)
public class DCAdRecordActivity extends BaseDialogActivity implements BaseListAdapter.OnLoadMoreListener {
    @ViewById(R.id.refresher) public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv) public RecyclerView recyclerView;
    @ViewById(R.id.tb) public Toolbar toolbar;

    @Extra("id")
    public Integer adId;
    @Extra("type")
    public DCType type;

    public final List<DCAdRecordList> records = new ArrayList<>();
    public RecordAdapter adapter;
    public int page = 1;

    @AfterViews
    public void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @AfterViews
    public void initList() {
        adapter = new RecordAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        refresher.setRefreshing(true);
        refresh();
    }

    @Background
    public void refresh() {
        page = 1;
        loadPage();
    }

    @Background
    @Override
    public void loadMore() {
        loadPage();
    }

    private void loadPage() {
        try {
            showRecords(true, ApiClient2.getService(DCAdApi.class)
                    .getAdRecords(adId, type == null ? null : type.value(), page));
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (e.getResponse() != null) {
                ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
            }
            showRecords(false, null);
        }
    }

    /** Page 1 replaces the rows, later pages add to them; an empty page ends the list. */
    @UiThread
    public void showRecords(boolean success, List<DCAdRecordList> list) {
        stopRefreshing();
        if (!success) {
            return;
        }
        if (page == 1) {
            records.clear();
        }
        if (list != null) {
            records.addAll(list);
        }
        adapter.setNoMoreData(list == null || list.isEmpty());
        page++;
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    public class RecordAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
        @Override
        public int getContentItemCount() {
            return records.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater()
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            DCAdRecordList record = records.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1))
                    .setText(record.getUserName() + "  " + record.getAmount());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(record.getCreatedAt());
        }
    }
}
