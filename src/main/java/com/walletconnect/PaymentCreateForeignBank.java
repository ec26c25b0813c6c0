package com.walletconnect;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kyleduo.switchbutton.SwitchButton;
import com.melrofen.R;
import com.melrofen.activity.PaymentCreateForeignBankExample_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BankInfo;
import com.melrofen.api.service.PaymentInfoService;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.ui.base.InstantAutoComplete;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * A foreign bank account for fiat trades: recipient, account and card numbers, bank, SWIFT code,
 * bank address and branch, and whether it is the default. Opened with a bankCard it edits (and may
 * delete) that account; a card number looks up its bank.
 */
@EActivity(R.layout.activity_create_foreign_bank_payment_method)
public class PaymentCreateForeignBank extends BaseDialogActivity {
    @Extra("bankCard")
    public BankCard bankCard;
    @Extra("paymentMethod")
    public AdPrice.PaymentMethod paymentMethod;
    @SystemService
    public InputMethodManager inputMethodManager;

    @ViewById(R.id.et_recipient_name)
    public EditText recipientNameEdit;
    @ViewById(R.id.et_bank_account_no)
    public EditText bankAccountNoEdit;
    @ViewById(R.id.et_bank_card_no)
    public EditText bankCardNoEdit;
    @ViewById(R.id.et_bank_name)
    public InstantAutoComplete bankNameEdit;
    @ViewById(R.id.et_swift_code)
    public EditText swiftCodeEdit;
    @ViewById(R.id.et_bank_address)
    public EditText bankAddressEdit;
    @ViewById(R.id.et_branch_or_subbranch)
    public EditText branchEdit;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_save)
    public TextView saveText;
    @ViewById(R.id.tv_swift_code_title)
    public TextView swiftCodeTitle;
    @ViewById(R.id.v_delete)
    public LinearLayout deleteLayout;
    @ViewById(R.id.v_default)
    public FrameLayout defaultLayout;
    @ViewById(R.id.sw_default)
    public SwitchButton defaultSwitch;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (paymentMethod == null && bankCard != null) {
            paymentMethod = bankCard.paymentMethod;
        }
        deleteLayout.setVisibility(bankCard == null ? View.GONE : View.VISIBLE);
        if (bankCard != null) {
            recipientNameEdit.setText(bankCard.name);
            bankAccountNoEdit.setText(bankCard.account);
            bankCardNoEdit.setText(bankCard.bankCardNo);
            bankNameEdit.setText(bankCard.bank);
            swiftCodeEdit.setText(bankCard.swiftCode);
            bankAddressEdit.setText(bankCard.bankAddress);
            branchEdit.setText(bankCard.branch);
        }
        updateSaveEnabled();
    }

    @Click(R.id.ibtn_back)
    public void onBackClick() {
        finish();
    }

    @Click(R.id.tv_account_no_ex)
    public void onAccountNoExampleClick() {
        PaymentCreateForeignBankExample_.createIntentBuilder(this).start();
    }

    @Click(R.id.tv_card_no_ex)
    public void onCardNoExampleClick() {
        PaymentCreateForeignBankExample_.createIntentBuilder(this).start();
    }

    @TextChange(R.id.et_recipient_name)
    public void onRecipientNameTextChanged() {
        updateSaveEnabled();
    }

    /** Leaving the card number looks up its bank. */
    @FocusChange(R.id.et_bank_card_number)
    public void onCardNumberFocusChange(boolean focus) {
        if (!focus) {
            lookupBank(getCardNumber());
        }
    }

    public String getCardNumber() {
        TextView cardNumber = findViewById(R.id.et_bank_card_number);
        return cardNumber == null ? "" : cardNumber.getText().toString().replace(" ", "");
    }

    public void updateSaveEnabled() {
        saveText.setEnabled(!Utils.isEmpty(recipientNameEdit.getText().toString().trim()));
    }

    @Background
    public void lookupBank(String cardNumber) {
        if (Utils.isEmpty(cardNumber) || cardNumber.length() < 6) {
            return;
        }
        try {
            BankInfo info = ApiClient2.getService(PaymentInfoService.class).getBankInfo(cardNumber);
            if (info != null) {
                showBankInfo(info);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showBankInfo(BankInfo info) {
        if (!Utils.isEmpty(info.getBankName()) && Utils.isEmpty(bankNameEdit.getText().toString().trim())) {
            bankNameEdit.setText(info.getBankName());
        }
    }

    @Click(R.id.tv_save)
    public void onSaveClick() {
        if (Utils.isEmpty(recipientNameEdit.getText().toString().trim())
                || Utils.isEmpty(bankAccountNoEdit.getText().toString().trim())
                || Utils.isEmpty(bankNameEdit.getText().toString().trim())
                || Utils.isEmpty(swiftCodeEdit.getText().toString().trim())) {
            ToastUtils.showToast(this, R.string.piebank_transfer_parameter_error);
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(recipientNameEdit.getWindowToken(), 0);
        showDefaultWaitDialog();
        // The account's country follows the fiat its payment method pays in.
        String countryCode = paymentMethod == null ? null : paymentMethod.currency().name();
        submitPaymentMethod(countryCode, paymentMethod, defaultSwitch.isChecked());
    }

    @Click(R.id.v_delete)
    public void onDeleteClick() {
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                .messageRes(R.string.payment_bankcard_delete_prompt)
                .cancelText(getString(R.string.cancel))
                .build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                deletePaymentMethod();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Background
    public void submitPaymentMethod(String countryCode, AdPrice.PaymentMethod paymentMethod, boolean isDefault) {
        try {
            Integer bankCardId = bankCard == null || Utils.isEmpty(bankCard.bankCardId) ? null : Integer.valueOf(bankCard.bankCardId);
            ApiClient2.getService(PaymentInfoService.class).updateForeignBank(bankCardId,
                    recipientNameEdit.getText().toString().trim(), bankAccountNoEdit.getText().toString().trim(),
                    bankCardNoEdit.getText().toString().replace(" ", ""), bankNameEdit.getText().toString().trim(),
                    swiftCodeEdit.getText().toString().trim(), bankAddressEdit.getText().toString().trim(),
                    branchEdit.getText().toString().trim(), countryCode, isDefault ? 1 : 0,
                    paymentMethod);
            onSubmitComplete();
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
            dismissProgressDialog();
        }
    }

    @UiThread
    public void onSubmitComplete() {
        dismissProgressDialog();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Background
    public void deletePaymentMethod() {
        try {
            ApiClient2.getService(PaymentInfoService.class).deleteBankCard(Integer.parseInt(bankCard.bankCardId));
            onDeleteComplete();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    @UiThread
    public void onDeleteComplete() {
        dismissProgressDialog();
        setResult(Activity.RESULT_OK);
        finish();
    }
}
