package com.walletconnect;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.idverification.KycForeignUserInfoAuthenticationActivity_;
import com.melrofen.activity.idverification.SelectCountryListActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.Country;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * First step of the foreign-user KYC: pick the country of the identity document, then confirm to
 * open the personal details form; its result goes back to the caller.
 */
@EActivity(R.layout.activity_select_country)
public class SelectCountryBaseActivity extends BaseDialogActivity {

    public static final int REQUEST_COUNTRY = 2222;
    public static final int REQUEST_INFO = 2223;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;
    @ViewById(R.id.tv_select_country)
    public TextView selectCountryText;

    @Extra("isNewKyc")
    public boolean isNewKyc;

    public ArrayList<Country> countries;
    public Country selectedCountry;

    @AfterViews
    public void setupViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        refreshView();
        showDefaultWaitDialog();
        loadCountries();
    }

    @Background
    public void loadCountries() {
        try {
            ArrayList<Country> list = ApiClient2.getService(UserService.class).listCountries();
            dismissProgressDialog();
            if (list != null && !list.isEmpty()) {
                countries = list;
                refreshView();
            } else {
                onCancel();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            onCancel();
        }
    }

    /** No country list: nothing can be picked, so the screen closes. */
    @UiThread
    public void onCancel() {
        ToastUtils.showTextRes(this, R.string.network_error);
        finish();
    }

    @UiThread
    public void refreshView() {
        if (selectedCountry != null) {
            selectCountryText.setText(selectedCountry.getName());
        }
        confirmButton.setEnabled(selectedCountry != null);
    }

    public void onSelectCountryClick() {
        if (countries == null || countries.isEmpty()) {
            return;
        }
        // The picker highlights the selected country: the first one until the user picks
        if (selectedCountry == null) {
            selectedCountry = countries.get(0);
        }
        // IsNewKyc is the picker's KYC mode
        SelectCountryListActivity_.intentBuilder(this)
                .countries(countries)
                .country(selectedCountry)
                .fromKyc(isNewKyc)
                .startForResult(REQUEST_COUNTRY);
    }

    public void onConfirmClick() {
        if (selectedCountry == null) {
            return;
        }
        KycForeignUserInfoAuthenticationActivity_.intent(this)
                .setCountryCode(selectedCountry.getCode())
                .setCountryName(selectedCountry.getName())
                .startForResult(REQUEST_INFO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_OK && data != null) {
            Country country = (Country) data.getSerializableExtra("country");
            if (country != null) {
                selectedCountry = country;
                refreshView();
            }
        } else if (requestCode == REQUEST_INFO && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
