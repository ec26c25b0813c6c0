package com.walletconnect;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Picks the coin of a new ad among the coins traded over the counter; the pick comes back under
 * KEY_COIN with RESULT_OK.
 */
@EActivity(R.layout.activity_ad_create_choose_coin)
public class AdvertCreateChooseCoinActivity extends BaseDialogActivity {
    public static final String KEY_COIN = "coin";

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    /** The coin chosen now; it shows as selected. */
    @Extra("coin")
    public Coin coin;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<Coin> cached = CoinListLoader.getInstance().coins;
        if (!cached.isEmpty()) {
            showCoins(cached);
            return;
        }
        CoinListLoader.getInstance().load(new CoinListLoader.CoinListCallback() {
            @Override
            public void onStart() {
                showDefaultWaitDialog();
            }

            @Override
            public void onFailure() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(List<Coin> coins) {
                dismissProgressDialog();
                showCoins(coins);
            }
        });
    }

    public final void showCoins(List<Coin> coins) {
        ChooseCoinAdapter adapter = new ChooseCoinAdapter(coin, coins, new ChooseCoinAdapter.OnCoinSelectedListener() {
            @Override
            public void onCoinSelected(Coin item) {
                setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_COIN, item));
                finish();
            }
        });
        adapter.setLayoutManager((LinearLayoutManager) recyclerView.getLayoutManager());
        recyclerView.setAdapter(adapter);
    }

    /** Runs a task off the main thread (the binder hands it to the background executor). */
    @Background
    public void runInBackground(Runnable task) {
        task.run();
    }
}
