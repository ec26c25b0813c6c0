package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.io.Serializable;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Picks the coin of the addresses given to the passphrase retrieval (as the address book's coin
 * picker does); "all" hands back no coin. The pick goes back under EXTRA_COIN.
 */
@EActivity(R.layout.activity_multisig_choose_coin)
public class PassphraseRetrievalInputAddressChooseCoinActivity extends BaseDialogActivity {
    public static final String EXTRA_COIN = "curCoin";

    @Extra("curCoin")
    public Coin curCoin;
    @Extra("coins")
    public ArrayList<Coin> coins;

    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;

    public ChooseCoinAdapter adapter;

    @AfterViews
    public void initViews() {
        if (coins == null) {
            finish();
            return;
        }
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        adapter = new ChooseCoinAdapter(curCoin, coins, new ChooseCoinAdapter.OnCoinSelectedListener() {
            @Override
            public void onCoinSelected(Coin item) {
                returnCoin(item);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        adapter.setMode(2);
    }

    @Click(R.id.tv_all)
    public void onAllClick() {
        returnCoin(null);
    }

    public final void returnCoin(Coin coin) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_COIN, (Serializable) coin);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
