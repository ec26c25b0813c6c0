package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Asks for the seed's passphrase (the extra word after the mnemonic) for a recovery (isRecover)
 * or a check of the seed (isVerify); OK returns it to the caller as the "passphrase" extra.
 */
@EActivity(R.layout.activity_passphrase)
public class PassphraseActivity extends BaseDialogActivity {
    @Extra("isRecover")
    public boolean isRecover;
    @Extra("isVerify")
    public boolean isVerify;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_passphrase)
    public EditText passphraseEdit;
    @ViewById(R.id.tv_back)
    public TextView backText;
    @ViewById(R.id.tv_ok)
    public TextView okText;
    @ViewById(R.id.iv_clear)
    public ImageView clearIcon;

    @AfterViews
    public void initViews() {
        setScreenSecure(true);
        if (toolbar != null) {
            toolbar.setTitle(isRecover ? R.string.recover_passphrase_account_title : R.string.bithd_passphrase_current_prompt);
            setSupportActionBar(toolbar);
        }
    }

    @Click(R.id.iv_clear)
    public void onClearClicked() {
        passphraseEdit.setText("");
    }

    @Click(R.id.tv_back)
    public void onBackClicked() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Click(R.id.tv_ok)
    public void onOkClicked() {
        String passphrase = passphraseEdit.getText().toString();
        if (Utils.isEmpty(passphrase)) {
            ToastUtils.showToast(this, R.string.bithd_passphrase_input_error);
            return;
        }
        Intent data = new Intent();
        data.putExtra("passphrase", passphrase);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
