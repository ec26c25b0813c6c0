package com.walletconnect;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Emergency CPU: stakes cpuStakeAmount of CPU to a typed EOS account (the selected one by
 * default), paid by the coupon couponId.
 */
@EActivity(R.layout.activity_eos_cpu_emergency)
public class EosCpuEmergencyActivity extends BaseDialogActivity {

    @SystemService
    public InputMethodManager inputMethodManager;

    @Extra("couponId")
    public int couponId;
    @Extra("cpuStakeAmount")
    public String cpuStakeAmount;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_account_name)
    public EditText accountNameInput;
    @ViewById(R.id.btn_ok)
    public Button okButton;
    @ViewById(R.id.tv_slogan_first)
    public TextView sloganFirstText;
    @ViewById(R.id.tv_slogan_two)
    public TextView sloganTwoText;
    @ViewById(R.id.tv_clear)
    public TextView clearText;
    @ViewById(R.id.tv_remind)
    public TextView remindText;
    @ViewById(R.id.v_account_name)
    public LinearLayout accountNameLayout;

    @AfterViews
    public void setupToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @AfterViews
    public void setupViews() {
        sloganFirstText.getPaint().setFakeBoldText(true);
        sloganTwoText.getPaint().setFakeBoldText(true);
        if (!Utils.isEmpty(cpuStakeAmount)) {
            sloganTwoText.setText(Coin.EOSM.getIconfont() + " " + cpuStakeAmount);
        }
        accountNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateInputState();
            }
        });
        EosAccountInfo account = CoinRegistry.getSelectedAccount(Coin.EOSM.getCode());
        if (account != null && !Utils.isEmpty(account.getAccountName())) {
            accountNameInput.setText(account.getAccountName());
        }
        updateInputState();
    }

    public void updateInputState() {
        String name = accountNameInput.getText().toString().trim();
        clearText.setVisibility(name.isEmpty() ? View.GONE : View.VISIBLE);
        okButton.setEnabled(name.matches("[a-z1-5.]{1,12}"));
    }

    @Click(R.id.tv_clear)
    public void onClearClick() {
        accountNameInput.setText("");
    }

    @Click(R.id.btn_ok)
    public void onOkClick() {
        String name = accountNameInput.getText().toString().trim();
        if (!name.matches("[a-z1-5.]{1,12}")) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(accountNameInput.getWindowToken(), 0);
        showDefaultWaitDialog();
        stakeCpu(name);
    }

    @Background
    public void stakeCpu(String accountName) {
        try {
            onStakeResult(ApiClient2.getService(EOSService.class).pledgeGift(accountName, couponId).getResult());
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread
    public void onStakeResult(boolean success) {
        dismissProgressDialog();
        String action = getString(R.string.token_factoty_confirm);
        if (success) {
            ToastUtils.show(this, getString(R.string.eos_res_op_success, action));
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.show(this, getString(R.string.eos_res_op_failed, action));
        }
    }
}
