package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kyleduo.switchbutton.SwitchButton;
import com.melrofen.R;
import com.melrofen.activity.PaymentBankCardConfirmActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BankInfo;
import com.melrofen.api.service.PaymentInfoService;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.ui.base.InstantAutoComplete;
import com.melrofen.util.Utils;

import java.util.List;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * A bank transfer payment account for fiat trades: holder name, bank, province, city, branch,
 * sub-branch and card number, and whether it is the default. Opened with a bankCard it edits (and
 * may delete) that account; the bank, province and city fields offer the server's values.
 */
@EActivity(R.layout.activity_create_banktransfer)
public class PaymentCreateBankTransferActivity extends BaseDialogActivity {
    public static final int REQUEST_SCAN = 5;
    public static final int REQUEST_CONFIRM_CARD = 6;

    @ViewById(R.id.et_name)
    public EditText etName;
    @ViewById(R.id.et_branch_name)
    public EditText etBranchName;
    @ViewById(R.id.et_sub_branch_name)
    public EditText etSubBranchName;
    @ViewById(R.id.et_bank_card_number)
    public EditText etBankCardNumber;
    @ViewById(R.id.et_bank_name)
    public InstantAutoComplete etBankName;
    @ViewById(R.id.et_province)
    public InstantAutoComplete etProvince;
    @ViewById(R.id.et_city)
    public InstantAutoComplete etCity;
    @ViewById(R.id.btn_no_scan)
    public ImageButton btnNoScan;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.tv_save)
    public TextView tvSave;
    @ViewById(R.id.v_delete)
    public FrameLayout vDelete;
    @ViewById(R.id.v_default)
    public FrameLayout vDefault;
    @ViewById(R.id.sw_default)
    public SwitchButton swDefault;
    @SystemService
    public InputMethodManager inputMethodManager;

    @Extra("bankCard")
    public BankCard bankCard;
    @Extra("paymentMethod")
    public AdPrice.PaymentMethod paymentMethod;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        vDelete.setVisibility(bankCard == null ? View.GONE : View.VISIBLE);
        if (bankCard != null) {
            etName.setText(bankCard.name);
            etBankName.setText(bankCard.bank);
            etBranchName.setText(bankCard.branch);
            etSubBranchName.setText(bankCard.subBranch);
            etBankCardNumber.setText(bankCard.bankCardNo);
            etProvince.setText(bankCard.province);
            etCity.setText(bankCard.city);
        }
        loadFieldOptions(etBankName, PaymentInfoService.Field.Bank, null);
        loadFieldOptions(etProvince, PaymentInfoService.Field.Province, null);
    }

    @Click(R.id.ibtn_back)
    public void onBackClick() {
        finish();
    }

    /** The card is scanned with the camera (card.io); its number is confirmed on the card's picture. */
    @Click(R.id.btn_no_scan)
    public void onScanClick() {
        Intent scan = new Intent(this, CardIOActivity.class);
        scan.putExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, true);
        scan.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
        startActivityForResult(scan, REQUEST_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            // the card's picture comes as the encoded image the confirm screen decodes
            CreditCard card = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            PaymentBankCardConfirmActivity_.builderFromContext(this).setCreditCard(card)
                    .setImageData(data.getByteArrayExtra(CardIOActivity.EXTRA_CAPTURED_CARD_IMAGE)).startForResult(REQUEST_CONFIRM_CARD);
        } else if (requestCode == REQUEST_CONFIRM_CARD && resultCode == Activity.RESULT_OK && data != null
                && !Utils.isEmpty(data.getStringExtra("card_no"))) {
            etBankCardNumber.setText(data.getStringExtra("card_no").replaceAll("[^0-9]", ""));
            processError(etBankCardNumber.getText().toString());
        }
    }

    @Click(R.id.tv_save)
    public void onSaveClick() {
        String cardNumber = etBankCardNumber.getText().toString().replace(" ", "");
        if (Utils.isEmpty(etName.getText().toString().trim()) || Utils.isEmpty(etBankName.getText().toString().trim())
                || Utils.isEmpty(cardNumber)) {
            ToastUtils.showToast(this, R.string.piebank_transfer_parameter_error);
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(etBankCardNumber.getWindowToken(), 0);
        showDefaultWaitDialog();
        submitPaymentMethod(cardNumber, paymentMethod, true);
    }

    @Click(R.id.v_delete)
    public void onDeleteClick() {
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                .messageRes(R.string.register_on_chain_delete)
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

    /** A touch on an offered field opens its list of values. */
    @Touch({R.id.et_bank_name, R.id.et_province, R.id.et_city})
    public boolean onAutoCompleteTouch(View view) {
        if (view instanceof AutoCompleteTextView) {
            ((AutoCompleteTextView) view).showDropDown();
        }
        return false;
    }

    /** Leaving the province loads the cities of the one chosen. */
    @FocusChange(R.id.et_province)
    public void onProvinceFocusChange(boolean focus) {
        if (!focus) {
            loadFieldOptions(etCity, PaymentInfoService.Field.City, etProvince.getText().toString().trim());
        }
    }

    /** Leaving the card number looks up its bank. */
    @FocusChange(R.id.et_bank_card_number)
    public void onCardNumberFocusChange(boolean focus) {
        if (!focus) {
            processError(etBankCardNumber.getText().toString().replace(" ", ""));
        }
    }

    @TextChange(R.id.et_bank_card_number)
    public void onCardNumberTextChanged() {
        tvSave.setEnabled(etBankCardNumber.getText().length() > 0);
    }

    /**
     * Looks up the bank of a card number (needs at least the 6-digit bank prefix); the binder names
     * this task processError. A failed lookup leaves the bank field to the user.
     */
    @Background
    public void processError(String cardNumber) {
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
    public void showBankInfo(BankInfo bankInfo) {
        if (!Utils.isEmpty(bankInfo.getBankName()) && Utils.isEmpty(etBankName.getText().toString().trim())) {
            etBankName.setText(bankInfo.getBankName());
        }
    }

    @Background
    public void loadFieldOptions(AutoCompleteTextView view, PaymentInfoService.Field field, String value) {
        try {
            List<String> options = ApiClient2.getService(PaymentInfoService.class).listFieldOptions(field.name(), value);
            if (options != null) {
                setAutoCompleteData(view, options.toArray(new String[0]));
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void setAutoCompleteData(AutoCompleteTextView editText, String[] data) {
        editText.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, data));
    }

    @Background
    public void submitPaymentMethod(String cardNumber, AdPrice.PaymentMethod paymentMethod, boolean showToastOnSuccess) {
        try {
            Integer bankCardId = bankCard == null || Utils.isEmpty(bankCard.bankCardId) ? null : Integer.valueOf(bankCard.bankCardId);
            ApiClient2.getService(PaymentInfoService.class).updateBankTransfer(bankCardId,
                    etName.getText().toString().trim(), etBankName.getText().toString().trim(),
                    etProvince.getText().toString().trim(), etCity.getText().toString().trim(),
                    etBranchName.getText().toString().trim(), etSubBranchName.getText().toString().trim(),
                    cardNumber, swDefault.isChecked() ? 1 : 0, paymentMethod);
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
