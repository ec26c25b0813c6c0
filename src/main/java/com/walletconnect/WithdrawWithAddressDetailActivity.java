package com.walletconnect;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.CoinAssetsInOutRecord;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One PieBank withdrawal to an address (coinAssetsFlow): amount, fee, transaction hash, time and
 * the address; the address and the hash can be copied.
 */
@EActivity(R.layout.activity_withdraw_with_address_detail)
public class WithdrawWithAddressDetailActivity extends BaseDialogActivity {
    @Extra("coinAssetsFlow")
    public CoinAssetsInOutRecord coinAssetsFlow;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_amount)
    public TextView amountView;
    @ViewById(R.id.tv_amount_symbol)
    public TextView amountSymbolView;
    @ViewById(R.id.tv_fee)
    public TextView feeView;
    @ViewById(R.id.tv_tx_hash)
    public TextView txHashView;
    @ViewById(R.id.tv_time)
    public TextView timeView;
    @ViewById(R.id.tv_copy)
    public TextView copyView;
    @ViewById(R.id.et_to_address)
    public EditText toAddressEdit;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toAddressEdit.setKeyListener(null);
        refreshData();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshData() {
        if (coinAssetsFlow == null) {
            return;
        }
        String symbol = CoinHelper.getSimpleCode(coinAssetsFlow.getCoinCode());
        amountView.setText(coinAssetsFlow.getAmount());
        amountSymbolView.setText(symbol);
        feeView.setText((coinAssetsFlow.getFee() == null ? "0" : coinAssetsFlow.getFee()) + " " + symbol);
        txHashView.setText(coinAssetsFlow.getTxHash());
        if (coinAssetsFlow.getCreatedAt() != null) {
            timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(coinAssetsFlow.getCreatedAt()));
        }
        toAddressEdit.setText(coinAssetsFlow.getAddress());
    }

    public void copyAddressClicked() {
        copy(coinAssetsFlow.getAddress());
    }

    public void copyTxHashClicked() {
        copy(coinAssetsFlow.getTxHash());
    }

    public void copy(String text) {
        if (text == null) {
            return;
        }
        ClipboardHelper.copy(text);
        ToastUtils.show(this, getString(R.string.instant_order_copy_success));
    }
}
