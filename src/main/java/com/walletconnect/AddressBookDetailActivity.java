package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.addressbook.AddressBookChooseCoinActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.AddressBookService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.util.Utils;

import java.util.ArrayList;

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
 * One address book entry: shown, edited or deleted (addressBook given), or added (addAddress and
 * addCoinCode may prefill it). An entry whose coin the app no longer knows can be moved to
 * another coin or deleted. Saving ends the screen with RESULT_OK.
 */
@EActivity(R.layout.activity_address_book_detail)
public class AddressBookDetailActivity extends BaseDialogActivity {
    public static final int REQUEST_SCAN = 5;
    public static final int REQUEST_COIN = 6;

    @Extra
    public AddressBook addressBook;
    @Extra
    public String addAddress;
    @Extra
    public String addCoinCode;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rl_coin)
    public RelativeLayout coinLayout;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_coin)
    public TextView coinView;
    @ViewById(R.id.tv_save)
    public TextView saveView;
    @ViewById(R.id.tv_edit)
    public TextView editView;
    @ViewById(R.id.tv_update)
    public TextView updateView;
    @ViewById(R.id.tv_delete)
    public TextView deleteView;
    @ViewById(R.id.tv_migration_delete)
    public TextView migrationDeleteView;
    @ViewById(R.id.tv_migration)
    public TextView migrationView;
    @ViewById(R.id.et_address)
    public EditText addressEdit;
    @ViewById(R.id.et_notes)
    public EditText notesEdit;
    @ViewById(R.id.iv_scan)
    public ImageView scanView;
    @ViewById(R.id.iv_coin_arrow)
    public ImageView coinArrowView;
    @ViewById(R.id.iv_copy)
    public ImageView copyView;
    @ViewById(R.id.fl_bottom)
    public FrameLayout bottomLayout;
    @ViewById(R.id.fl_save)
    public FrameLayout saveLayout;
    @ViewById(R.id.ll_migration)
    public LinearLayout migrationLayout;

    @SystemService
    public InputMethodManager inputMethodManager;

    public String coinCode;

    public boolean isNew() {
        return addressBook == null;
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        titleView.setText(R.string.address_book_title);
        if (isNew()) {
            coinCode = addCoinCode;
            addressEdit.setText(addAddress == null ? "" : addAddress);
        } else {
            coinCode = addressBook.getCoinCode();
            addressEdit.setText(addressBook.getAddress());
            notesEdit.setText(addressBook.getName());
        }
        showCoin();
        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setSaveEnabled(s.toString().trim().length() > 0 && !Utils.isEmpty(coinCode));
            }
        });
        boolean known = Utils.isEmpty(coinCode) || Coin.fromValue(coinCode) != null;
        showMigration(!isNew() && !known);
        setEditMode(isNew());
        setSaveEnabled(addressEdit.getText().toString().trim().length() > 0 && !Utils.isEmpty(coinCode));
    }

    public final void showCoin() {
        coinView.setText(Utils.isEmpty(coinCode) ? "" : CoinHelper.getSimpleCode(coinCode));
    }

    /**
     * A new entry shows save; an existing one shows edit and delete, and update once editing.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setEditMode(boolean editMode) {
        addressEdit.setEnabled(editMode);
        notesEdit.setEnabled(editMode);
        coinLayout.setEnabled(editMode);
        scanView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        coinArrowView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        copyView.setVisibility(editMode ? View.GONE : View.VISIBLE);
        saveLayout.setVisibility(isNew() ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(isNew() ? View.GONE : View.VISIBLE);
        editView.setVisibility(!isNew() && !editMode ? View.VISIBLE : View.GONE);
        updateView.setVisibility(!isNew() && editMode ? View.VISIBLE : View.GONE);
        deleteView.setVisibility(!isNew() && !editMode ? View.VISIBLE : View.GONE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showMigration(boolean visible) {
        migrationLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setSaveEnabled(boolean enabled) {
        saveView.setEnabled(enabled);
        updateView.setEnabled(enabled);
    }

    @Click(R.id.tv_edit)
    public void onEditClicked() {
        setEditMode(true);
        addressEdit.requestFocus();
        inputMethodManager.showSoftInput(addressEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The address must be there; an EVM coin's address must look like one.
     */
    public final boolean checkInput() {
        String address = addressEdit.getText().toString().trim();
        if (address.isEmpty()) {
            ToastUtils.show(this, R.string.address_book_address_empty);
            return false;
        }
        if (CoinHelper.isEvmChain(coinCode) && !AddressValidator.isEthAddress(address)) {
            ToastUtils.show(this, R.string.address_book_address_invalid);
            return false;
        }
        return true;
    }

    @Click(R.id.tv_save)
    public void onSaveClicked() {
        if (!checkInput()) {
            return;
        }
        showDefaultWaitDialog();
        addAddressBook(addressEdit.getText().toString().trim(), coinCode, notesEdit.getText().toString().trim());
    }

    @Click(R.id.tv_update)
    public void onUpdateClicked() {
        if (!checkInput()) {
            return;
        }
        showDefaultWaitDialog();
        updateAddressBook(addressEdit.getText().toString().trim(), coinCode, notesEdit.getText().toString().trim());
    }

    @Click(R.id.tv_delete)
    public void onDeleteClicked() {
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                .messageRes(R.string.address_book_delete_confirm)
                .confirmText(getString(R.string.ok))
                .cancelText(getString(R.string.cancel))
                .build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                deleteAddressBook(addressBook.getId());
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Click(R.id.tv_migration_delete)
    public void onMigrationDeleteClicked() {
        onDeleteClicked();
    }

    /**
     * Moving the entry to a coin the app knows: pick the coin, then update.
     */
    @Click(R.id.tv_migration)
    public void onMigrationClicked() {
        setEditMode(true);
        onCoinClicked();
    }

    @Click(R.id.rl_coin)
    public void onCoinClicked() {
        loadCoins(true);
    }

    @Background
    public void loadCoins(boolean selectable) {
        ArrayList<Coin> coins = new ArrayList<>();
        for (Coin coin : Coin.values()) {
            coins.add(coin);
        }
        showCoinChooser(coins);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCoinChooser(ArrayList<Coin> coins) {
        AddressBookChooseCoinActivity_.intentBuilder(this).withCoins(coins)
                .withCurCoin(Utils.isEmpty(coinCode) ? null : Coin.fromValue(coinCode))
                .withAddressBookList(false).startForResult(REQUEST_COIN);
    }

    public void onCoinChosen(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Coin coin = (Coin) data.getSerializableExtra(AddressBookChooseCoinActivity.EXTRA_COIN);
        if (coin != null) {
            coinCode = coin.getCode();
            showCoin();
            showMigration(false);
            setSaveEnabled(addressEdit.getText().toString().trim().length() > 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COIN) {
            onCoinChosen(resultCode, data);
        }
    }

    @Click(R.id.iv_scan)
    public void onScanClicked() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
    }

    @OnActivityResult(REQUEST_SCAN)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode == Activity.RESULT_OK && !Utils.isEmpty(result)) {
            addressEdit.setText(result.trim());
        }
    }

    @Click(R.id.iv_copy)
    public void onCopyClicked() {
        ClipboardHelper.copy(addressEdit.getText().toString());
        ToastUtils.show(this, addressEdit.getText().toString());
    }

    @Click(R.id.iv_clear)
    public void onClearClicked() {
        addressEdit.setText("");
    }

    @Background
    public void addAddressBook(String address, String coinCode, String notes) {
        try {
            AddressBook added = ApiClient2.getService(AddressBookService.class).addAddressBook(address, coinCode, notes);
            dismissProgressDialog();
            if (added != null) {
                onSaved(false, false);
            } else {
                ToastUtils.show(this, R.string.address_book_add_failed);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @Background
    public void updateAddressBook(String address, String coinCode, String notes) {
        try {
            BooleanResult result = ApiClient2.getService(AddressBookService.class).updateAddressBook(addressBook.getId(), address, coinCode, notes);
            dismissProgressDialog();
            if (result != null && result.isSuccess()) {
                onSaved(true, false);
            } else {
                ToastUtils.show(this, R.string.address_book_update_failed);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @Background
    public void deleteAddressBook(long id) {
        try {
            BooleanResult result = ApiClient2.getService(AddressBookService.class).deleteAddressBook(id);
            dismissProgressDialog();
            if (result != null && result.isSuccess()) {
                onSaved(false, true);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onSaved(boolean isEdit, boolean isDelete) {
        ToastUtils.show(this, isDelete ? R.string.address_book_delete_success
                : isEdit ? R.string.address_book_update_success : R.string.address_book_add_success);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
