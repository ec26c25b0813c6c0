package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.financialplan.FinancialPlan;
import com.melrofen.model.financialplan.UserFinancialRedeem;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.util.Utils;

import java.math.BigInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Puts an amount into a financial plan (id: the plan), or with type Withdrawal takes it out of the
 * user's account (id: the account index). Amounts are in unitDecimal decimals, between min and max.
 */
@EActivity(R.layout.activity_financial_plan_deposit_withdrawal)
public class FinancialPlanDepositWithdrawalActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_info)
    public TextView infoView;
    @ViewById(R.id.tv_balance)
    public TextView balanceView;
    @ViewById(R.id.tv_all)
    public TextView allView;
    @ViewById(R.id.tv_use_unconfirmed)
    public TextView useUnconfirmedView;
    @ViewById(R.id.cav_amount)
    public CurrencyAmountView amountView;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;
    @ViewById(R.id.cb_use_unconfirmed)
    public CheckBox useUnconfirmedCheck;
    @ViewById(R.id.ll_use_unconfirmed)
    public LinearLayout useUnconfirmedLayout;
    @Extra("coinCode")
    public String coinCode;
    @Extra("id")
    public int id;
    @Extra("type")
    public FinancialPlan.Type type;
    @Extra("balance")
    public String balance;
    @Extra("min")
    public BigInteger min;
    @Extra("max")
    public BigInteger max;
    @Extra("unitDecimal")
    public Integer unitDecimal;
    @Extra("isAutoRenewal")
    public boolean isAutoRenewal;
    @Extra("isExchange")
    public boolean isExchange;
    @Extra("btnName")
    public String btnName;

    public BigInteger amount;
    public boolean useUnconfirmed;

    public boolean isWithdrawal() {
        return type == FinancialPlan.Type.Withdrawal;
    }

    public int getDecimals() {
        return unitDecimal != null ? unitDecimal : 0;
    }

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        if (isWithdrawal()) {
            titleView.setText(type.getName());
        }
        if (!Utils.isEmpty(btnName)) {
            confirmButton.setText(btnName);
        }
        amountView.setInputPrecision(getDecimals());
        amountView.setShift(0);
        amountView.setBitcoinUnit(getDecimals());
        balanceView.setText((balance == null ? "0" : balance) + " " + CoinHelper.getSimpleCode(coinCode));
        // Unconfirmed funds can only be put in, not taken out.
        useUnconfirmedLayout.setVisibility(isWithdrawal() ? View.GONE : View.VISIBLE);
        if (isExchange) {
            loadRate();
        }
    }

    @Click(R.id.tv_all)
    public void allClicked() {
        if (balance != null) {
            amountView.setValue(balance, true);
        }
    }

    @Click(R.id.cb_use_unconfirmed)
    public void useUnconfirmedClicked() {
        useUnconfirmed = useUnconfirmedCheck.isChecked();
    }

    /** Checks the amount against min, max and the balance, then deposits or asks what a withdrawal redeems. */
    @Click(R.id.btn_confirm)
    public void confirmClicked() {
        BigInteger value = amountView.getAmount();
        if (value == null || value.signum() <= 0) {
            ToastUtils.show(this, getString(R.string.coin_input_amount, CoinHelper.getSimpleCode(coinCode)));
            return;
        }
        if (min != null && value.compareTo(min) < 0) {
            ToastUtils.show(this, getString(R.string.coin_input_amount_min, UnitUtil.format(min, getDecimals()),
                    CoinHelper.getSimpleCode(coinCode)));
            return;
        }
        if ((max != null && max.signum() > 0 && value.compareTo(max) > 0)
                || (balance != null && value.compareTo(CurrencyAmountView.toBaseUnits(balance, getDecimals())) > 0)) {
            ToastUtils.show(this, getString(R.string.balance_insufficient));
            return;
        }
        amount = value;
        confirmButton.setEnabled(false);
        showProgress(true);
        if (isWithdrawal()) {
            loadRedeem();
        } else {
            submitDeposit();
        }
    }

    @Background
    public void submitDeposit() {
        try {
            BooleanResult result = ApiClient2.getService(FinancialPlanApi.class).deposit(id,
                    UnitUtil.format(amount, getDecimals()), isAutoRenewal, useUnconfirmed);
            if (result != null && result.getResult()) {
                onSubmitted();
            } else {
                onSubmitFailed(R.string.failure_title);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onSubmitFailed(R.string.network_error);
        }
    }

    @Background
    public void loadRedeem() {
        try {
            UserFinancialRedeem redeem = ApiClient2.getService(FinancialPlanApi.class).getRedeem(id, UnitUtil.format(amount, getDecimals()));
            if (redeem == null) {
                onSubmitFailed(R.string.failure_title);
            } else {
                confirmRedeem(redeem);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onSubmitFailed(R.string.network_error);
        }
    }

    /** Shows the amount and fee of the redemption; confirming takes it out. */
    @UiThread
    public void confirmRedeem(final UserFinancialRedeem redeem) {
        showProgress(false);
        String shown = redeem.getAmount() + " " + CoinHelper.getSimpleCode(coinCode);
        boolean withFee = !Utils.isEmpty(redeem.getFee()) && new java.math.BigDecimal(redeem.getFee()).signum() > 0;
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(String.format(getString(R.string.financial_plan_withdrawal_alert), shown,
                withFee ? getString(R.string.financial_plan_alert) : ""));
        builder.negative(getString(R.string.cancel));
        builder.positive(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                confirmButton.setEnabled(true);
            }
        });
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showProgress(true);
                submitWithdrawal(redeem);
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Background
    public void submitWithdrawal(UserFinancialRedeem redeem) {
        try {
            BooleanResult result = ApiClient2.getService(FinancialPlanApi.class).withdraw(id, redeem.getFlowId(),
                    redeem.getAmount(), null);
            if (result != null && result.getResult()) {
                onSubmitted();
            } else {
                onSubmitFailed(R.string.failure_title);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onSubmitFailed(R.string.network_error);
        }
    }

    @UiThread
    public void onSubmitFailed(Integer error) {
        showProgress(false);
        confirmButton.setEnabled(true);
        ToastUtils.show(this, getString(error));
    }

    @UiThread
    public void onSubmitted() {
        showProgress(false);
        ToastUtils.show(this, getString(R.string.success_title));
        setResult(RESULT_OK);
        finish();
    }

    /** For an exchange (dual-coin) plan, the price it converts at. */
    @Background
    public void loadRate() {
        try {
            FinancialPlan plan = ApiClient2.getService(FinancialPlanApi.class).getPlan(id);
            if (plan != null && plan.getDualInfo() != null && plan.getDualInfo().getPrice() != null) {
                showRate(plan.getDualInfo().getPrice().toPlainString());
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showRate(String rate) {
        infoView.setText(rate);
        infoView.setVisibility(View.VISIBLE);
    }

    @UiThread
    public void showProgress(boolean show) {
        if (show) {
            showDefaultWaitDialog();
        } else {
            dismissProgressDialog();
        }
    }
}
