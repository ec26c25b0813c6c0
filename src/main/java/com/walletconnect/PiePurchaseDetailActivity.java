package com.walletconnect;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.piepurchase.PiePurchaseFinalPaymentDetailActivity_;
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
 * One Pie purchase (piePurchaseId, or the piePurchase given): its progress, information and payment
 * above the comments on it, and its payment footer. Pull to refresh reloads them.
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

    public PurchaseDetailBase header;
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
        header = PurchaseDetailBase_.create(this);
        header.payFinalListener = purchase -> PiePurchaseFinalPaymentDetailActivity_.intent(this).piePurchase(purchase).start();
        listView.addHeaderView(header, null, false);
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
        header.showDetail(piePurchase);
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
            commentAdapter.add(comment.getContent() == null ? "" : comment.getContent());
        }
        commentAdapter.notifyDataSetChanged();
    }

    /** The footer's "Have paid" asks the PIN first; its answer goes back to the footer. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        footer.handleActivityResult(requestCode, resultCode, data);
    }

    @UiThread
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }
}
