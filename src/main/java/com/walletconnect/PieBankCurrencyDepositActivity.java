package com.walletconnect;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.piebank.CoinCurrencyDepositDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.CoinAssetsDepositCurrencyOrder;
import com.melrofen.ui.base.CurrencyAmountView;

import java.math.BigInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Pays a fiat currency (coinCode) into the app's bank: the amount, at least the currency's
 * minimum deposit, is sent as a deposit order; the screen closes with RESULT_OK once it is placed.
 */
@EActivity(R.layout.activity_pie_bank_currency_deposit)
public class PieBankCurrencyDepositActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_info)
    public TextView infoText;
    @ViewById(R.id.tv_currency)
    public TextView currencyText;
    @ViewById(R.id.cav_amount)
    public CurrencyAmountView amountView;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;

    @Extra("coinCode")
    public String coinCode;
    @Extra("assetsBalance")
    public CoinAssetsBalance balance;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        titleText.setText(R.string.coin_recharge);
        currencyText.setText(coinCode.toUpperCase());
        if (balance != null) {
            showBalance(0, true);
        }
        loadBalance();
    }

    /** Reloads the currency's limits (its minimum deposit) from the server. */
    @Background
    public void loadBalance() {
        try {
            balance = ApiClient2.getService(CoinAssetsService.class).getBalance(coinCode);
            showBalance(0, true);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        }
    }

    /** Shows the minimum deposit and sets the amount's precision; isInit also clears the amount. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBalance(double amount, boolean isInit) {
        if (balance == null) {
            return;
        }
        amountView.setInputPrecision(balance.getPrecision());
        amountView.setShift(0);
        amountView.setBitcoinUnit(balance.getPrecision());
        if (isInit) {
            amountView.setValue(amount > 0 ? String.valueOf(amount) : "", false);
        }
        if (balance.getMinDeposit() != null) {
            infoText.setText(UnitUtil.format(balance.getMinDeposit(), balance.getPrecision()) + " " + coinCode.toUpperCase());
        }
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        BigInteger amount = amountView.getAmount();
        if (amount == null || amount.signum() <= 0) {
            return;
        }
        if (balance != null && balance.getMinDeposit() != null && amount.compareTo(balance.getMinDeposit()) < 0) {
            showMessage(R.string.defragment_amount_less_than_minimum_prompt);
            return;
        }
        showDefaultWaitDialog();
        deposit();
    }

    @Background
    public void deposit() {
        try {
            CoinAssetsDepositCurrencyOrder order = ApiClient2.getService(PieBankCurrencyApi.class)
                    .deposit(coinCode, amountView.getAmount().toString());
            onDeposited(order == null ? 0 : order.getDepositCurrencyId());
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        }
    }

    public void showMessage(int messageRes) {
        ToastUtils.showMessage(this, getString(messageRes, balance == null || balance.getMinDeposit() == null ? ""
                : UnitUtil.format(balance.getMinDeposit(), balance.getPrecision())));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showError(RetrofitError error) {
        dismissProgressDialog();
        ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(error));
    }

    /** The order is placed; its id goes back to the caller as "depositCurrencyId". */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onDeposited(int depositCurrencyId) {
        dismissProgressDialog();
        // Without the currency's limits the amount was sent in the amount field's default unit.
        CoinCurrencyDepositDetailActivity_.builder(this).withOrderId(depositCurrencyId).withCurrencyCode(coinCode)
                .withUnitDecimal(balance != null ? balance.getPrecision() : amountView.bitcoinUnit).start();
        setResult(Activity.RESULT_OK, new android.content.Intent().putExtra("depositCurrencyId", depositCurrencyId));
        finish();
    }
}
