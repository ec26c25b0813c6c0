package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.model.exchange.ExchangeCreateAccountOrder;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * An EOS account-creation order paid in another coin: status, amount spent, the new account,
 * order number (tap to copy) and creation time; pull to reload.
 */
@EActivity(R.layout.activity_create_account_other_coin_detail)
public class EosCreateAccountOtherCoinDetailActivity extends BaseDialogActivity {

    @Extra("coinCode")
    public String coinCode;
    @Extra("id")
    public long id;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_status)
    public TextView tvStatus;
    @ViewById(R.id.tv_spend)
    public TextView tvSpend;
    @ViewById(R.id.tv_account_name)
    public TextView tvAccountName;
    @ViewById(R.id.tv_no)
    public TextView tvNo;
    @ViewById(R.id.tv_created_at)
    public TextView tvCreatedAt;
    @ViewById(R.id.tv_prompt)
    public TextView tvPrompt;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    @AfterViews
    public void afterViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvNo.setText(String.valueOf(id));
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrder();
            }
        });
        refresher.setRefreshing(true);
        loadOrder();
    }

    @Background
    public void loadOrder() {
        try {
            showOrder(ApiClient2.getService(EOSService.class).getExchangeCreateAccountOrder(CoinHelper.getEosChainCode(coinCode), id));
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
        }
        stopRefreshing();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrder(ExchangeCreateAccountOrder order) {
        if (order == null) {
            return;
        }
        boolean failed = order.getAccountStatus() == ExchangeCreateAccountOrder.AccountStatus.Failure;
        tvStatus.setText(failed ? R.string.coin_record_status_failure : R.string.coin_record_status_pending);
        tvPrompt.setVisibility(failed ? View.VISIBLE : View.GONE);
        String payCoin = order.getCoinCode();
        tvSpend.setText(payCoin == null ? order.getNeedAmount().toString()
                : CoinHelper.formatCoinAmount(order.getNeedAmount(), payCoin) + " " + payCoin.toUpperCase(Locale.ROOT));
        tvAccountName.setText(order.getAccountName());
        tvNo.setText(String.valueOf(order.getId()));
        if (order.getCreateAt() != null) {
            tvCreatedAt.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(order.getCreateAt()));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @Click(R.id.fl_no)
    public void onNoClick() {
        ClipboardHelper.copyText(tvNo.getText().toString());
        ToastUtils.show(this, getString(R.string.address_copy_success));
    }
}
