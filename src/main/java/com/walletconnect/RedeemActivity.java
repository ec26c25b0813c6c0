package com.walletconnect;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.redeem.RedeemResult;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Redeem code: typed in or scanned, then sent to the server; the coins it gave are shown.
 */
@EActivity(R.layout.activity_redeem)
public class RedeemActivity extends BaseDialogActivity {
    public static final int REQUEST_SCAN = 5;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_code)
    public EditText codeEdit;
    @ViewById(R.id.btn_use_code)
    public Button useCodeButton;
    @ViewById(R.id.ibtn_scan)
    public Button scanButton;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @Click(R.id.btn_use_code)
    public void onUseCodeClick() {
        if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            return;
        }
        useCodeButton.setEnabled(false);
        showDefaultWaitDialog();
        redeem();
    }

    @Click(R.id.ibtn_scan)
    public void onScanClick() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
    }

    @OnActivityResult(REQUEST_SCAN)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(result)) {
            codeEdit.setText(result.trim());
        }
    }

    @Background
    public void redeem() {
        try {
            RedeemResult result = ApiClient2.getService(UserService.class).redeem(codeEdit.getText().toString().trim());
            onRedeemed(result);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onRedeemFailed(e);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onRedeemFailed(RetrofitError error) {
        dismissProgressDialog();
        useCodeButton.setEnabled(true);
        ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(error));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onRedeemed(RedeemResult result) {
        dismissProgressDialog();
        useCodeButton.setEnabled(true);
        if (result == null) {
            ToastUtils.showMessage(this, getString(R.string.network_error));
            return;
        }
        codeEdit.setText("");
        ToastUtils.showMessage(this, getString(R.string.redeem_success, result.getAmount(),
                CoinHelper.getSimpleCode(result.getCoinCode())));
    }
}
