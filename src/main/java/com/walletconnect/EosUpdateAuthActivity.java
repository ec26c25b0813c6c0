package com.walletconnect;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.melrofen.R;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.bithd.BithdEOSDataManager;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.eos.EosAccountInfo;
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
 * Replaces the key of one permission (owner or active) of an EOS account with a typed or scanned
 * public key, signed with the account's current key.
 */
@EActivity(R.layout.activity_eos_update_auth)
public class EosUpdateAuthActivity extends BaseDialogActivity {

    public static final int REQUEST_SCAN = 5;

    @Extra("eosAccountInfo")
    public EosAccountInfo eosAccountInfo;
    @Extra("eosAccount")
    public String eosAccount;
    @Extra("permission")
    public String permission;

    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_eos_pubkey)
    public EditText pubkeyInput;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView.setText(permission);
    }

    @Click(R.id.tv_scan)
    public void onScanClick() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
    }

    @OnActivityResult(REQUEST_SCAN)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode == RESULT_OK && !Utils.isEmpty(result)) {
            pubkeyInput.setText(result.trim());
        }
    }

    @Click(R.id.sure)
    public void onSureClick() {
        final String key = pubkeyInput.getText().toString().trim();
        try {
            EosKeyFormatter.toBytes(key);
        } catch (Exception e) {
            ToastUtils.show(this, getString(R.string.address_book_address_invalid));
            return;
        }
        getActivityResultHelper().runAfterUnlock(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                updateAuth(key);
            }
        });
    }

    @Background
    public void updateAuth(String publicKey) {
        try {
            EOSDataManager dataManager = WalletManager.getInstance().isCustomAccount()
                    ? new BithdEOSDataManager(this) : new EOSDataManager();
            if (!Utils.isEmpty(eosAccount)) {
                dataManager.eosAccount = eosAccount;
            }
            JsonObject result = dataManager.updateAuth(permission, EosKeyFormatter.format(publicKey), eosAccountInfo);
            onUpdateResult(result != null);
        } catch (Exception e) {
            e.printStackTrace();
            onUpdateResult(false);
        }
    }

    @UiThread
    public void onUpdateResult(boolean success) {
        dismissProgressDialog();
        String action = getString(R.string.token_factoty_confirm);
        if (success) {
            ToastUtils.show(this, getString(R.string.eos_res_op_success, action));
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.show(this, getString(R.string.eos_res_op_failed, action));
        }
    }
}
