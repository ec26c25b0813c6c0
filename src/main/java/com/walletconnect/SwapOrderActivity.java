package com.walletconnect;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.swap.TxRecord;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One swap order (extra "txHash"): the coins and quantities paid and received, the price, the
 * addresses, the transaction and its status. Pull to reload; tapping an address or the hash copies
 * it, tapping the price turns it round.
 */
@EActivity(R.layout.activity_swap_order)
public class SwapOrderActivity extends BaseDialogActivity {

    @Extra("txHash")
    public String txHash;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.iv_status)
    public ImageView statusImage;
    @ViewById(R.id.iv_in_icon)
    public ImageView inIcon;
    @ViewById(R.id.iv_out_icon)
    public ImageView outIcon;
    @ViewById(R.id.tv_status)
    public TextView statusText;
    @ViewById(R.id.tv_in_coin_code)
    public TextView inCoinCodeText;
    @ViewById(R.id.tv_in_coin_name)
    public TextView inCoinNameText;
    @ViewById(R.id.tv_out_coin_code)
    public TextView outCoinCodeText;
    @ViewById(R.id.tv_out_coin_name)
    public TextView outCoinNameText;
    @ViewById(R.id.tv_in_quantity)
    public TextView inQuantityText;
    @ViewById(R.id.tv_out_quantity)
    public TextView outQuantityText;
    @ViewById(R.id.tv_price)
    public TextView priceText;
    @ViewById(R.id.tv_recipient)
    public TextView recipientText;
    @ViewById(R.id.tv_tx_hash)
    public TextView txHashText;
    @ViewById(R.id.tv_create_at)
    public TextView createAtText;
    @ViewById(R.id.tv_sender)
    public TextView senderText;
    @ViewById(R.id.v_sender)
    public LinearLayout senderLayout;
    @ViewById(R.id.v_recipient)
    public LinearLayout recipientLayout;
    @ViewById(R.id.v_tx_hash)
    public LinearLayout txHashLayout;
    @ViewById(R.id.v_create_at)
    public LinearLayout createAtLayout;

    public TxRecord record;
    /** Whether the price shows in coins per out coin instead of out coins per in coin. */
    public boolean priceInverted;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        refresher.setOnRefreshListener(this::refreshOrder);
        refreshOrder();
    }

    @UiThread
    public void refreshOrder() {
        refresher.setRefreshing(true);
        loadOrder();
    }

    @Background
    public void loadOrder() {
        try {
            showOrderRecord(ApiClient2.getService(EthereumService.class).getSwapOrder(txHash));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread
    public void showError(String message) {
        refresher.setRefreshing(false);
        ToastUtils.showMessage(this, message);
    }

    @UiThread
    public void showOrderRecord(TxRecord record) {
        refresher.setRefreshing(false);
        if (record == null) {
            return;
        }
        this.record = record;
        statusText.setText(record.getStatus());
        showCoin(record.getInCoinCode(), inCoinCodeText, inCoinNameText, inIcon);
        showCoin(record.getOutCoinCode(), outCoinCodeText, outCoinNameText, outIcon);
        inQuantityText.setText(record.getInQuantity());
        outQuantityText.setText(record.getOutQuantity());
        showPrice();
        showRow(senderLayout, senderText, record.getSender());
        showRow(recipientLayout, recipientText, record.getRecipient());
        showRow(txHashLayout, txHashText, record.getTxHash());
        showRow(createAtLayout, createAtText, record.getCreatedAt());
    }

    public void showCoin(String code, TextView codeText, TextView nameText, ImageView icon) {
        codeText.setText(code);
        Coin coin = Coin.fromValue(code);
        if (coin != null) {
            nameText.setText(coin.getName());
            icon.setImageResource(coin.getCoinIcon());
        }
    }

    public void showRow(LinearLayout row, TextView text, String value) {
        row.setVisibility(Utils.isEmpty(value) ? android.view.View.GONE : android.view.View.VISIBLE);
        text.setText(value);
    }

    /** "1 IN = x OUT" from the two quantities, or the other way round. */
    public void showPrice() {
        try {
            BigDecimal in = new BigDecimal(record.getInQuantity());
            BigDecimal out = new BigDecimal(record.getOutQuantity());
            String inCode = record.getInCoinCode();
            String outCode = record.getOutCoinCode();
            if (priceInverted) {
                priceText.setText("1 " + outCode + " = " + in.divide(out, 8, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + " " + inCode);
            } else {
                priceText.setText("1 " + inCode + " = " + out.divide(in, 8, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + " " + outCode);
            }
        } catch (RuntimeException e) {
            priceText.setText("--");
        }
    }

    public void onPriceClick() {
        if (record != null) {
            priceInverted = !priceInverted;
            showPrice();
        }
    }

    public void onRecipientClick() {
        copy(recipientText.getText().toString());
    }

    public void onTxHashClick() {
        copy(txHashText.getText().toString());
    }

    public void copy(String text) {
        if (!Utils.isEmpty(text)) {
            ClipboardHelper.copyText(text);
            ToastUtils.show(this, R.string.me_address_copied);
        }
    }
}
