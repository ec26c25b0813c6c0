package com.walletconnect;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shows an exported key: as text in the format chosen (WIF, uncompressed WIF, hex, base58,
 * base64, whichever were given; formatRes names the one shown first) or as a QR code revealed on
 * request, the key's mnemonic where there is one, and the address it belongs to. The screen is
 * kept out of screenshots.
 */
@EActivity(R.layout.activity_private_key_show)
public class PrivateKeyShowActivity extends BaseDialogActivity {
    @Extra("privateKeyStr")
    public String privateKeyStr;
    @Extra("uncompressedPrivKeyStr")
    public String uncompressedPrivKeyStr;
    @Extra("hexPrivKeyStr")
    public String hexPrivKeyStr;
    @Extra("base58PrivateKeyStr")
    public String base58PrivateKeyStr;
    @Extra("base64PrivateKeyStr")
    public String base64PrivateKeyStr;
    @Extra("mnemonicStr")
    public String mnemonicStr;
    @Extra("formatRes")
    public int formatRes;
    @Extra("address")
    public String address;
    @Extra("coinCode")
    public String coinCode;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.btn_private_key)
    public Button privateKeyButton;
    @ViewById(R.id.btn_mnemonic)
    public Button mnemonicButton;
    @ViewById(R.id.btn_private_key_qr)
    public Button privateKeyQrButton;
    @ViewById(R.id.btn_qr)
    public Button showQrButton;
    @ViewById(R.id.btn_copy)
    public Button copyButton;
    @ViewById(R.id.tv_private_key)
    public TextView privateKeyView;
    @ViewById(R.id.tv_private_key_format)
    public TextView formatView;
    @ViewById(R.id.tv_remind1)
    public TextView remindOneView;
    @ViewById(R.id.tv_remind2)
    public TextView remindTwoView;
    @ViewById(R.id.tv_address)
    public TextView addressView;
    @ViewById(R.id.ll_private_key_format)
    public LinearLayout formatLayout;
    @ViewById(R.id.ll_private_key)
    public LinearLayout privateKeyLayout;
    @ViewById(R.id.ll_private_key_qr)
    public LinearLayout privateKeyQrLayout;
    @ViewById(R.id.v_address)
    public LinearLayout addressLayout;
    @ViewById(R.id.v_address_info)
    public LinearLayout addressInfoLayout;
    @ViewById(R.id.iv_qr)
    public ImageView qrView;

    /** The formats given, as label resource and key text, in the order offered. */
    public final List<Integer> formatLabels = new ArrayList<>();
    public final List<String> formatKeys = new ArrayList<>();
    public int currentFormat;
    public boolean showingMnemonic;

    @AfterViews
    public void initViews() {
        setScreenSecure(true);
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        formatLabels.clear();
        formatKeys.clear();
        addFormat(R.string.show_wif_compressed_key, privateKeyStr);
        addFormat(R.string.show_wif_uncompressed_key, uncompressedPrivKeyStr);
        addFormat(R.string.show_hex_key, hexPrivKeyStr);
        addFormat(R.string.show_base58_key, base58PrivateKeyStr);
        addFormat(R.string.show_base64_key, base64PrivateKeyStr);
        currentFormat = Math.max(0, formatLabels.indexOf(formatRes));
        formatLayout.setVisibility(formatLabels.size() > 1 ? View.VISIBLE : View.GONE);
        mnemonicButton.setVisibility(Utils.isEmpty(mnemonicStr) ? View.GONE : View.VISIBLE);
        if (Utils.isEmpty(address)) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressView.setText(address);
        }
        addressInfoLayout.setVisibility(View.GONE);
        if (formatKeys.isEmpty() && !Utils.isEmpty(mnemonicStr)) {
            onMnemonicClicked();
        } else {
            onPrivateKeyClicked();
        }
    }

    public void addFormat(int labelRes, String key) {
        if (!Utils.isEmpty(key)) {
            formatLabels.add(labelRes);
            formatKeys.add(key);
        }
    }

    /** The text the screen is showing: the mnemonic, or the key in the chosen format. */
    public String getShownText() {
        if (showingMnemonic) {
            return mnemonicStr;
        }
        return formatKeys.isEmpty() ? "" : formatKeys.get(currentFormat);
    }

    public void showText() {
        privateKeyView.setText(getShownText());
        if (showingMnemonic) {
            formatView.setText(R.string.setting_write_seed_phrase_name);
        } else if (!formatLabels.isEmpty()) {
            formatView.setText(formatLabels.get(currentFormat));
        }
        qrView.setImageBitmap(null);
        qrView.setVisibility(View.GONE);
        showQrButton.setVisibility(View.VISIBLE);
    }

    public void selectTab(Button selected, boolean qr) {
        privateKeyButton.setSelected(selected == privateKeyButton);
        mnemonicButton.setSelected(selected == mnemonicButton);
        privateKeyQrButton.setSelected(selected == privateKeyQrButton);
        privateKeyLayout.setVisibility(qr ? View.GONE : View.VISIBLE);
        privateKeyQrLayout.setVisibility(qr ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.btn_private_key)
    public void onPrivateKeyClicked() {
        showingMnemonic = false;
        selectTab(privateKeyButton, false);
        formatLayout.setVisibility(formatLabels.size() > 1 ? View.VISIBLE : View.GONE);
        showText();
    }

    @Click(R.id.btn_mnemonic)
    public void onMnemonicClicked() {
        showingMnemonic = true;
        selectTab(mnemonicButton, false);
        formatLayout.setVisibility(View.GONE);
        showText();
    }

    /** The QR tab keeps the code hidden until the user asks for it. */
    @Click(R.id.btn_private_key_qr)
    public void onPrivateKeyQrClicked() {
        selectTab(privateKeyQrButton, true);
        showText();
    }

    @Click(R.id.btn_qr)
    public void onShowQrClicked() {
        String text = getShownText();
        if (Utils.isEmpty(text)) {
            return;
        }
        int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        Bitmap qr = QrCodeGenerator.encode(text, size);
        qrView.setImageBitmap(qr);
        qrView.setVisibility(View.VISIBLE);
        showQrButton.setVisibility(View.GONE);
    }

    @Click(R.id.ll_private_key_format)
    public void onFormatClicked() {
        if (formatLabels.size() < 2) {
            return;
        }
        String[] names = new String[formatLabels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = getString(formatLabels.get(i));
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> {
                    currentFormat = which;
                    showText();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Click(R.id.btn_copy)
    public void onCopyClicked() {
        String text = getShownText();
        if (Utils.isEmpty(text)) {
            return;
        }
        ClipboardHelper.copy(text);
        ToastUtils.showToast(this, getString(R.string.address_copy_success));
    }

    /** The address row opens or closes the address details. */
    @Click(R.id.v_address)
    public void onAddressClicked() {
        addressInfoLayout.setVisibility(addressInfoLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
