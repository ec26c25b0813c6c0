package com.walletconnect;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.melrofen.R;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.dapp.DappSimpleWalletData;
import com.melrofen.model.eos.EosParkTransaction;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * A DApp (SimpleWallet protocol, scanned or opened by link) asks to log in with the user's EOS
 * account: the account can be changed (121), and confirming hands the account back to the DApp's
 * callback URL.
 */
@EActivity(R.layout.activity_dapp_authorized_login)
public class DappAuthorizedLoginActivity extends BaseDialogActivity {
    @Extra("loginInfo")
    public DappSimpleWalletData loginInfo;

    @ViewById(R.id.abl)
    public AppBarLayout appBarLayout;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_account_name)
    public TextView accountNameText;
    @ViewById(R.id.tv_auth_title)
    public TextView authTitleText;
    @ViewById(R.id.tv_auth)
    public TextView authText;
    @ViewById(R.id.tv_confirm)
    public TextView confirmText;
    @ViewById(R.id.iv_icon)
    public ImageView iconImage;
    @ViewById(R.id.iv_avatar)
    public ImageView avatarImage;
    @ViewById(R.id.sv)
    public ScrollView scrollView;

    public String accountName;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        if (loginInfo != null && !Utils.isEmpty(loginInfo.getCallbackUrl())) {
            authTitleText.setText(Uri.parse(loginInfo.getCallbackUrl()).getHost());
        }
    }

    @AfterViews
    public void loadAccount() {
        showProgress();
        readAccount();
    }

    /** The EOS account selected in the wallet. */
    @Background
    public void readAccount() {
        String code = Coin.EOSM.getCode();
        accountName = CoinRegistry.hasSelectedAccount(code) ? CoinRegistry.getSelectedAccountName(code) : null;
        refreshView();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshView() {
        dismissProgressDialog();
        accountNameText.setText(accountName == null ? "" : accountName);
        confirmText.setEnabled(!Utils.isEmpty(accountName));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showProgress() {
        showDefaultWaitDialog();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showMessage(String content, boolean finish) {
        dismissProgressDialog();
        if (!Utils.isEmpty(content)) {
            ToastUtils.showMessage(this, content);
        }
        if (finish) {
            finish();
        }
    }

    @Click(R.id.ll_eos_account)
    public void onChooseAccountClick() {
        EosAccountManagerActivity_.intent(this).coinCode(Coin.EOSM.getCode()).startForResult(121);
    }

    @OnActivityResult(121)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onAccountChosen(int resultCode) {
        if (resultCode == RESULT_OK) {
            readAccount();
        }
    }

    @Click(R.id.tv_confirm)
    public void onConfirmClick() {
        if (Utils.isEmpty(accountName) || loginInfo == null) {
            return;
        }
        showProgress();
        login(loginInfo);
    }

    /** Logs in: the DApp's callback gets the account. */
    @Background
    public void login(DappSimpleWalletData walletData) {
        if (Utils.isEmpty(walletData.getCallbackUrl())) {
            showMessage(null, true);
            return;
        }
        returnToDapp(walletData.getCallbackUrl(), null, "login");
    }

    /** Opens the DApp's callback with the result of the action (and the transaction, if any). */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void returnToDapp(String url, EosParkTransaction tx, String action) {
        dismissProgressDialog();
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("action", action)
                .appendQueryParameter("result", "1")
                .appendQueryParameter("account", accountName);
        if (tx != null) {
            builder.appendQueryParameter("txID", tx.getTrxId());
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(e.getMessage(), false);
            return;
        }
        finish();
    }
}
