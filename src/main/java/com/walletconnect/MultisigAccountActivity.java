package com.walletconnect;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.MultisigCoinDetail;
import com.melrofen.util.Utils;

import java.math.BigDecimal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One coin of a multisig account, opened from the multisig list: the account's name, the coin,
 * its balance and the account address. The account is loaded from the server for that coin.
 */
@EActivity(R.layout.activity_multisig_account)
public class MultisigAccountActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_name)
    public TextView nameView;
    @ViewById(R.id.tv_coin_name)
    public TextView coinNameView;
    @ViewById(R.id.tv_balance)
    public TextView balanceView;
    @ViewById(R.id.tv_address)
    public TextView addressView;

    @Extra("accountId")
    public int accountId;
    @Extra("coinDetail")
    public MultisigCoinDetail coinDetail;

    public MultisigAccount account;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (coinDetail != null) {
            showCoinDetail();
        }
        showDefaultWaitDialog();
        loadAccount();
    }

    @Background
    public void loadAccount() {
        try {
            BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
            MultisigAccount result = service.fetchAccount(accountId, coinDetail == null ? null : coinDetail.getCoinCode());
            onAccountLoaded(result);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onAccountLoaded(MultisigAccount result) {
        dismissProgressDialog();
        if (result == null) {
            return;
        }
        account = result;
        nameView.setText(result.getName());
        if (coinDetail == null) {
            addressView.setText(result.getAddress());
        }
    }

    public final void showCoinDetail() {
        coinNameView.setText(coinDetail.getCoinName());
        balanceView.setText(Utils.formatAmount(new BigDecimal(coinDetail.getBalance(), coinDetail.getPrecision())));
        addressView.setText(coinDetail.getAddress());
    }
}
