package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Picks how a multi-send goes out: one transaction per address (default) or one call of the
 * batch-send contract. The pick goes back under "curTransaferType", the key it came in with.
 */
@EActivity(R.layout.activity_batch_transfer_type)
public class BatchTransferTypeActivity extends BaseDialogActivity {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CONTRACT = 1;

    @ViewById(R.id.iv_default)
    public ImageView defaultCheck;
    @ViewById(R.id.iv_contract)
    public ImageView contractCheck;
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @Extra("curTransaferType")
    public int transferType;
    @Extra("coinCode")
    public String coinCode;
    @Extra("isRpc")
    public boolean isRpc;
    @Extra("tabSymbol")
    public String tabSymbol;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        showSelection();
    }

    public void showSelection() {
        defaultCheck.setSelected(transferType == TYPE_DEFAULT);
        contractCheck.setSelected(transferType == TYPE_CONTRACT);
    }

    @Click(R.id.v_default)
    public void onDefaultClick() {
        select(TYPE_DEFAULT);
    }

    @Click(R.id.v_contract)
    public void onContractClick() {
        select(TYPE_CONTRACT);
    }

    public void select(int type) {
        transferType = type;
        showSelection();
        Intent result = new Intent();
        result.putExtra("curTransaferType", type);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @UiThread
    public void showMessage(String message) {
        ToastUtils.show(this, message);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            showDefaultWaitDialog();
        } else {
            dismissProgressDialog();
        }
    }
}
