package com.walletconnect;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.financialplan.UserFinancialAccount;
import com.melrofen.model.financialplan.UserFinancialRedeem;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.util.Utils;

import java.math.BigInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Takes a quantity out of a wealth (financial plan) account: asks what it redeems, shows that
 * for confirmation, then withdraws it.
 */
@EActivity(R.layout.activity_wealth_withdraw)
public class WealthWithdrawActivity extends BaseDialogActivity {
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_balance)
    public TextView balanceTextView;
    @ViewById(R.id.tv_title)
    public TextView titleTextView;
    @ViewById(R.id.et_quantity)
    public EditText unitQuantityEditText;
    @Extra("userFinancialAccount")
    public UserFinancialAccount account;

    public int getDecimals() {
        return CoinHelper.getDecimals(account.getCoinCode());
    }

    @AfterViews
    public void refreshViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        if (account == null) {
            return;
        }
        titleTextView.setText(account.getPlanName());
        balanceTextView.setText(account.getBalance() + " " + CoinHelper.getSimpleCode(account.getCoinCode()));
    }

    public void onAllClick() {
        if (account != null && account.getBalance() != null) {
            unitQuantityEditText.setText(account.getBalance());
            unitQuantityEditText.setSelection(unitQuantityEditText.getText().length());
        }
    }

    public void onConfirmClick() {
        String text = unitQuantityEditText.getText().toString().trim();
        BigInteger amount = Utils.isEmpty(text) ? BigInteger.ZERO : CurrencyAmountView.toBaseUnits(text, getDecimals());
        if (amount.signum() <= 0) {
            showMessage(getString(R.string.coin_input_amount, CoinHelper.getSimpleCode(account.getCoinCode())));
            return;
        }
        if (!Utils.isEmpty(account.getBalance())
                && amount.compareTo(CurrencyAmountView.toBaseUnits(account.getBalance(), getDecimals())) > 0) {
            showMessage(getString(R.string.balance_insufficient));
            return;
        }
        setLoading(true);
        // No payment limit message is signed for a withdrawal from this screen.
        submitWithdraw(amount, null);
    }

    /** Asks what taking amount out would redeem. */
    @Background
    public void submitWithdraw(BigInteger amount, String paymentIntegrateLimits) {
        try {
            UserFinancialRedeem redeem = ApiClient2.getService(FinancialPlanApi.class).getRedeem(account.getIndex(),
                    UnitUtil.format(amount, getDecimals()));
            hideLoading();
            if (redeem == null) {
                showMessage(getString(R.string.failure_title));
            } else {
                showRedeem(redeem, amount);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            hideLoading();
            showError(e);
        }
    }

    @UiThread
    public void showRedeem(final UserFinancialRedeem redeem, final BigInteger amountUnit) {
        String shown = redeem.getAmount() + " " + CoinHelper.getSimpleCode(account.getCoinCode());
        boolean withFee = !Utils.isEmpty(redeem.getFee()) && new java.math.BigDecimal(redeem.getFee()).signum() > 0;
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(String.format(getString(R.string.financial_plan_withdrawal_alert), shown,
                withFee ? getString(R.string.financial_plan_alert) : ""));
        builder.negative(getString(R.string.cancel));
        builder.positive(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                setLoading(true);
                submitRedeem(redeem, amountUnit, null);
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Background
    public void submitRedeem(UserFinancialRedeem redeem, BigInteger amount, String paymentIntegrateLimits) {
        try {
            BooleanResult result = ApiClient2.getService(FinancialPlanApi.class).withdraw(account.getIndex(),
                    redeem.getFlowId(), redeem.getAmount(), paymentIntegrateLimits);
            hideLoading();
            boolean success = result != null && result.getResult();
            showMessage(getString(success ? R.string.success_title : R.string.failure_title));
            if (success) {
                setResult(RESULT_OK);
                finish();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            hideLoading();
            showError(e);
        }
    }

    @UiThread
    public void showMessage(String message) {
        ToastUtils.show(this, message);
    }

    @UiThread
    public void showError(RetrofitError error) {
        ToastUtils.show(this, getString(R.string.network_error));
    }

    @UiThread
    public void hideLoading() {
        confirmButton.setEnabled(true);
        dismissProgressDialog();
    }

    @UiThread
    public void setLoading(boolean loading) {
        confirmButton.setEnabled(!loading);
        if (loading) {
            showDefaultWaitDialog();
        } else {
            dismissProgressDialog();
        }
    }
}
