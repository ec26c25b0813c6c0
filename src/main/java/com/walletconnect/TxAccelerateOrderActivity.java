package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.accelerate.TxAccelerateDetailActivity_;
import com.melrofen.activity.accelerate.TxAcceleratedListActivity_;
import com.melrofen.activity.accelerate.TxCanAccelerateListActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PieProductSerivce;
import com.melrofen.model.PiePurchase;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One bought acceleration package (orderId of productId): its state, when and how much was paid,
 * how many accelerations it holds; from here the transactions to accelerate with it, or those it
 * has accelerated, open.
 */
@EActivity(R.layout.activity_tx_accelerate_order)
public class TxAccelerateOrderActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.iv_status)
    public ImageView statusIcon;
    @ViewById(R.id.tv_status)
    public TextView statusText;
    @ViewById(R.id.tv_pay_at)
    public TextView payAtText;
    @ViewById(R.id.tv_pay_amount)
    public TextView payAmountText;
    @ViewById(R.id.tv_failure)
    public TextView failureText;
    @ViewById(R.id.tv_pending)
    public TextView pendingText;
    @ViewById(R.id.tv_complete)
    public TextView completeText;
    @ViewById(R.id.tv_amt)
    public TextView amtText;

    @Extra("productId")
    public int productId;
    @Extra("orderId")
    public int orderId;

    public PiePurchase order;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Background
    @Override
    public void onRefresh() {
        try {
            order = ApiClient2.getService(PieProductSerivce.class).getPurchase(productId, orderId);
            showOrder();
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrder() {
        stopRefreshing();
        if (order == null) {
            return;
        }
        PiePurchase.PurchaseStatus status = order.getStatus();
        statusText.setText(status == null ? "" : status.value());
        failureText.setVisibility(status == PiePurchase.PurchaseStatus.Cancelled ? View.VISIBLE : View.GONE);
        payAtText.setText(order.getPaidAt());
        payAmountText.setText(order.getFiatAmount() == null ? "" : String.valueOf(order.getFiatAmount()));
        amtText.setText(String.valueOf(order.getAmt()));
    }

    /** The package's remaining accelerations are used on the transactions still waiting. */
    @Click(R.id.tv_pending)
    public void onPendingClick() {
        startActivity(new Intent(this, TxCanAccelerateListActivity_.class));
    }

    /** The product's name opens the list of its purchases. */
    @Click(R.id.tv_service_name)
    public void onServiceNameClick() {
        TxAccelerateDetailActivity_.intentBuilder(this).withProductId(productId).start();
    }

    @Click(R.id.tv_complete)
    public void onCompleteClick() {
        TxAcceleratedListActivity_.intentBuilder(this).start();
    }
}
