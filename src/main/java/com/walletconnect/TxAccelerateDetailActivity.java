package com.walletconnect;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.piepurchase.PiePurchaseDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PieProductSerivce;
import com.melrofen.model.PiePurchase;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The purchases of one acceleration product (productId): when each was paid, its amount and state;
 * a purchase opens its detail.
 */
@EActivity(R.layout.activity_tx_accelerate_detail)
public class TxAccelerateDetailActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    @Extra("productId")
    public int productId;

    public final List<PiePurchase> purchases = new ArrayList<>();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPurchases();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final PiePurchase purchase = purchases.get(position);
                holder.itemView.setOnClickListener(v -> PiePurchaseDetailActivity_.newIntentBuilder(v.getContext()).setPurchase(purchase).start());
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(purchase.getPaidAt());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                        (purchase.getFiatAmount() == null ? "" : purchase.getFiatAmount() + "  ")
                                + (purchase.getStatus() == null ? "" : purchase.getStatus().value()));
            }

            @Override
            public int getItemCount() {
                return purchases.size();
            }
        });
        refresher.setRefreshing(true);
        loadPurchases();
    }

    @Background
    public void loadPurchases() {
        try {
            showPurchases(ApiClient2.getService(PieProductSerivce.class).getPurchases(productId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showPurchases(List<PiePurchase> list) {
        refresher.setRefreshing(false);
        purchases.clear();
        if (list != null) {
            purchases.addAll(list);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
