package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.RecoverOtherSeedActivity;
import com.melrofen.activity.RecoverOtherSeedActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Advanced recovery options: recover a passphrase account from its mnemonic, or recover from an
 * old seed QR code. A scanned seed is checked and handed back to the caller under "result".
 */
@EActivity(R.layout.activity_recover_advanced_options)
public class BaseRecoverAdvancedOptionsActivity extends BaseDialogActivity {
    public static final int REQUEST_SCAN_OLD_QR = 7036;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rl_recover_passphrase_account)
    public RelativeLayout passphraseAccountLayout;
    @ViewById(R.id.rl_old_qr_code)
    public RelativeLayout oldQrCodeLayout;
    @Pref
    public AppPreferences_ appPreferences;

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Click(R.id.rl_recover_passphrase_account)
    public void onPassphraseAccountClicked() {
        // The recovery screen answers this screen's caller.
        RecoverOtherSeedActivity_.intentBuilder(this)
                .operation(RecoverOtherSeedActivity.Operation.PassphraseRecover).flags(Intent.FLAG_ACTIVITY_FORWARD_RESULT).start();
        finish();
    }

    @Click(R.id.rl_old_qr_code)
    public void onOldQrCodeClicked() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN_OLD_QR);
    }

    @OnActivityResult(REQUEST_SCAN_OLD_QR)
    public void onResultReceived(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode != Activity.RESULT_OK || result == null || result.trim().isEmpty()) {
            return;
        }
        byte[] key;
        try {
            // The old QR code carries the seed as hex.
            key = CoinUtils.hexToBytes(result.trim());
        } catch (RuntimeException e) {
            showMessage(getString(R.string.recover_qr_not_existed));
            return;
        }
        setLoading(true);
        runInBackground(key);
    }

    @Background
    public void runInBackground(byte[] key) {
        try {
            new HDSeed(key).getMasterKey();
            updateData(key);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(getString(R.string.recover_mnenomic_failed, e.getMessage()));
        } finally {
            refreshState();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setLoading(boolean loading) {
        if (loading) {
            showDefaultWaitDialog();
        } else {
            dismissProgressDialog();
        }
    }

    /** The checked seed goes back to the caller, which restores the wallet from it. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateData(byte[] key) {
        Intent data = new Intent();
        data.putExtra("result", Utils.bytesToHex(key));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshState() {
        setLoading(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showMessage(String message) {
        ToastUtils.show(this, message);
    }
}
