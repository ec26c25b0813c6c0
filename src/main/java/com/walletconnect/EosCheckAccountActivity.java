package com.walletconnect;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.eos.EosCreateAccountDetailActivity;
import com.melrofen.activity.eos.EosCreateAccountDetailActivity_;
import com.melrofen.activity.eos.EosCreateAccountQrActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.eos.EosScanCreateAccount;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Asks for the name of a new EOS account (12 characters, a-z and 1-5) and checks that it is free.
 * A free name goes on by createWay: Activate hands it back ("newAccountName"), QrCode shows it
 * with the wallet's public key as a QR code, the others open the create-account detail.
 */
@EActivity(R.layout.activity_eos_check_account)
public class EosCheckAccountActivity extends BaseDialogActivity {

    public static final int ACCOUNT_NAME_LENGTH = 12;

    @Extra("createWay")
    public EosCreateAccountDetailActivity.CreateWay createWay = EosCreateAccountDetailActivity.CreateWay.QrCode;
    @Extra("referral")
    public boolean referral;
    @Extra("couponId")
    public int couponId;
    @Extra("coinCode")
    public String coinCode = Coin.EOSM.getCode();

    @SystemService
    public InputMethodManager inputMethodManager;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.et_name)
    public EditText nameInput;
    @ViewById(R.id.btn_ok)
    public Button okButton;
    @ViewById(R.id.tv_account_length)
    public TextView accountLengthText;

    public String accountName;
    /** Set by runInBackground: whether accountName is taken; null when the check failed. */
    public Boolean accountExists;

    @AfterViews
    public void init() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleText.setText(R.string.eos_create_account);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNameState();
            }
        });
        updateNameState();
    }

    public void updateNameState() {
        String name = nameInput.getText().toString().trim();
        accountLengthText.setText(name.length() + "/" + ACCOUNT_NAME_LENGTH);
        okButton.setEnabled(isValidName(name));
    }

    public static boolean isValidName(String name) {
        return name.matches("[a-z1-5]{" + ACCOUNT_NAME_LENGTH + "}");
    }

    @Click(R.id.btn_ok)
    public void onOkClick() {
        String name = nameInput.getText().toString().trim();
        if (!isValidName(name)) {
            ToastUtils.show(this, getString(R.string.multisig_setup_eos_account_invalid));
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
        accountName = name;
        showDefaultWaitDialog();
        runInBackground();
    }

    /** Checks on the chain of coinCode whether accountName is taken. */
    @Background
    public void runInBackground() {
        try {
            accountExists = ApiClient2.getService(EOSService.class)
                    .checkAccountExists(CoinHelper.getEosChainCode(coinCode), accountName).getResult();
        } catch (RetrofitError e) {
            e.printStackTrace();
            accountExists = null;
        }
        showOnUiThread();
    }

    /** Shows the outcome of runInBackground and, for a free name, opens the next step. */
    @UiThread
    public void showOnUiThread() {
        dismissProgressDialog();
        if (accountExists == null) {
            ToastUtils.show(this, getString(R.string.network_error));
            return;
        }
        if (accountExists) {
            ToastUtils.show(this, getString(R.string.eos_account_repeat));
            return;
        }
        if (createWay == EosCreateAccountDetailActivity.CreateWay.Activate) {
            setResult(RESULT_OK, new Intent().putExtra("newAccountName", accountName));
            finish();
            return;
        }
        String publicKey;
        try {
            publicKey = newAccountPublicKey();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.eos_res_op_failed, getString(R.string.token_factoty_confirm)));
            return;
        }
        EosScanCreateAccount account = new EosScanCreateAccount(accountName, publicKey, publicKey);
        if (createWay == EosCreateAccountDetailActivity.CreateWay.QrCode) {
            EosCreateAccountQrActivity_.intent(this).account(account).start();
        } else {
            EosCreateAccountDetailActivity_.createBuilder(this).createWay(createWay).scanAccount(account).start();
        }
    }

    /** The wallet's first external EOS key (as EosActivateAccountActivity shows it), in "EOS..." form. */
    public static String newAccountPublicKey() throws Exception {
        return EosKeyFormatter.format((WalletManager.getInstance().isCustomAccount()
                ? new HdKeyDeriver().getNormalKey(Coin.EOSM).derive(HDSeed.Path.External.value()).derive(0)
                : HDSeed.getInstance().getAccount(Coin.EOSM).deriveKey(HDSeed.Path.External, 0)).getPubKey());
    }
}
