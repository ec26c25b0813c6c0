package com.melrofen.activity.eos;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.model.eos.AccountInfo;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.util.Utils;
import com.walletconnect.ApiClient2;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.CoinHelper;
import com.walletconnect.CoinRegistry;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The CPU, NET and RAM of the selected EOS account (coinCode, the default EOS chain when none is
 * given) as used / max; a row opens that resource's detail.
 */
@EActivity(R.layout.activity_eos_res_manager)
public class EosResManagerActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_account)
    public TextView accountView;
    @ViewById(R.id.tv_cpu)
    public TextView cpuView;
    @ViewById(R.id.tv_net)
    public TextView netView;
    @ViewById(R.id.tv_ram)
    public TextView ramView;
    @Extra("coinCode")
    public String coinCode;

    public AccountInfo accountInfo;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        if (Utils.isEmpty(coinCode)) {
            coinCode = CoinHelper.getDefaultEosCode();
        }
        EosAccountInfo account = CoinRegistry.getSelectedAccount(coinCode);
        if (account != null && !Utils.isEmpty(account.getAccountName())) {
            accountView.setText(account.getAccountName());
            loadAccountInfo(account.getAccountName());
        }
    }

    @Background
    public void loadAccountInfo(String accountName) {
        try {
            accountInfo = ApiClient2.getService(EOSService.class).getAccountInfo(coinCode, accountName);
            showAccountInfo();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showAccountInfo() {
        if (accountInfo == null) {
            return;
        }
        cpuView.setText(usage(EosResDetailActivity.ResType.CPU));
        netView.setText(usage(EosResDetailActivity.ResType.NET));
        ramView.setText(usage(EosResDetailActivity.ResType.RAM));
    }

    private String usage(EosResDetailActivity.ResType type) {
        AccountInfo.Limit limit = accountInfo.getLimit(type.getShortTitle());
        return type.getShortTitle() + "  " + (limit == null ? "--" : limit.getUsed() + " / " + limit.getMax());
    }

    @Click(R.id.ll_cpu)
    public void onCpuClick() {
        openDetail(EosResDetailActivity.ResType.CPU);
    }

    @Click(R.id.ll_net)
    public void onNetClick() {
        openDetail(EosResDetailActivity.ResType.NET);
    }

    @Click(R.id.ll_ram)
    public void onRamClick() {
        openDetail(EosResDetailActivity.ResType.RAM);
    }

    private void openDetail(EosResDetailActivity.ResType type) {
        EosResDetailActivity_.createIntentBuilder(this).coinPathCode(coinCode).resType(type).start();
    }
}
