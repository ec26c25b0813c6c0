package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.activity.receive.DetectAssetsTokenListActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TokenService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.AddressType;
import com.melrofen.model.CheckBalance;

import java.math.BigDecimal;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Whether the current coin's address (the same key) also holds assets on the related coins
 * (detectCoins): tapping a coin asks the server for that address's balance there; on a chain of tokens the token
 * is picked first (DetectAssetsTokenListActivity).
 */
@EActivity(R.layout.activity_detect_other_assets)
public class DetectOtherAssetsActivity extends BaseDialogActivity {
    public static final int REQUEST_TOKEN = 7101;

    @Extra("detectCoins")
    public Coin[] detectCoins;
    @Extra("currentCoin")
    public Coin currentCoin;
    @Extra("address")
    public String address;
    @Extra("index")
    public int index;
    @Extra("addressType")
    public AddressType addressType;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tv_address_title)
    public TextView addressTitleText;
    @ViewById(R.id.tv_address)
    public TextView addressText;

    @AfterViews
    public void initToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @AfterViews
    public void initViews() {
        if (currentCoin != null) {
            addressTitleText.setText(currentCoin.getName());
        }
        addressText.setText(address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CoinAdapter());
    }

    /** coinId: the coin's position in detectCoins. */
    @Background
    public void detectAssets(long coinId, String address) {
        detectCode(detectCoins[(int) coinId].getCode(), address);
    }

    /** Asks the server for the address's balance of the coin or token code; run in the background. */
    public void detectCode(String code, String address) {
        String message;
        try {
            CheckBalance balance = ApiClient2.getService(BalanceCheckService.class)
                    .checkBalance(code.toLowerCase(), address);
            String simpleCode = CoinHelper.getSimpleCode(code);
            boolean hasAssets = balance != null && balance.getBalance() != null
                    && new BigDecimal(balance.getBalance()).signum() > 0;
            message = hasAssets ? getString(R.string.detect_exist_another_assets_alert, simpleCode)
                    : getString(R.string.detect_no_assets_alert);
        } catch (RetrofitError e) {
            e.printStackTrace();
            message = ApiErrorParser.getErrorMessage(e);
        }
        final String text = message;
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                ToastUtils.showMessage(DetectOtherAssetsActivity.this, text);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TOKEN && resultCode == RESULT_OK && data != null) {
            final TokenService.TokenInfo token = (TokenService.TokenInfo) data.getSerializableExtra("tokenInfo");
            showDefaultWaitDialog();
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    detectCode(token.getCode(), address);
                }
            });
        }
    }

    public class CoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = BrowserUtils.dpToPx(16.0F);
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            Coin coin = detectCoins[position];
            ((TextView) holder.itemView).setText(getString(R.string.detect_another_assets, coin.getName()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A chain of tokens: the token to look for is picked first.
                    if (CoinHelper.isEthChain(detectCoins[position].getCode())) {
                        DetectAssetsTokenListActivity_.builder(DetectOtherAssetsActivity.this)
                                .setCoinCode(detectCoins[position].getCode()).startForResult(REQUEST_TOKEN);
                        return;
                    }
                    showDefaultWaitDialog();
                    detectAssets(position, address);
                }
            });
        }

        @Override
        public int getItemCount() {
            return detectCoins == null ? 0 : detectCoins.length;
        }
    }
}
