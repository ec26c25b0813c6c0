package com.walletconnect;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.WriteSeedPhraseActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.UserService;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Shows the seed after a code check: the user types or scans the seed display code, unlocks with the PIN,
 * the server checks the code, and the seed opens in the app's seed screen, which asks for the PIN itself.
 */
@EActivity(R.layout.activity_seed_display_code)
public class SeedDisplayCodeActivity extends BaseDialogActivity {
    public static final int REQUEST_SCAN = 5;

    @ViewById(R.id.fl_id)
    public FrameLayout flId;
    @ViewById(R.id.tv_id)
    public TextView tvId;
    @ViewById(R.id.tv_scan)
    public TextView tvScan;
    @ViewById(R.id.tv_des)
    public TextView tvDes;
    @ViewById(R.id.et_seed_display_code)
    public EditText etSeedDisplayCode;
    @ViewById(R.id.btn_show_seed)
    public Button btnShowSeed;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @Pref
    public AppPreferences_ prefs;
    public String code;

    public void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** The id box shows the user's id, the one the code belongs to. */
    public void showUserId() {
        tvId.setText(String.valueOf(prefs.userId().get()));
    }

    @Click(R.id.tv_scan)
    public void onScanClick() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
    }

    @OnActivityResult(REQUEST_SCAN)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(result)) {
            etSeedDisplayCode.setText(result.trim());
        }
    }

    @Click(R.id.btn_show_seed)
    public void onShowSeedClick() {
        code = etSeedDisplayCode.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtils.showToast(this, R.string.seed_display_code_empty);
            return;
        }
        getActivityResultHelper().verify(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                checkCode();
            }
        });
    }

    @Background
    public void checkCode() {
        try {
            BooleanResult result = ApiClient2.getService(UserService.class).checkSeedDisplayCode(code);
            if (result != null && result.isSuccess()) {
                showSeed();
            } else {
                onCodeInvalid();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
            onCodeInvalid();
        }
    }

    @UiThread
    public void showSeed() {
        dismissProgressDialog();
        WriteSeedPhraseActivity_.seedPhraseIntentBuilder(this).showPin(true).start();
        finish();
    }

    @UiThread
    public void onCodeInvalid() {
        dismissProgressDialog();
        ToastUtils.showToast(this, R.string.seed_display_code_invalid);
    }
}
