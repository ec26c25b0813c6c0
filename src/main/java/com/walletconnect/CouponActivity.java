/*
 * Lets the user type or scan a code, then checks it off the UI thread. A click on the use button
 * ignores a blank code, disables the button and starts checkCoupon in the background. That call
 * replaces the coupon field and hands off to one of two callbacks: onCouponChecked returns the
 * coupon as RESULT_OK and closes, and onCouponFailed shows the parsed error. Both re-enable the
 * button, so it stays off only while a check runs. A scan only fills the field, and the user still
 * has to press use.
 */
package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.coupon.Coupon;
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
 * Enter (or scan) a coupon code for an instant trade; the code is checked with CouponApi and the
 * coupon handed back to the caller as the "coupon" result extra. Extra "coupon": the one in use.
 */
@EActivity(R.layout.activity_coupon)
public class CouponActivity extends BaseDialogActivity {
    public static final int REQUEST_SCAN = 5;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_coupon_code)
    public EditText couponCodeEdit;
    @ViewById(R.id.btn_use_coupon)
    public Button useCouponButton;
    @ViewById(R.id.ibtn_scan)
    public Button scanButton;

    @Extra("coupon")
    public Coupon coupon;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Prefills the field from a coupon passed in, so reopening the screen keeps the current
        // code.
        if (coupon != null && coupon.getCode() != null) {
            couponCodeEdit.setText(coupon.getCode());
        }
    }

    @Click(R.id.btn_use_coupon)
    public void onUseCouponClick() {
        if (Utils.isEmpty(couponCodeEdit.getText().toString().trim())) {
            return;
        }
        useCouponButton.setEnabled(false);
        checkCoupon();
    }

    @Click(R.id.ibtn_scan)
    public void onScanClick() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
    }

    @OnActivityResult(REQUEST_SCAN)
    public void onScanResult(int resultCode, String result) {
        if (resultCode == Activity.RESULT_OK && !Utils.isEmpty(result)) {
            // Trimmed so stray whitespace around the scanned text never reaches the check.
            couponCodeEdit.setText(result.trim());
        }
    }

    @Background
    public void checkCoupon() {
        try {
            // The text is read here on the background thread, after the click. Whatever the field
            // holds at that moment is the code that gets checked.
            coupon = ApiClient2.getService(CouponApi.class).getCoupon(couponCodeEdit.getText().toString().trim());
            onCouponChecked();
        } catch (RetrofitError e) {
            e.printStackTrace();
            onCouponFailed(e);
        }
    }

    @UiThread
    public void onCouponFailed(RetrofitError e) {
        useCouponButton.setEnabled(true);
        ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
    }

    @UiThread
    public void onCouponChecked() {
        useCouponButton.setEnabled(true);
        setResult(RESULT_OK, new Intent().putExtra("coupon", coupon));
        finish();
    }
}
