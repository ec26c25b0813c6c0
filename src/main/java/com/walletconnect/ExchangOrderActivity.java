package com.walletconnect;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;
import com.melrofen.activity.exchange.ExchangeDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.RenRenBitExchangeService;
import com.melrofen.model.exchange.ExchangeOrder;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One exchange order (exchangeOrderId): what was paid and received, the rate, the miner fee and
 * its status; pull to refresh, and the search button asks for the status again.
 */
@EActivity(R.layout.activity_exchange_order)
public class ExchangOrderActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Extra("exchangeOrderId")
    public long orderId;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_create_at)
    public TextView createAtText;
    @ViewById(R.id.tv_order_no)
    public TextView orderNoText;
    @ViewById(R.id.tv_tip1)
    public TextView tip1Text;
    @ViewById(R.id.tv_tip2)
    public TextView tip2Text;
    @ViewById(R.id.tv_tip3)
    public TextView tip3Text;
    @ViewById(R.id.tv_tip4)
    public TextView tip4Text;
    @ViewById(R.id.itv_total)
    public IconTextView totalText;
    @ViewById(R.id.itv_paid)
    public IconTextView paidText;
    @ViewById(R.id.itv_rate)
    public IconTextView rateText;
    @ViewById(R.id.itv_miners_fee)
    public IconTextView minersFeeText;
    @ViewById(R.id.v_miners_fee)
    public LinearLayout minersFeeLayout;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.ibtn_balance_search)
    public ImageButton balanceSearchButton;
    @ViewById(R.id.et_status)
    public EditText statusEdit;

    public ExchangeOrder order;
    public String errorMessage;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        refresher.setOnRefreshListener(this);
        statusEdit.setKeyListener(null);
    }

    @AfterViews
    public void startLoading() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            order = loadOrder();
            showOrder();
        } catch (RetrofitError e) {
            e.printStackTrace();
            errorMessage = ApiErrorParser.getErrorMessage(e);
            showLoadError();
        }
        stopRefreshing();
    }

    public ExchangeOrder loadOrder() {
        return ApiClient2.getService(RenRenBitExchangeService.class).getOrder(orderId);
    }

    @UiThread
    public void showOrder() {
        if (order == null) {
            return;
        }
        setText(titleText, order.getTitle());
        setText(createAtText, order.getCreateTime() == null ? null : TimeFormatter.format(order.getCreateTime()));
        setText(orderNoText, String.valueOf(order.getOrderId() != 0 ? order.getOrderId() : order.getId()));
        setText(totalText, order.getTotalText());
        setText(paidText, order.getPaidText());
        setText(rateText, order.getRateText());
        setText(minersFeeText, order.getMinerFeeText());
        if (minersFeeLayout != null) {
            minersFeeLayout.setVisibility(Utils.isEmpty(order.getMinerFeeText()) ? View.GONE : View.VISIBLE);
        }
        if (order.getStatus() != null) {
            statusEdit.setText(getString(order.getStatus().nameRes(order.isPieBank())));
        }
    }

    public final void setText(TextView view, String text) {
        if (view != null) {
            view.setText(Utils.isEmpty(text) ? "--" : text);
        }
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showLoadError() {
        ToastUtils.showMessage(this, errorMessage);
    }

    /** The toolbar leads to the comments on the order. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.exchange_order_comments);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            startActivity(new Intent(this, ExchangeDetailActivity_.class).putExtra("exchangeOrderId", orderId));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Click(R.id.ibtn_balance_search)
    public void onBalanceSearchClick() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Click(R.id.tv_order_no)
    public void onOrderNoClick() {
        CharSequence orderNo = orderNoText.getText();
        if (order == null || Utils.isEmpty(orderNo == null ? null : orderNo.toString())) {
            return;
        }
        ClipboardHelper.copy(orderNo.toString());
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }
}
