package com.walletconnect;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PieProductSerivce;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The form for a new shipping address of the store (opened from ShippingAddressListActivity with
 * addMode): name, address and phone; saving returns RESULT_OK so the list reloads.
 */
@EActivity(R.layout.activity_pie_store_address)
public class PieStoreAddressActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_name)
    public EditText nameEdit;
    @ViewById(R.id.et_address)
    public EditText addressEdit;
    @ViewById(R.id.et_phone)
    public EditText subtitleEdit;

    /** The form adds a new address (the only way the list opens it). */
    @Extra("addMode")
    public boolean addMode;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Click(R.id.btn_save)
    public void onSaveClick() {
        String name = nameEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        if (name.isEmpty() || address.isEmpty()) {
            ToastUtils.show(this, R.string.pie_store_address_incomplete);
            return;
        }
        showDefaultWaitDialog();
        saveAddress(name, address, subtitleEdit.getText().toString().trim());
    }

    @Background
    public void saveAddress(String name, String address, String subtitle) {
        try {
            ApiClient2.getService(PieProductSerivce.class).addAddress(name, address, subtitle);
            onSaveFinished(null);
        } catch (RetrofitError e) {
            onSaveFinished(e);
        }
    }

    @UiThread
    public void onSaveFinished(RetrofitError error) {
        dismissProgressDialog();
        if (error != null) {
            ToastUtils.show(this, ApiErrorParser.getErrorMessage(error));
            return;
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
