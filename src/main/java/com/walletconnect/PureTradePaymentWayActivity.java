package com.walletconnect;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.puretrade.PureTradeUploadPhotoActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BankInfo;
import com.melrofen.api.service.PaymentInfoService;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.model.puretrade.PureTradeBankCardInfo;
import com.melrofen.model.puretrade.PureTradeBankCardType;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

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
 * A receiving account for pure trades (for the trade side given as type, of the kind
 * pureTradeBankCardType): holder, bank, province, city, branches and card number. Next saves it and
 * goes on to the photo of the card; an existing account (bankCard) can be deleted.
 */
@EActivity(R.layout.activity_pure_trade_payment_way)
public class PureTradePaymentWayActivity extends BaseDialogActivity {
    @Extra("bankCard")
    public BankCard bankCard;
    @Extra("paymentMethod")
    public AdPrice.PaymentMethod paymentMethod;
    @Extra("type")
    public PureTradeBankCardInfo.Type cardInfoType;
    @Extra("pureTradeBankCardType")
    public PureTradeBankCardType bankCardType;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_name)
    public EditText nameEdit;
    @ViewById(R.id.et_branch_name)
    public EditText branchNameEdit;
    @ViewById(R.id.et_sub_branch_name)
    public EditText subBranchNameEdit;
    @ViewById(R.id.et_bank_card_number)
    public EditText cardNumberEdit;
    @ViewById(R.id.et_bank_name)
    public AutoCompleteTextView bankNameEdit;
    @ViewById(R.id.et_province)
    public AutoCompleteTextView provinceEdit;
    @ViewById(R.id.et_city)
    public AutoCompleteTextView cityEdit;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_delete)
    public TextView deleteText;
    @ViewById(R.id.tv_tips)
    public TextView tipsText;
    @ViewById(R.id.tv_bank_type)
    public TextView bankTypeText;
    @ViewById(R.id.ll_bank_type)
    public LinearLayout bankTypeLayout;
    @ViewById(R.id.btn_next)
    public Button nextButton;
    @SystemService
    public InputMethodManager inputMethodManager;

    public ArrayList<PureTradeBankCardType> bankCardTypes;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        titleText.setText(R.string.pure_trade_payment_way_title);
        deleteText.setVisibility(bankCard == null ? View.GONE : View.VISIBLE);
        if (bankCard != null) {
            nameEdit.setText(bankCard.name);
            bankNameEdit.setText(bankCard.bank);
            branchNameEdit.setText(bankCard.branch);
            subBranchNameEdit.setText(bankCard.subBranch);
            cardNumberEdit.setText(bankCard.bankCardNo);
        }
        showBankType();
        onCardNumberChanged();
        loadFieldOptions(bankNameEdit, PaymentInfoService.Field.Bank, null);
        loadFieldOptions(provinceEdit, PaymentInfoService.Field.Province, null);
    }

    public void showBankType() {
        bankTypeText.setText(bankCardType == null ? "" : bankCardType.getName());
    }

    @Click(R.id.tv_help)
    public void onHelpClick() {
        tipsText.setVisibility(tipsText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Click(R.id.tv_delete)
    public void onDeleteClick() {
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                .messageRes(R.string.register_on_chain_delete)
                .cancelText(getString(R.string.cancel))
                .build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                deleteBankCard();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Click(R.id.ll_bank_type)
    public void onBankTypeClick() {
        if (bankCardTypes != null) {
            showBankTypeChooser();
        } else {
            showDefaultWaitDialog();
            loadBankCardTypes();
        }
    }

    @Background
    public void loadBankCardTypes() {
        try {
            bankCardTypes = ApiClient2.getService(PureTradeBankCardApi.class).listBankCardTypes();
            showBankTypeChooser();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showContent();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBankTypeChooser() {
        dismissProgressDialog();
        if (bankCardTypes == null || bankCardTypes.isEmpty()) {
            return;
        }
        BankCardSelectDialog dialog = BankCardSelectDialog_.builder().bankCards(bankCardTypes).build();
        dialog.setListener(new BankCardSelectDialog.BankCardSelectListener() {
            @Override
            public void onBankCardSelected(PureTradeBankCardType cardType) {
                bankCardType = cardType;
                showBankType();
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "bank_card_select");
    }

    @Click(R.id.btn_next)
    public void onNextClick() {
        String cardNumber = cardNumberEdit.getText().toString().replace(" ", "");
        if (Utils.isEmpty(nameEdit.getText().toString().trim()) || Utils.isEmpty(bankNameEdit.getText().toString().trim())
                || Utils.isEmpty(cardNumber)) {
            ToastUtils.showToast(this, R.string.piebank_transfer_parameter_error);
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(cardNumberEdit.getWindowToken(), 0);
        showDefaultWaitDialog();
        saveBankCard(cardNumber, paymentMethod);
    }

    @Background
    public void saveBankCard(String cardNumber, AdPrice.PaymentMethod paymentMethod) {
        try {
            Integer bankCardId = bankCard == null || Utils.isEmpty(bankCard.bankCardId) ? null : Integer.valueOf(bankCard.bankCardId);
            BankCard saved = ApiClient2.getService(PureTradeBankCardApi.class).updateBankCard(bankCardId,
                    bankCardType == null ? null : bankCardType.getId(), cardInfoType == null ? null : cardInfoType.name(),
                    nameEdit.getText().toString().trim(), bankNameEdit.getText().toString().trim(),
                    provinceEdit.getText().toString().trim(), cityEdit.getText().toString().trim(),
                    branchNameEdit.getText().toString().trim(), subBranchNameEdit.getText().toString().trim(),
                    cardNumber, paymentMethod == null ? null : paymentMethod.value());
            Integer savedId = saved == null || Utils.isEmpty(saved.bankCardId) ? bankCardId : Integer.valueOf(saved.bankCardId);
            onBankCardSaved(savedId, bankCardId == null);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showContent();
        }
    }

    /** The photo of the card follows; without an id from the server the screen just closes. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onBankCardSaved(Integer bankCardId, boolean created) {
        dismissProgressDialog();
        setResult(RESULT_OK);
        if (bankCardId != null) {
            PureTradeUploadPhotoActivity_.intentBuilder(this).bankCardId(bankCardId).start();
        }
        finish();
    }

    @Background
    public void deleteBankCard() {
        try {
            ApiClient2.getService(PureTradeBankCardApi.class).deleteBankCard(Integer.parseInt(bankCard.bankCardId));
            onDeleteComplete();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showContent();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onDeleteComplete() {
        dismissProgressDialog();
        setResult(RESULT_OK);
        finish();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showContent() {
        dismissProgressDialog();
    }

    @FocusChange(R.id.et_bank_card_number)
    public void onCardNumberFocusChange(boolean focus) {
        if (!focus) {
            loadBankInfo(cardNumberEdit.getText().toString().replace(" ", ""));
        }
    }

    @FocusChange(R.id.et_province)
    public void onProvinceFocusChange(boolean focus) {
        if (!focus) {
            loadFieldOptions(cityEdit, PaymentInfoService.Field.City, provinceEdit.getText().toString().trim());
        }
    }

    @TextChange(R.id.et_bank_card_number)
    public void onCardNumberChanged() {
        nextButton.setEnabled(cardNumberEdit.getText().length() > 0);
    }

    /** The bank of a card number (needs at least the 6-digit bank prefix). */
    @Background
    public void loadBankInfo(String cardNumber) {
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

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBankInfo(BankInfo bankInfo) {
        if (!Utils.isEmpty(bankInfo.getBankName()) && Utils.isEmpty(bankNameEdit.getText().toString().trim())) {
            bankNameEdit.setText(bankInfo.getBankName());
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

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setAutoCompleteData(AutoCompleteTextView editText, String[] data) {
        editText.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, data));
    }
}
