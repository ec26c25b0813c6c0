package com.walletconnect;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Currency;
import com.melrofen.model.MultSendAddress;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.util.Utils;

import java.io.Serializable;
import java.math.BigDecimal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Dialog-style screen that edits one entry of a multi-send list, an address plus an amount. It
 * returns the entry as the "mult_send_addr" extra with RESULT_OK.
 */
@EActivity(R.layout.activity_mult_send_add)
public class MultSendEditActivity extends BaseDialogActivity {

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public FrameLayout addressLayout;

    @ViewById
    public LinearLayout amountLayout;

    @ViewById
    public EditText addressInput;

    @ViewById
    public EditText amountInput;

    @ViewById
    public TextView fiatValueText;

    @ViewById
    public Button submitButton;

    @Extra
    public MultSendAddress address;

    @Extra
    public String coinSymbol;

    @Extra
    public int decimalPlaces;

    @Extra
    public String ownerName;

    @ViewById
    public TextView titleText;

    @SystemService
    public InputMethodManager inputMethodManager;

    @ViewById
    public TextView addressListText;

    @ViewById
    public TextView amountAddText;

    @Extra
    public boolean isEdit = false;

    @Extra
    public boolean isDelegate = false;

    /**
     * Fiat price per coin unit. It stays 0 until a price arrives, and updateFiatValue shows
     * nothing while it is not positive.
     */
    public double exchangeRate = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = ContextCompat.getColor(this, R.color.eos_transfer_navigation_color);
        StatusBarUtils.setStatusBarColor(this, color);
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0);
        }
        int resId = R.string.mult_send_add_title;
        // An existing entry overrides the coin, owner and decimals extras. Its address is locked,
        // so only the amount can change.
        if (address != null) {
            coinSymbol = address.getCoinCode();
            ownerName = address.getOwnerName();
            decimalPlaces = address.getDecimalPlaces();
            addressInput.setText(address.getAddress());
            amountInput.setText(address.getAmountText());
            addressInput.setEnabled(false);
            resId = R.string.mult_send_edit_title;
            if (isDelegate) {
                resId = R.string.trx_batch_delegate_address_edit;
            }
        } else {
            if (isDelegate) {
                resId = R.string.trx_batch_delegate_address_add;
            }
        }

        // Delegate mode swaps the labels and hints only; validation stays the same.
        if (isDelegate) {
            addressListText.setText(getString(R.string.trx_batch_delegate_address_list));
            amountAddText.setText(getString(R.string.trx_batch_delegate_address_add_amount));
            addressInput.setHint(getString(R.string.trx_batch_delegate_address_input));
            amountInput.setHint(getString(R.string.trx_batch_delegate_amount_input));
        }

        // The title string takes one argument: the owner name when present, otherwise the coin's
        // short code.
        if (!Utils.isEmpty(ownerName)) {
            titleText.setText(getString(resId, ownerName));
        } else {
            titleText.setText(getString(resId, CoinHelper.getSimpleCode(coinSymbol)));
        }
        amountInput.addTextChangedListener(amountWatcher);
        addressInput.addTextChangedListener(addressWatcher);

        // No price is fetched when editing or delegating, so exchangeRate stays 0 and the fiat
        // line stays empty.
        if (!isEdit && !isDelegate) {
            fetchPrice();
        }
    }

    public boolean isAddressValid() {
        String address = addressInput.getText().toString().trim();
        Coin coin = Coin.fromValue(coinSymbol);
        return AddressValidator.isValidAddress(address, coin);
    }

    /**
     * ETH and ETH tokens accept a zero amount; other coins need a strictly positive amount. Empty
     * input is always invalid.
     */
    public boolean isAmountValid() {
        if (Utils.isEmpty(amountInput.getText().toString().trim())) {
            return false;
        }
        BigDecimal amount = new BigDecimal(amountInput.getText().toString().trim());
        if (CoinHelper.isEthChain(coinSymbol)) {
            if (amount.signum() >= 0) {
                return true;
            }
        } else {
            if (amount.signum() > 0) {
                return true;
            }
        }
        return false;
    }

    public void refreshInputState() {
        if (isAddressValid()) {
            addressLayout.setBackgroundResource(R.drawable.bg_eos_transfer_input);
        } else {
            addressLayout.setBackgroundResource(R.drawable.bg_eos_transfer_input_error);
        }
        if (isAmountValid()) {
            amountLayout.setBackgroundResource(R.drawable.bg_eos_transfer_other_input);
        } else {
            amountLayout.setBackgroundResource(R.drawable.bg_eos_transfer_other_input_error);
        }

        // Submit is enabled only when both checks pass. Both are recomputed on every call.
        if (isAmountValid() && isAddressValid()) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String s = amountInput.getText().toString().trim();
            // A lone "." becomes "0." with the cursor at position 2, after the dot. Calling
            // setText here fires this watcher again with the new text.
            if (charSequence.toString().trim().substring(0).equals(".")) {
                charSequence = "0" + charSequence;
                amountInput.setText(charSequence);
                amountInput.setSelection(2);
            } else if (charSequence.toString().contains(".")) {
                // Digits after the dot beyond decimalPlaces are cut. Example: with decimalPlaces
                // 4, "1.23456" has 7 - 1 - 1 = 5 decimals, so it is cut to substring(0, 1 + 4 + 1)
                // = "1.2345".
                if ((charSequence.length() - 1) - (charSequence.toString().indexOf(".")) > decimalPlaces) {
                    charSequence = charSequence.toString().subSequence(0,
                            charSequence.toString().indexOf(".") + decimalPlaces + 1);
                    amountInput.setText(charSequence);
                    amountInput.setSelection(charSequence.length());

                }
            }
            refreshInputState();
            updateFiatValue();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    public TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String next = addressInput.getText().toString().trim();
            if (!Utils.isEmpty(next) && next.contains(" ")) {
                addressInput.setText(next.replace(" ", ""));
                addressInput.setSelection(next.replace(" ", "").length());
            }
            refreshInputState();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Background
    public void fetchPrice() {
        try {
            PriceService service = ApiClient2.getService(PriceService.class);
            PriceService.PriceResult result = service.getPrice(coinSymbol + "/", Currency.currentCurrency().currencyCode());
            onPriceResult(result);
        } catch (RetrofitError error) {
            error.printStackTrace();
        }
    }

    /**
     * REUSE runs the method inline when already on the UI thread; otherwise it posts it there.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onPriceResult(PriceService.PriceResult result) {
        double rate = result.getScaledPrice();
        int dec = result.getScale();
        // The price arrives scaled by a power of ten, and a decimals count of 0 is treated as 2.
        // Example: value 12345 with decimals 2 gives a rate of 123.45.
        if (dec == 0) {
            dec = 2;
        }
        for (int i = 1; i <= dec; i++) {
            rate /= 10d;
        }
        exchangeRate = rate;

        // With no amount typed yet there is nothing to convert. The rate is kept for the next
        // edit.
        if (amountInput.getText() == null || Utils.isEmpty(amountInput.getText().toString().trim())) {
            return;
        }

        updateFiatValue();
    }

    public void updateFiatValue() {
        // Writing !(exchangeRate > 0) also treats a NaN rate as no rate.
        if (Utils.isEmpty(amountInput.getText().toString().trim()) || !(exchangeRate > 0)) {
            fiatValueText.setText("");
            return;
        }
        BigDecimal fiatValue = new BigDecimal(amountInput.getText().toString().trim()).multiply(BigDecimal.valueOf(exchangeRate));
        if (fiatValue != null && fiatValue.signum() > 0) {
            Currency currency = Currency.currentCurrency();
            fiatValueText.setText("\u2248 " + currency.getCurrencyStr() + " " + Utils.formatAmount(fiatValue));
        } else {
            fiatValueText.setText("");
        }
    }

    @Click
    public void onScanClick() {
        hideKeyboard();
        // Request code 6 marks the camera permission request and 5 the scan. They must match
        // onRequestPermissionsResult and @OnActivityResult(5).
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 6);
        } else {
            ScanActivity_
                    .builder(this)
                    .startForResult(5);
        }
    }

    @Click
    public void onAddressBookClick() {
        hideKeyboard();
        // Request code 102 is matched in onActivityResult.
        AddressBookActivity_
                .intent(this)
                .withSelectable(true)
                .withCoinCode(coinSymbol)
                .startForResult(102);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 6:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    ScanActivity_
                            .builder(this)
                            .startForResult(5);
                } else {
                    ToastUtils.showText(this, getResources().getString(R.string.request_permission_camera));
                }
                return;
        }
    }

    @OnActivityResult(5)
    public void onScanResult(int result, @OnActivityResult.Extra("result") String content) {
        if (result != RESULT_OK) return;
        // The scanned content is checked against the current coin, so a scan is ignored when no
        // coin symbol is set.
        if (Utils.isEmpty(coinSymbol)) return;
        new AddressScanCallback.Parser(content, Coin.fromValue(coinSymbol)) {
            @Override
            public void onError(int stringId, Object... extra) {
                ToastUtils.showTextRes(MultSendEditActivity.this, R.string.tx_send_validate_failure_address);
            }

            @Override
            public void onAddressParsed(String scannedAddress, String symbol, String amount, String memo) {
                // Only the address is taken; a scanned amount, memo and symbol are dropped.
                if (scannedAddress != null) {
                    addressInput.setText(scannedAddress.toString());
                    addressInput.setSelection(scannedAddress.toString().length());
                }
            }
        }.parse();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 102 is handled here; every other code goes to the superclass.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // Address picked from the address book
            Serializable selectedBookFromPicker = data.getSerializableExtra("SELECTED_ADDRESS_BOOK_KEY");
            // An extra that is not an AddressBook is ignored.
            if (selectedBookFromPicker instanceof AddressBook) {
                String value = ((AddressBook) selectedBookFromPicker).getAddress();
                addressInput.setText(value);
                addressInput.setSelection(value.length());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Click
    public void onSubmitClick() {
        hideKeyboard();
        // Refreshing first makes invalid fields show their error backgrounds even though the click
        // then returns early.
        refreshInputState();
        if (!isAddressValid()) return;
        if (!isAmountValid()) return;

        // Both fields are trimmed before they are stored.
        MultSendAddress addr = new MultSendAddress(addressInput.getText().toString().trim(),
                amountInput.getText().toString().trim(), coinSymbol, ownerName, decimalPlaces, 0);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("mult_send_addr", addr);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    public final void hideKeyboard() {
        if (getCurrentFocus() == null) {
            // If there's no view focussed, there's no keyboard
            return;
        }

        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
