package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalInputAddresses;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Passphrase retrieval, step one: the coin, up to three known addresses of the wallet and the
 * address index range to search. The result goes back as the "addresses" extra.
 */
@EActivity(R.layout.activity_passphrase_retrieval_address)
public class BasePassphraseActivity extends BaseDialogActivity {
    public static final int REQUEST_COIN = 7401;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_coin_code)
    public TextView coinCodeText;
    @ViewById(R.id.et_address_one)
    public EditText addressOne;
    @ViewById(R.id.et_address_two)
    public EditText addressTwo;
    @ViewById(R.id.et_address_three)
    public EditText addressThree;
    @ViewById(R.id.et_index_section_min)
    public EditText indexSectionMin;
    @ViewById(R.id.et_index_section_max)
    public EditText indexSectionMax;

    @Extra("addresses")
    public PassphraseRetrievalInputAddresses addresses;

    public Coin coin = Coin.BTC;

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (addresses != null) {
            Coin given = Coin.fromValue(addresses.coinCode);
            if (given != null) {
                coin = given;
            }
            EditText[] inputs = {addressOne, addressTwo, addressThree};
            for (int i = 0; i < inputs.length && i < addresses.addresses.size(); i++) {
                inputs[i].setText(addresses.addresses.get(i));
            }
            indexSectionMin.setText(String.valueOf(addresses.indexMin));
            indexSectionMax.setText(String.valueOf(addresses.indexMax));
        }
        showCoin();
    }

    public final void showCoin() {
        coinCodeText.setText(coin.getName());
    }

    /**
     * The coins offered are those whose addresses come from the seed by BIP-44 in this
     * wallet's main families (not tokens).
     */
    public void onCoinCodeClick() {
        ArrayList<Coin> coins = new ArrayList<>();
        for (Coin each : Coin.values()) {
            if (!each.isToken() && (each.isBtc() || each.isEthereum())) {
                coins.add(each);
            }
        }
        Intent intent = new Intent().setClassName(this, getPackageName()
                + ".activity.passphraseretrieval.PassphraseRetrievalInputAddressChooseCoinActivity_");
        intent.putExtra("coins", coins);
        intent.putExtra("curCoin", coin);
        startActivityForResult(intent, REQUEST_COIN);
    }

    public void onCoinResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            Coin picked = (Coin) data.getSerializableExtra(PassphraseRetrievalInputAddressChooseCoinActivity.EXTRA_COIN);
            if (picked != null) {
                coin = picked;
                showCoin();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COIN) {
            onCoinResult(resultCode, data);
        }
    }

    /**
     * At least one address and a range with min <= max are needed.
     */
    public void onCompleteClick() {
        PassphraseRetrievalInputAddresses result = new PassphraseRetrievalInputAddresses();
        result.coinCode = coin.getCode();
        for (EditText input : new EditText[]{addressOne, addressTwo, addressThree}) {
            String address = input.getText().toString().trim();
            if (!TextUtils.isEmpty(address)) {
                result.addresses.add(address);
            }
        }
        if (result.addresses.isEmpty()) {
            addressOne.requestFocus();
            ToastUtils.showToast(this, R.string.address_book_address_empty);
            return;
        }
        try {
            result.indexMin = Integer.parseInt(indexSectionMin.getText().toString().trim());
            result.indexMax = Integer.parseInt(indexSectionMax.getText().toString().trim());
        } catch (NumberFormatException e) {
            indexSectionMin.requestFocus();
            return;
        }
        if (result.indexMin < 0 || result.indexMax < result.indexMin) {
            indexSectionMax.requestFocus();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("addresses", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
