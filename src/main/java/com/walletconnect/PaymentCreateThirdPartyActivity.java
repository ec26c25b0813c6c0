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
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PaymentInfoService;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * A third-party payment account (account and holder name) for fiat trades, and whether it is the
 * default. Opened with a bankCard it edits (and may delete) that account.
 */
@EActivity(R.layout.activity_create_third_party)
public class PaymentCreateThirdPartyActivity extends BaseDialogActivity {
    @Extra("bankCard")
    public BankCard bankCard;
    @Extra("paymentMethod")
    public AdPrice.PaymentMethod paymentMethod;
    @SystemService
    public InputMethodManager inputMethodManager;

    @ViewById(R.id.tv_prompt)
    public TextView promptText;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_save)
    public TextView saveText;
    @ViewById(R.id.et_account)
    public EditText accountEdit;
    @ViewById(R.id.et_name)
    public EditText nameEdit;
    @ViewById(R.id.v_delete)
    public LinearLayout deleteLayout;
    @ViewById(R.id.v_default)
    public FrameLayout defaultLayout;
    @ViewById(R.id.sw_default)
    public SwitchButton defaultSwitch;
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (paymentMethod == null && bankCard != null) {
            paymentMethod = bankCard.paymentMethod;
        }
        if (paymentMethod != null) {
            titleText.setText(paymentMethod.displayName());
        }
        deleteLayout.setVisibility(bankCard == null ? View.GONE : View.VISIBLE);
        if (bankCard != null) {
            nameEdit.setText(bankCard.name);
            accountEdit.setText(bankCard.account);
        }
    }

    @Click(R.id.tv_save)
    public void onSaveClick() {
        if (Utils.isEmpty(nameEdit.getText().toString().trim()) || Utils.isEmpty(accountEdit.getText().toString().trim())) {
            ToastUtils.showToast(this, R.string.piebank_transfer_parameter_error);
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(accountEdit.getWindowToken(), 0);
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
            ApiClient2.getService(PaymentInfoService.class).updateThirdParty(bankCardId,
                    nameEdit.getText().toString().trim(), accountEdit.getText().toString().trim(), countryCode,
                    isDefault ? 1 : 0, paymentMethod);
            finishWithResult(true);
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
            finishWithResult(false);
        }
    }

    @Background
    public void deletePaymentMethod() {
        try {
            ApiClient2.getService(PaymentInfoService.class).deleteBankCard(Integer.parseInt(bankCard.bankCardId));
            finishWithResult(true);
        } catch (RetrofitError e) {
            e.printStackTrace();
            finishWithResult(false);
        }
    }

    /** A failed call only closes the wait dialog, so the form stays for another try. */
    public void finishWithResult(final boolean done) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (done) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }
}
