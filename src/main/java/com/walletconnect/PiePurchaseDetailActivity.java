package com.walletconnect;

import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.PiePurchase;
import com.melrofen.model.piepurchase.PiePurchaseComment;
import com.melrofen.ui.base.PageAutoLoadListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One Pie purchase (piePurchaseId, or the piePurchase given): its payment footer and the comments
 * on it. Pull to refresh reloads both.
 */
@EActivity(R.layout.activity_piepurchase_detail)
public class PiePurchaseDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Extra("piePurchaseId")
    public int piePurchaseId;
    @Extra("piePurchase")
    public PiePurchase piePurchase;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.lv)
    public PageAutoLoadListView listView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.piepurchase_detail_footer)
    public PiePurchaseDetailFooter footer;
    @ViewById(R.id.tv_title)
    public TextView titleView;

    public final List<PiePurchaseComment> comments = new ArrayList<>();
    public ArrayAdapter<String> commentAdapter;

    public int getPurchaseId() {
        return piePurchase != null ? piePurchase.getId() : piePurchaseId;
    }

    @AfterViews
    @UiThread
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        commentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(commentAdapter);
        refreshLayout.setOnRefreshListener(this);
        if (piePurchase != null) {
            showPurchase();
        }
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadPurchase();
    }

    @Background
    public void loadPurchase() {
        try {
            PiePurchase loaded = ApiClient2.getService(PiePurchaseApi.class).getPiePurchase(getPurchaseId());
            if (loaded != null) {
                piePurchase = loaded;
                showPurchase();
            }
            showComments(true, ApiClient2.getService(PiePurchaseApi.class).getComments(getPurchaseId(), null));
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            stopRefreshing();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showPurchase() {
        titleView.setText(String.valueOf(piePurchase.getId()));
        if (piePurchase.getBankCard() != null) {
            footer.bindPurchase(piePurchase);
        }
    }

    /** refresh: the list starts over with these comments; otherwise they are added at the end. */
    @UiThread
    public void showComments(boolean refresh, List<PiePurchaseComment> page) {
        if (refresh) {
            comments.clear();
        }
        if (page != null) {
            comments.addAll(page);
        }
        commentAdapter.clear();
        for (PiePurchaseComment comment : comments) {
            commentAdapter.add(comment.getContent());
        }
        commentAdapter.notifyDataSetChanged();
    }

    @UiThread
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }
}
