package com.walletconnect;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eos.EosUpdateAuthActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.model.eos.AccountInfo;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The owner and active keys of an EOS account, loaded from the chain; a tap on a key copies it,
 * the update actions open EosUpdateAuthActivity for that permission.
 */
@EActivity(R.layout.activity_eos_account_permission)
public class EosAccountPermissionActivity extends BaseDialogActivity {

    public static final int REQUEST_UPDATE = 401;

    @Extra("eosAccountInfo")
    public EosAccountInfo eosAccountInfo;
    @Extra("coinCode")
    public String coinCode;

    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_owner)
    public TextView ownerText;
    @ViewById(R.id.tv_active)
    public TextView activeText;
    @ViewById(R.id.tv_owner_pubkey)
    public TextView ownerPubkeyText;
    @ViewById(R.id.tv_active_pubkey)
    public TextView activePubkeyText;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @AfterViews
    public void setupToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (eosAccountInfo != null) {
            titleView.setText(eosAccountInfo.getAccountName());
        }
    }

    @AfterViews
    public void setupRefresher() {
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAccount();
            }
        });
        refresher.setRefreshing(true);
        loadAccount();
    }

    @Background
    public void loadAccount() {
        AccountInfo account = null;
        try {
            account = ApiClient2.getService(EOSService.class)
                    .getAccountInfo(CoinHelper.getEosChainCode(coinCode), eosAccountInfo.getAccountName());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        showAccount(account);
    }

    @UiThread
    public void showAccount(AccountInfo account) {
        refresher.setRefreshing(false);
        if (account == null) {
            return;
        }
        ownerPubkeyText.setText(account.getPermissionKey("owner"));
        activePubkeyText.setText(account.getPermissionKey("active"));
    }

    public void copyKey(TextView keyText) {
        String key = keyText.getText().toString();
        if (!Utils.isEmpty(key)) {
            ClipboardHelper.copyText(key);
            ToastUtils.show(this, getString(R.string.address_copy_success));
        }
    }

    @Click(R.id.tv_owner_pubkey)
    public void onOwnerPubkeyClick() {
        copyKey(ownerPubkeyText);
    }

    @Click(R.id.tv_active_pubkey)
    public void onActivePubkeyClick() {
        copyKey(activePubkeyText);
    }

    public void openUpdate(String permission) {
        EosUpdateAuthActivity_.intentBuilder(this).eosAccount(coinCode).permission(permission)
                .eosAccountInfo(eosAccountInfo).startForResult(REQUEST_UPDATE);
    }

    @Click(R.id.tv_update_owner)
    public void onUpdateOwnerClick() {
        openUpdate("owner");
    }

    @Click(R.id.tv_update_active)
    public void onUpdateActiveClick() {
        openUpdate("active");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UPDATE && resultCode == RESULT_OK) {
            refresher.setRefreshing(true);
            loadAccount();
        }
    }
}
