package com.walletconnect;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.model.InternalTxs;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The transfers inside one batch-send transaction (txHash on coinCode, sent from fromAddr): how
 * many, and a row each with the receiver and the amount.
 */
@EActivity(R.layout.activity_mult_send_child_tx_list)
public class MultSendChildTxListActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.tv_number)
    public TextView tvNumber;
    @ViewById(R.id.tv_account_name)
    public TextView tvAccountName;
    @ViewById(R.id.rv)
    public RecyclerView rv;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.iv_address_detail)
    public ImageView ivAddressDetail;

    @Extra("txHash")
    public String txHash;
    @Extra("fromaddr")
    public String fromAddr;
    @Extra("coinCode")
    public String coinCode;
    @Extra("displayName")
    public String displayName;
    @Extra("unitDecimal")
    public int unitDecimal;

    public final List<InternalTxs> txs = new ArrayList<>();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvAccountName.setText(displayName != null ? displayName : AddressFormatter.format(fromAddr));
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                InternalTxs tx = txs.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(tx.getToAddress());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(tx.getValue() == null ? ""
                        : CoinFormatUtil.format(tx.getValue(), unitDecimal) + " " + CoinHelper.getSimpleCode(coinCode));
            }

            @Override
            public int getItemCount() {
                return txs.size();
            }
        });
    }

    @AfterViews
    public void initData() {
        refresher.setRefreshing(true);
        loadData();
    }

    @Background
    public void loadData() {
        try {
            showTxs(ApiClient2.getService(TxService.class).getInternalTxs(coinCode, txHash, fromAddr));
        } catch (RetrofitError e) {
            e.printStackTrace();
            finishLoading();
        }
    }

    @UiThread
    public void finishLoading() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showTxs(List<InternalTxs> list) {
        refresher.setRefreshing(false);
        txs.clear();
        if (list != null) {
            txs.addAll(list);
        }
        tvNumber.setText(String.valueOf(txs.size()));
        rv.getAdapter().notifyDataSetChanged();
    }

    /** Shows the sending address in full. */
    @Click(R.id.iv_address_detail)
    public void onAddressDetailClick() {
        ToastUtils.showMessage(this, fromAddr);
    }
}
