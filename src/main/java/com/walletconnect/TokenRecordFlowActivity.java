package com.walletconnect;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The transaction records of one token (extra "coinCode"), opened from the token list of TokenTradeRecordActivity,
 * titled with the code the list shows for it (extra "displayCode"; else the code's simple form).
 * The records are the token's TradeRecordFragment, placed in fl_content.
 */
@EActivity(R.layout.activity_token_record_flow)
public class TokenRecordFlowActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;

    @Extra("coinCode")
    public String coinCode;
    @Extra("displayCode")
    public String displayCode;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView.setText(displayCode != null ? displayCode : CoinHelper.getSimpleCode(coinCode));
        // Coin.fromValue maps a token code ("ETH-...", "EOS-...") to its token kind, which makes the fragment load by
        // the token's own code.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, TradeRecordFragment_.builder().coin(Coin.fromValue(coinCode)).code(coinCode).build())
                .commit();
    }
}
