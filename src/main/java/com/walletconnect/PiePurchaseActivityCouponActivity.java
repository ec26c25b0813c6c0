package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PieProductSerivce;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Returns a coupon for an 11-character phone number to the caller through setResult().
 */
@EActivity(R.layout.activity_activity_coupon)
public class PiePurchaseActivityCouponActivity extends BaseDialogActivity {

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public Button nextButton;
    @ViewById
    public EditText phoneInput;

    public LoadingDialog waitDialog = LoadingDialogBuilder.builder().build();
    /**
     * Extra key under which the verified coupon is put in the result intent.
     */
    public static String couponExtraKey = "couponprice";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent takes the same path as any later intent.
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Click
    public void onConfirmClick() {
        // Same rule as the text watcher: only a trimmed length of exactly 11 proceeds, so "
        // 12345678901 " passes.
        if (phoneInput.getText().toString().trim().length() != 11) {
            return;
        }
        // The dialog is shown before the background call, and onVerifyResult() dismisses it.
        waitDialog.show(getSupportFragmentManager());
        verifyCoupon();
    }
    public void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }
    }
    @AfterViews
    public void initViews() {
        setupToolbar();
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only while the trimmed input has exactly 11 characters.
                // Spaces inside the text still count.
                if (phoneInput.getText().toString().trim().length() == 11) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Runs off the UI thread. A RetrofitError is reported as a failure with a null coupon.
     */
    @Background
    public void verifyCoupon() {
        try {
            PieProductSerivce.VerifyPhoneCoupon couponPrice = ApiClient2.getService(
                    PieProductSerivce.class).verifyPhone(phoneInput.getText()
                    .toString().trim());
            // The returned coupon also carries the trimmed phone number it was checked against.
            couponPrice.setPhone(phoneInput.getText().toString().trim());

            onVerifyResult(true, couponPrice);
        } catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            onVerifyResult(false, null);
        }
    }

    /**
     * Runs on the UI thread. On success it returns RESULT_OK with the coupon. On failure the
     * activity closes with RESULT_FIRST_USER, but only after the message dialog is dismissed.
     */
    @UiThread
    public void onVerifyResult(boolean isSuccess, PieProductSerivce.VerifyPhoneCoupon couponPrice) {
        // Dismiss only when the dialog is attached to the fragment manager.
        if (waitDialog.isAdded()) {
            waitDialog.dismiss();
        }
        if (isSuccess && couponPrice != null) {
            Intent intent = new Intent();
            intent.putExtra(couponExtraKey, couponPrice);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(getString(R.string.pie_product_activity_coupon_failed));
            ConfirmDialog dialog = builder.build();
            dialog.setOnDismissCallback(new Runnable() {
                @Override
                public void run() {
                    setResult(Activity.RESULT_FIRST_USER);
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager());
        }


    }
}
