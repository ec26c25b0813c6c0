package com.walletconnect;

import android.app.Activity;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.AddressBookService;
import com.melrofen.model.Address;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * Adds an address (typed or scanned) with a note to the address list; given an address extra it
 * starts from that entry. A saved entry closes the screen with RESULT_OK.
 */
@EActivity(R.layout.activity_add_address)
public class AddAddressActivity extends BaseDialogActivity {
    public static final int REQUEST_SCAN = 5;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_address)
    public EditText addressInput;
    @ViewById(R.id.et_notes)
    public EditText notesInput;
    @ViewById(R.id.btn_save)
    public Button saveButton;
    @ViewById(R.id.ibtn_scan)
    public Button scanButton;
    @ViewById(R.id.ibtn_magnifier)
    public ImageButton magnifierButton;

    @SystemService
    public InputMethodManager inputMethodManager;

    @Extra("address")
    public Address address;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (address != null) {
            addressInput.setText(address.getAddress());
            notesInput.setText(address.getAlias());
        }
    }

    /**
     * The magnifier shows the typed address in full, in a dialog.
     */
    @Click(R.id.ibtn_magnifier)
    public void onMagnifierClick() {
        String text = addressInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        new AlertDialog.Builder(this).setMessage(text).setPositiveButton(R.string.ok, null).show();
    }

    @Click(R.id.btn_save)
    public void onSaveClick() {
        String text = addressInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            addressInput.requestFocus();
            ToastUtils.showToast(this, R.string.address_book_address_empty);
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(addressInput.getWindowToken(), 0);
        saveButton.setEnabled(false);
        showDefaultWaitDialog();
        // No coin is chosen on this screen: the coin id is left to the server.
        saveAddress(text, null, notesInput.getText().toString().trim());
    }

    @Click(R.id.ibtn_scan)
    public void onScanClick() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
    }

    @Click(R.id.btn_clear)
    public void onClearClick() {
        addressInput.setText("");
    }

    @OnActivityResult(REQUEST_SCAN)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(result)) {
            addressInput.setText(result.trim());
        }
    }

    @Background
    public void saveAddress(String addressText, Integer coinId, String notes) {
        boolean saved;
        try {
            BooleanResult result = ApiClient2.getService(AddressBookService.class).addAddress(addressText, coinId, notes);
            saved = result != null && result.isSuccess();
        } catch (RetrofitError e) {
            e.printStackTrace();
            saved = false;
        }
        final boolean success = saved;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSaveResult(success);
            }
        });
    }

    public void onSaveResult(boolean saved) {
        dismissProgressDialog();
        saveButton.setEnabled(true);
        ToastUtils.showToast(this, saved ? R.string.address_book_add_success : R.string.address_book_add_failed);
        if (saved) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
