package com.walletconnect;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.multisig.activity.MultisigHistoryAddressActivity_;
import com.melrofen.bithd.multisig.model.MultisigJoinAddress;
import com.melrofen.bithd.multisig.model.MultisigNextAddress;
import com.melrofen.util.Utils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Receiving address of a multisig account (maid, coinCode): the address with its QR code, to copy
 * or share. Without a given address a new one is asked of the server; the menu lists the
 * addresses made before.
 */
@EActivity(R.layout.activity_multisig_receiving_address)
public class MultisigRecevingAddressActivity extends BaseDialogActivity {
    @ViewById(R.id.iv_qrcode)
    public ImageView qrCodeView;
    @ViewById(R.id.iv_menu)
    public ImageView menuView;
    @ViewById(R.id.iv_icon)
    public ImageView iconView;
    @ViewById(R.id.tv_address)
    public TextView addressView;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_coin_address)
    public TextView coinAddressView;
    @ViewById(R.id.tv_alert)
    public TextView alertView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @Pref
    public AppPreferences_ prefs;

    @Extra("address")
    public String address;
    @Extra("title")
    public String title;
    @Extra("maid")
    public int multisigAccountId;
    @Extra("coinCode")
    public String coinCode;
    @Extra("displayCode")
    public String displayCode;
    @Extra("bip44AccountPath")
    public int bip44AccountPath;
    @Extra("multisigJoinAddresses")
    public ArrayList<MultisigJoinAddress> multisigJoinAddresses;
    @Extra("multisigType")
    public String multisigType;
    @Extra("multisigAvatar")
    public String multisigAvatar;
    @Extra("addressIdx")
    public int addressIdx;

    public Bitmap qrCode;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        titleView.setText(title);
        coinAddressView.setText(Utils.isEmpty(displayCode) ? CoinHelper.getSimpleCode(coinCode) : displayCode);
        alertView.setVisibility(View.GONE);
        if (Utils.isEmpty(address)) {
            showDefaultWaitDialog();
            loadNextAddress();
        } else {
            showAddress();
        }
    }

    @Background
    public void loadNextAddress() {
        try {
            MultisigNextAddress next = ApiClient2.getService(BithdMultisigService.class).createNextAddress(coinCode, multisigAccountId);
            if (next == null || Utils.isEmpty(next.getAddress())) {
                onLoadFailed();
            } else {
                onNextAddress(next);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadFailed();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onLoadFailed() {
        dismissProgressDialog();
        alertView.setVisibility(View.VISIBLE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onNextAddress(MultisigNextAddress next) {
        dismissProgressDialog();
        address = next.getAddress();
        addressIdx = next.getIndex();
        showAddress();
    }

    public final void showAddress() {
        addressView.setText(address);
        qrCode = QrCodeGenerator.generate(address, BrowserUtils.dpToPx(200.0F));
        qrCodeView.setImageBitmap(qrCode);
    }

    @Click(R.id.tv_share)
    public void onShareClick() {
        if (!Utils.isEmpty(address)) {
            ScreenshotUtils.share(this, getWindow().getDecorView());
        }
    }

    @Click(R.id.v_copy)
    public void onCopyClick() {
        if (!Utils.isEmpty(address)) {
            ClipboardHelper.copy(address);
            ToastUtils.showMessage(this, R.string.address_copy_success);
        }
    }

    @Click(R.id.iv_menu)
    public void onMenuClick() {
        MultisigHistoryAddressActivity_.intentBuilder(this).coinCode(coinCode).multisigAccountId(multisigAccountId)
                .bip44AccountPath(bip44AccountPath).multisigType(multisigType).multisigAvatar(multisigAvatar).start();
    }
}
