package com.walletconnect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;
import com.melrofen.activity.piebank.PieBankSubmitQuestionActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.CoinAssetsWithdrawCurrencyOrder;
import com.melrofen.util.Utils;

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
 * One PieBank fiat withdrawal (withdrawId, in currencyCode with unitDecimal decimals): the amount
 * paid out and its fee, the order number and time, the receiving account and dealer, and its
 * state. Account details can be copied; the service can be asked about the order.
 */
@EActivity(R.layout.activity_coin_currency_withdraw_detail)
public class CoinCurrencyWithdrawDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Extra("withdrawId")
    public int withdrawId;
    @Extra("unitDecimal")
    public int unitDecimal;
    @Extra("currencyCode")
    public String currencyCode;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.tv_fee_rate)
    public TextView feeRateView;
    @ViewById(R.id.tv_order_no)
    public TextView orderNoView;
    @ViewById(R.id.tv_create_at)
    public TextView createAtView;
    @ViewById(R.id.tv_bank_name)
    public TextView bankNameView;
    @ViewById(R.id.tv_name)
    public TextView nameView;
    @ViewById(R.id.tv_payment_no)
    public TextView paymentNoView;
    @ViewById(R.id.tv_dealer_name)
    public TextView dealerNameView;
    @ViewById(R.id.tv_tips)
    public TextView tipsView;
    @ViewById(R.id.itv_actual_amount)
    public TextView actualAmountView;
    @ViewById(R.id.itv_fee)
    public IconTextView feeView;
    @ViewById(R.id.et_status)
    public EditText statusView;
    @ViewById(R.id.ll_dealer)
    public LinearLayout dealerLayout;
    @ViewById(R.id.ll_fee_rate)
    public LinearLayout feeRateLayout;
    @ViewById(R.id.iv_payment_way)
    public ImageView paymentWayIcon;

    public CoinAssetsWithdrawCurrencyOrder order;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        statusView.setKeyListener(null);
        refreshLayout.setOnRefreshListener(this);
        showDefaultWaitDialog();
        loadOrder();
    }

    @Override
    public void onRefresh() {
        refreshOrder();
    }

    @Background
    public void loadOrder() {
        fetchOrder();
        dismissProgressDialog();
    }

    @Background
    public void refreshOrder() {
        fetchOrder();
        stopRefreshing();
    }

    public void fetchOrder() {
        try {
            CoinAssetsWithdrawCurrencyOrder loaded = ApiClient2.getService(PieBankCurrencyApi.class).getWithdraw(currencyCode, withdrawId);
            if (loaded != null) {
                order = loaded;
                showOrder();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadFailed();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrder() {
        String symbol = CoinHelper.getSimpleCode(currencyCode);
        actualAmountView.setText(Utils.formatAmount(UnitUtil.format(order.getAmount() - order.getFee(), unitDecimal)) + " " + symbol);
        feeView.setText(Utils.formatAmount(UnitUtil.format(order.getFee(), unitDecimal)) + " " + symbol);
        feeRateLayout.setVisibility(Utils.isEmpty(order.getFeeRate()) ? View.GONE : View.VISIBLE);
        feeRateView.setText(order.getFeeRate());
        orderNoView.setText(order.getOrderNo());
        if (order.getCreatedAt() != null) {
            createAtView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(order.getCreatedAt()));
        }
        bankNameView.setText(order.getBankName());
        nameView.setText(order.getName());
        paymentNoView.setText(order.getPaymentNo());
        dealerLayout.setVisibility(Utils.isEmpty(order.getDealerName()) ? View.GONE : View.VISIBLE);
        dealerNameView.setText(order.getDealerName());
        tipsView.setText(order.getTips());
        statusView.setText(order.getStatusName());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onLoadFailed() {
        ToastUtils.show(this, getString(R.string.network_error));
    }

    public void customerServiceClicked() {
        PieBankSubmitQuestionActivity_.newBuilder(this).orderId(withdrawId).isDeposit(false).currencyCode(currencyCode).start();
    }

    public void feeQuestionClicked() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(feeRateView.getText().toString());
        builder.positive(getString(R.string.ok));
        builder.build().showDialog(getSupportFragmentManager());
    }

    public void copyText(TextView view) {
        ClipboardHelper.copy(view.getText().toString());
        ToastUtils.show(this, getString(R.string.instant_order_copy_success));
    }

    @Click(R.id.tv_order_no)
    public void orderNoClicked() {
        copyText(orderNoView);
    }

    @Click(R.id.tv_bank_name)
    public void bankNameClicked() {
        copyText(bankNameView);
    }

    @Click(R.id.tv_name)
    public void nameClicked() {
        copyText(nameView);
    }

    @Click(R.id.tv_payment_no)
    public void paymentNoClicked() {
        copyText(paymentNoView);
    }

    @Click(R.id.tv_dealer_name)
    public void dealerNameClicked() {
        copyText(dealerNameView);
    }
}
