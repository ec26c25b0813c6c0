package com.walletconnect;

import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.melrofen.R;
import com.melrofen.model.eos.EosScanCreateAccount;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shows a new account's name and keys as a QR code, for another wallet to scan and create the
 * account (ScanParser reads the same accountName/ownerKey/activeKey JSON).
 */
@EActivity(R.layout.activity_eos_create_account_qr)
public class EosCreateAccountQrActivity extends BaseDialogActivity {

    @Extra("eosScanCreateAccount")
    public EosScanCreateAccount account;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.iv_qrcode)
    public ImageView qrCodeView;
    @ViewById(R.id.tv_account_name)
    public TextView accountNameView;
    @ViewById(R.id.tv_owner_pubkey)
    public TextView ownerPubkeyView;
    @ViewById(R.id.tv_active_pubkey)
    public TextView activePubkeyView;
    @ViewById(R.id.v_share)
    public LinearLayout shareView;
    @ViewById(R.id.btn_ok)
    public Button okButton;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (account == null) {
            finish();
            return;
        }
        accountNameView.setText(account.getAccountName());
        ownerPubkeyView.setText(account.getOwnerKey());
        activePubkeyView.setText(account.getActiveKey());
        int size = (int) (220 * getResources().getDisplayMetrics().density);
        Bitmap bitmap = QrCodeGenerator.encode(qrContent(account), size);
        qrCodeView.setImageBitmap(bitmap);
    }

    public static String qrContent(EosScanCreateAccount account) {
        JsonObject json = new JsonObject();
        json.addProperty("accountName", account.getAccountName());
        json.addProperty("ownerKey", account.getOwnerKey());
        json.addProperty("activeKey", account.getActiveKey());
        return json.toString();
    }

    /** A tap on the code copies its text, for pasting into the other wallet */
    @Click(R.id.iv_qrcode)
    public void onQrCodeClick() {
        if (account != null) {
            ClipboardHelper.copyText(qrContent(account));
            ToastUtils.show(this, getString(R.string.address_copy_success));
        }
    }

    @Click(R.id.btn_ok)
    public void onOkClick() {
        finish();
    }
}
