package com.walletconnect;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.idverification.KycForeignUserChoosePhotoType_;
import com.melrofen.api.RetrofitError;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Personal details of a foreign user for KYC (country from the extras). A valid confirm sends
 * them in the background, then opens the document-type screen; its result goes back to the caller.
 */
@EActivity(R.layout.activity_kyc_foreign_user_info_authentication)
public class KycInfoBaseActivity extends BaseDialogActivity {

    public static final int REQUEST_PHOTO_TYPE = 2499;

    @Extra("countryCode")
    public String countryCode;
    @Extra("countryName")
    public String countryName;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_first_name)
    public EditText etFirstName;
    @ViewById(R.id.et_middle_name)
    public EditText etMiddleName;
    @ViewById(R.id.et_last_name)
    public EditText etLastName;
    @ViewById(R.id.et_date_of_birth)
    public EditText etDateOfBirth;
    @ViewById(R.id.et_email)
    public EditText etEmail;
    @ViewById(R.id.et_address)
    public EditText etAddress;
    @ViewById(R.id.et_postal_code)
    public EditText etPostalCode;
    @ViewById(R.id.et_city)
    public EditText etCity;
    @ViewById(R.id.tv_country)
    public TextView tvCountry;
    @ViewById(R.id.btn_confirm)
    public Button btnConfirm;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvCountry.setText(countryName);
    }

    public static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** The middle name is optional; every other field is required. */
    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        if (Utils.isEmpty(text(etFirstName)) || Utils.isEmpty(text(etLastName)) || Utils.isEmpty(text(etDateOfBirth))
                || Utils.isEmpty(text(etEmail)) || Utils.isEmpty(text(etAddress)) || Utils.isEmpty(text(etPostalCode))
                || Utils.isEmpty(text(etCity))) {
            ToastUtils.showTextRes(this, R.string.payment_method_completion_information);
            return;
        }
        showDefaultWaitDialog();
        submitInfo();
    }

    @Background
    public void submitInfo() {
        try {
            com.melrofen.api.result.ApiError result = ApiClient2.getService(KycApi.class).verifyIdcardCurrency(text(etFirstName), text(etMiddleName),
                    text(etLastName), text(etDateOfBirth), text(etAddress), text(etCity), text(etPostalCode), text(etEmail), countryCode);
            // Code 200 counts as success, as for verifyIdcard in KycVerifyActivity.
            if (result != null) {
                showResult(result.getCode() == 200, result.getMessage());
            } else {
                showResult(false, getString(R.string.network_error));
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showResult(false, ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showResult(boolean isSuccess, String message) {
        dismissProgressDialog();
        if (!isSuccess) {
            if (!Utils.isEmpty(message)) {
                ToastUtils.showText(this, message);
            }
            return;
        }
        KycForeignUserChoosePhotoType_.intent(this).startForResult(REQUEST_PHOTO_TYPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO_TYPE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
