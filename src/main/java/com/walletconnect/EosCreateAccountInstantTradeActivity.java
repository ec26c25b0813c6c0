package com.walletconnect;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.eos.EosCreateAccountInstantTradeConfirmActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.exchange.ExchangeMarkets;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * First step of creating an EOS account paid by an instant trade: the new account's name,
 * checked to be free, then the confirm page (request 1203) whose success ends this page too.
 */
@EActivity(R.layout.activity_eos_create_account_instant_trade)
public class EosCreateAccountInstantTradeActivity extends BaseDialogActivity {

    public static final int REQUEST_CONFIRM = 1203;

    @SystemService
    public InputMethodManager inputMethodManager;

    /** Markets the payment can be made in; shown as the supported coins. */
    @Extra("markets")
    public ArrayList<ExchangeMarkets.Market> markets;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_account_name_length)
    public TextView nameLengthText;
    @ViewById(R.id.tv_support_coin)
    public TextView supportCoinText;
    @ViewById(R.id.et_account_name)
    public EditText nameInput;
    @ViewById(R.id.btn_ok)
    public Button okButton;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (markets != null && !markets.isEmpty()) {
            StringBuilder coins = new StringBuilder();
            for (ExchangeMarkets.Market market : markets) {
                if (coins.length() > 0) {
                    coins.append(", ");
                }
                coins.append(market.money);
            }
            supportCoinText.setText(coins);
        }
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNameState();
            }
        });
        updateNameState();
    }

    public void updateNameState() {
        String name = nameInput.getText().toString().trim();
        nameLengthText.setText(name.length() + "/" + EosCheckAccountActivity.ACCOUNT_NAME_LENGTH);
        okButton.setEnabled(EosCheckAccountActivity.isValidName(name));
    }

    @Click(R.id.btn_ok)
    public void onOkClick() {
        String name = nameInput.getText().toString().trim();
        if (!EosCheckAccountActivity.isValidName(name)) {
            ToastUtils.show(this, getString(R.string.multisig_setup_eos_account_invalid));
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
        showDefaultWaitDialog();
        checkName(name);
    }

    @Background
    public void checkName(String newName) {
        try {
            boolean exists = ApiClient2.getService(EOSService.class)
                    .checkAccountExists(CoinHelper.getEosChainCode(Coin.EOSM.getCode()), newName).getResult();
            onNameChecked(newName, !exists);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onNameChecked(String newName, boolean isAvailable) {
        dismissProgressDialog();
        if (!isAvailable) {
            ToastUtils.show(this, getString(R.string.eos_account_repeat));
            return;
        }
        EosCreateAccountInstantTradeConfirmActivity_.createIntentBuilder(this).accountName(newName).startForResult(REQUEST_CONFIRM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
