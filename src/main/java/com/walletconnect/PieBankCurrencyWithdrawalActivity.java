package com.walletconnect;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.piebank.CoinCurrencyWithdrawDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.BankCard;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.CoinAssetsWithdrawCurrencyOrder;
import com.melrofen.ui.base.CurrencyAmountView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Pays a fiat currency (coinCode) out of the app's bank to one of the user's payment accounts
 * for that currency; "all" fills in the available balance. The screen closes with RESULT_OK once
 * the withdrawal order is placed.
 */
@EActivity(R.layout.activity_pie_bank_currency_withdrawal)
public class PieBankCurrencyWithdrawalActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_payment_method)
    public TextView paymentMethodText;
    @ViewById(R.id.tv_info)
    public TextView infoText;
    @ViewById(R.id.tv_currency)
    public TextView currencyText;
    @ViewById(R.id.tv_balance)
    public TextView balanceText;
    @ViewById(R.id.cav_amount)
    public CurrencyAmountView amountView;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;

    @Extra("coinCode")
    public String coinCode;
    @Extra("assetsBalance")
    public CoinAssetsBalance balance;

    public final List<BankCard> bankCards = new ArrayList<>();
    public BankCard selectedCard;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        titleText.setText(R.string.coin_withdraw);
        currencyText.setText(coinCode.toUpperCase());
        if (balance != null) {
            showBalance(0, true);
        }
        loadBalance();
        loadBankCards();
    }

    @Background
    public void loadBalance() {
        try {
            balance = ApiClient2.getService(CoinAssetsService.class).getBalance(coinCode);
            showBalance(0, true);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        }
    }

    /** Shows the available balance and the minimum withdrawal; isInit also clears the amount. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBalance(double amount, boolean isInit) {
        if (balance == null) {
            return;
        }
        amountView.setInputPrecision(balance.getPrecision());
        amountView.setShift(0);
        amountView.setBitcoinUnit(balance.getPrecision());
        if (isInit) {
            amountView.setValue(amount > 0 ? String.valueOf(amount) : "", false);
        }
        if (balance.getAvailable() != null) {
            balanceText.setText(UnitUtil.format(balance.getAvailable(), balance.getPrecision()) + " " + coinCode.toUpperCase());
        }
        infoText.setText(balance.getMinWithdraw() == null ? "" : balance.getMinWithdraw());
    }

    /** The user's payment accounts for this currency; the first is chosen until the user picks one. */
    @Background
    public void loadBankCards() {
        try {
            List<BankCard> cards = ApiClient2.getService(PiebankApi.class).listBankCards(coinCode);
            bankCards.clear();
            if (cards != null) {
                bankCards.addAll(cards);
            }
            if (selectedCard == null && !bankCards.isEmpty()) {
                selectedCard = bankCards.get(0);
            }
            showPaymentMethod();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showPaymentMethod() {
        paymentMethodText.setText(selectedCard == null ? "" : selectedCard.getBankName());
    }

    @Click(R.id.ll_payment_method)
    public void onPaymentMethodClick() {
        if (bankCards.isEmpty()) {
            return;
        }
        String[] names = new String[bankCards.size()];
        for (int i = 0; i < names.length; i++) {
            BankCard card = bankCards.get(i);
            names[i] = card.getBankName() + (card.bankCardNo == null ? "" : " " + card.bankCardNo);
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedCard = bankCards.get(which);
                showPaymentMethod();
            }
        }).show();
    }

    @Click(R.id.btn_all)
    public void onAllClick() {
        if (balance != null && balance.getAvailable() != null) {
            amountView.setAmount(balance.getAvailable().toString(), true);
        }
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        BigInteger amount = amountView.getAmount();
        if (amount == null || amount.signum() <= 0 || selectedCard == null) {
            return;
        }
        if (balance != null && balance.getAvailable() != null && amount.compareTo(balance.getAvailable()) > 0) {
            ToastUtils.showMessage(this, getString(R.string.pie_bank_withdraw_no_balance,
                    UnitUtil.format(amount, balance.getPrecision()), coinCode.toUpperCase()));
            return;
        }
        showDefaultWaitDialog();
        withdraw();
    }

    @Background
    public void withdraw() {
        try {
            CoinAssetsWithdrawCurrencyOrder order = ApiClient2.getService(PieBankCurrencyApi.class)
                    .withdraw(coinCode, amountView.getAmount().toString(), selectedCard.bankCardId);
            onWithdrawn(order == null ? 0 : order.getWithdrawCurrencyId());
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showError(RetrofitError error) {
        dismissProgressDialog();
        ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(error));
    }

    /** The order is placed; its id goes back to the caller as "withdrawCurrencyId". */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onWithdrawn(int withdrawCurrencyId) {
        dismissProgressDialog();
        CoinCurrencyWithdrawDetailActivity_.intentBuilder(this).withdrawId(withdrawCurrencyId).currencyCode(coinCode)
                .unitDecimal(balance.getPrecision()).start();
        setResult(Activity.RESULT_OK, new Intent().putExtra("withdrawCurrencyId", withdrawCurrencyId));
        finish();
    }

    /** Explains the withdrawal terms shown in the info line. */
    @Click(R.id.tv_explain)
    public void onExplainClick() {
        new AlertDialog.Builder(this).setMessage(infoText.getText()).setPositiveButton(R.string.ok, null).show();
    }
}
