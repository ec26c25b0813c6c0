package com.walletconnect;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.melrofen.R;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.EOSChainInfo;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.eos.EosRegister;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Registering an EOS mainnet account for a public key through the register service: the key
 * (typed or scanned) and the wanted account name are sent, then the registered account is shown.
 * (the binder gives only threads and names; this is the plain reading of them, the layout
 * and EosRegisterApi.)
 */
@EActivity(R.layout.activity_eos_mainnet_register)
public class EosMainnetRegisterAvtivity extends BaseDialogActivity {
    public static final int REQUEST_SCAN_KEY = 4;
    public static final int REQUEST_SCAN_NAME = 5;
    /** The register service's name of this network. */
    public static final String NETWORK = "mainnet";

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    /** The public key of the account. */
    @ViewById(R.id.et_address)
    public EditText publicKeyEdit;
    /** The wanted account name. */
    @ViewById(R.id.et_content)
    public EditText accountNameEdit;
    @ViewById(R.id.v_private_key)
    public LinearLayout keyLayout;
    @ViewById(R.id.v_account)
    public LinearLayout accountLayout;
    @ViewById(R.id.btn_ok)
    public Button okButton;
    @ViewById(R.id.tv_account_name)
    public TextView accountNameView;
    @SystemService
    public InputMethodManager inputMethodManager;

    public final EOSDataManager dataManager = new EOSDataManager();
    public EOSChainInfo chainInfo;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle(R.string.eos_register_title);
            setSupportActionBar(toolbar);
        }
        accountLayout.setVisibility(View.GONE);
        okButton.setEnabled(false);
        loadChainInfo();
    }

    /** The chain must answer before an account can be registered on it. */
    @Background
    public void loadChainInfo() {
        try {
            showChainInfo(dataManager.eosService.getChainInfo(dataManager.eosAccount));
        } catch (Exception e) {
            e.printStackTrace();
            showError(e.getMessage());
        }
    }

    @UiThread
    public void showChainInfo(EOSChainInfo info) {
        chainInfo = info;
        okButton.setEnabled(info != null);
    }

    @Click(R.id.btn_ok)
    public void onOkClick() {
        String key = publicKeyEdit.getText().toString().trim();
        String name = accountNameEdit.getText().toString().trim();
        // EOS account names: 12 characters of a-z and 1-5.
        if (key.isEmpty()) {
            ToastUtils.show(this, R.string.import_key_detect_empty_value);
            return;
        }
        if (!name.matches("[a-z1-5]{12}")) {
            ToastUtils.show(this, R.string.multisig_setup_eos_account_invalid);
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(accountNameEdit.getWindowToken(), 0);
        Map<String, Object> params = new HashMap<>();
        params.put("account_name", name);
        params.put("public_key", key);
        setLoading(true);
        register(params);
    }

    @Background
    public void register(Map<String, Object> params) {
        try {
            JsonObject result = ApiClient2.getService(EosRegisterApi.class).createUnregisteredAccount(NETWORK, params);
            if (result == null) {
                showError(null);
                return;
            }
            loadRegisterInfo();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(ApiErrorParser.getErrorMessage(e));
        }
    }

    /** The account now registered for the key. */
    @Background
    public void loadRegisterInfo() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("public_key", publicKeyEdit.getText().toString().trim());
            showRegisterInfo(ApiClient2.getService(EosRegisterApi.class).getUnregisteredWallet(NETWORK, params));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread
    public void showRegisterInfo(EosRegister.RegisterInfo info) {
        setLoading(false);
        if (info == null || info.accountName == null) {
            return;
        }
        accountNameView.setText(info.accountName);
        accountLayout.setVisibility(View.VISIBLE);
        keyLayout.setVisibility(View.GONE);
    }

    @UiThread
    public void showError(String error) {
        setLoading(false);
        ToastUtils.show(this, error == null ? getString(R.string.network_error) : error);
    }

    @UiThread
    public void setLoading(boolean loading) {
        if (loading) {
            showDefaultWaitDialog();
        } else {
            dismissProgressDialog();
        }
    }

    /** The help is the screen's title text; no own help string stands in the resources. */
    @Click(R.id.iv_doubt)
    public void onDoubtClick() {
        new AlertDialog.Builder(this).setMessage(R.string.eos_register_title).setPositiveButton(android.R.string.ok, null).show();
    }

    @Click(R.id.ibtn_camera)
    public void onScanKeyClick() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN_KEY);
    }

    @Click(R.id.tv_scan)
    public void onScanNameClick() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN_NAME);
    }

    @Click(R.id.tv_account_name)
    public void onAccountNameClick() {
        ClipboardHelper.copyText(accountNameView.getText().toString());
        ToastUtils.show(this, R.string.me_address_copied);
    }

    @OnActivityResult(REQUEST_SCAN_KEY)
    public void onKeyScanned(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode == Activity.RESULT_OK && result != null) {
            publicKeyEdit.setText(result.trim());
        }
    }

    @OnActivityResult(REQUEST_SCAN_NAME)
    public void onNameScanned(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode == Activity.RESULT_OK && result != null) {
            accountNameEdit.setText(result.trim());
        }
    }
}
