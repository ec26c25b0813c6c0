package com.walletconnect;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.DCEnum.DCType;
import com.melrofen.model.Dc.DCAd;
import com.melrofen.model.Dc.DCBalance;
import com.melrofen.model.Dc.DCCalcPledge;
import com.melrofen.model.Dc.DCCoinList;
import com.melrofen.ui.base.dialog.DialogSwitchDCCoin;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Places an order on a lending (DC) ad. As on the ad detail, on a credit ad the user lends the
 * ad's coin; on a debit ad the user borrows it and pledges a chosen coin, whose amount the
 * server works out as the amount is typed.
 */
@EActivity(R.layout.activity_dc_place_order)
public class DCPlaceOrderActivity extends BaseDialogActivity {
    @ViewById(R.id.tb) public Toolbar toolbar;
    @ViewById(R.id.tv_type) public TextView typeView;
    @ViewById(R.id.tv_coin) public TextView coinView;
    @ViewById(R.id.tv_coin_name) public TextView pledgeCoinView;
    @ViewById(R.id.tv_pledge_amount) public TextView pledgeAmountView;
    @ViewById(R.id.tv_interest_amount) public TextView interestAmountView;
    @ViewById(R.id.tv_estimate_interest) public TextView estimateInterestView;
    @ViewById(R.id.tv_estimate_fee) public TextView estimateFeeView;
    @ViewById(R.id.tv_estimate_income) public TextView estimateIncomeView;
    @ViewById(R.id.tv_balance) public TextView balanceView;
    @ViewById(R.id.tv_pledge_rate) public TextView pledgeRateView;
    @ViewById(R.id.et_dc_amount) public EditText amountInput;
    @ViewById(R.id.btn_submit) public Button submitButton;
    @ViewById(R.id.rl_coin_name) public RelativeLayout pledgeCoinLayout;
    @ViewById(R.id.rl_pledge_amount) public RelativeLayout pledgeAmountLayout;
    @ViewById(R.id.rl_interest_amount) public RelativeLayout interestAmountLayout;
    @ViewById(R.id.rl_estimate_interest) public RelativeLayout estimateInterestLayout;
    @ViewById(R.id.rl_estimate_fee) public RelativeLayout estimateFeeLayout;
    @ViewById(R.id.rl_estimate_income) public RelativeLayout estimateIncomeLayout;
    @ViewById(R.id.rl_pledge_rate) public RelativeLayout pledgeRateLayout;
    @ViewById(R.id.ll_call_margin) public LinearLayout callMarginLayout;

    @Extra("ad")
    public DCAd ad;

    public DCBalance balance;
    public DCCoinList pledgeCoin;
    public ArrayList<DCCoinList> pledgeCoins;
    public DCCalcPledge pledge;
    public boolean callMargin;

    private boolean pledges() {
        return ad != null && ad.getType() == DCType.Debit;
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (ad == null) {
            finish();
            return;
        }
        typeView.setText(ad.getType() == DCType.Credit ? R.string.dc_create_ad_credit : R.string.dc_create_ad_debit);
        coinView.setText(ad.getCoinCode());
        amountInput.setHint(ad.getMinAmount());
        int pledgeRows = pledges() ? View.VISIBLE : View.GONE;
        pledgeCoinLayout.setVisibility(pledgeRows);
        pledgeAmountLayout.setVisibility(pledgeRows);
        pledgeRateLayout.setVisibility(pledgeRows);
        callMarginLayout.setVisibility(pledgeRows);
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (pledges() && pledgeCoin != null && !TextUtils.isEmpty(s)) {
                    calcPledge(s.toString());
                }
            }
        });
        showDefaultWaitDialog();
        loadBalance();
        if (pledges()) {
            loadPledgeCoins();
        }
    }

    /** The balance the order is paid from: the pledge coin's when pledging, else the ad coin's. */
    @Background
    public void loadBalance() {
        try {
            String coinCode = pledges() ? (pledgeCoin == null ? null : pledgeCoin.getCoinCode()) : ad.getCoinCode();
            if (coinCode != null) {
                balance = ApiClient2.getService(DCAdApi.class).getBalance(coinCode);
                showBalance();
            }
            hideLoading();
        } catch (RetrofitError e) {
            onRequestError(e);
        }
    }

    @Background
    public void loadPledgeCoins() {
        try {
            pledgeCoins = ApiClient2.getService(DCAdApi.class).getPledgeCoins();
            if (pledgeCoin == null && pledgeCoins != null && !pledgeCoins.isEmpty()) {
                pledgeCoin = pledgeCoins.get(0);
                showPledgeCoin();
                loadBalance();
            }
        } catch (RetrofitError e) {
            onRequestError(e);
        }
    }

    /** Reloads the ad so its remaining amount is current (run after an order fails). */
    @Background
    public void reloadAd() {
        try {
            DCAd fresh = ApiClient2.getService(DCAdApi.class).getAd(ad.getAdId());
            if (fresh != null) {
                ad = fresh;
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @Background(serial = "calcPledge")
    public void calcPledge(String amount) {
        try {
            pledge = ApiClient2.getService(DCAdApi.class).calcOrderPledge(ad.getAdId(), amount, pledgeCoin.getCoinCode());
            showPledge();
        } catch (RetrofitError e) {
            pledge = null;
            showPledge();
            onRequestError(e);
        }
    }

    @Background
    public void placeOrder(String amount) {
        try {
            ApiClient2.getService(DCAdApi.class).placeOrder(ad.getAdId(), amount,
                    pledges() ? pledgeCoin.getCoinCode() : null, pledges() && callMargin);
            onOrderPlaced();
        } catch (RetrofitError e) {
            onRequestError(e);
            reloadAd();
        }
    }

    private void onRequestError(RetrofitError e) {
        e.printStackTrace();
        if (e.getResponse() != null) {
            ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
        }
        hideLoading();
    }

    @UiThread
    public void showBalance() {
        String coinCode = pledges() ? pledgeCoin.getCoinCode() : ad.getCoinCode();
        balanceView.setText(getString(R.string.dc_cash_balance, balance == null ? "0" : balance.getBalance(), coinCode));
    }

    @UiThread
    public void showPledge() {
        pledgeAmountView.setText(pledge == null ? "" : pledge.getPledgeAmount() + " " + pledgeCoin.getCoinCode());
    }

    @UiThread
    public void showPledgeCoin() {
        pledgeCoinView.setText(pledgeCoin.getCoinName());
        pledgeRateView.setText(pledgeCoin.getPledgeRate() + "%");
        pledgeAmountView.setText("");
        if (!TextUtils.isEmpty(amountInput.getText())) {
            calcPledge(amountInput.getText().toString());
        }
    }

    @UiThread
    public void onOrderPlaced() {
        dismissProgressDialog();
        setResult(RESULT_OK);
        finish();
    }

    @UiThread
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Click(R.id.tv_call_margin_title)
    public void onCallMarginTitleClick() {
        showMessage(getString(R.string.dc_create_ad_cover_message));
    }

    @Click(R.id.tv_pledge_amount_desc)
    public void onPledgeAmountDescClick() {
        showMessage(getString(R.string.dc_create_ad_pledge_message));
    }

    /** No text of its own, so it shows the estimated fee. */
    @Click(R.id.tv_estimate_fee_title)
    public void onEstimateFeeTitleClick() {
        showMessage(estimateFeeView.getText().toString());
    }

    private void showMessage(String message) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.build().showDialog(getSupportFragmentManager());
    }

    @Click(R.id.sw_call_margin)
    public void onCallMarginSwitchClick() {
        callMargin = !callMargin;
    }

    @Click(R.id.tv_coin_name)
    public void onPledgeCoinClick() {
        if (pledgeCoins == null) {
            return;
        }
        SwitchDCCoinDialog.SwitchDCCoinDialogBuilder builder = SwitchDCCoinDialog.builder();
        builder.withType(DialogSwitchDCCoin.Type.Coin);
        builder.withCoins(pledgeCoins);
        builder.withKey("pledge");
        builder.withOldValue(pledgeCoin == null ? null : pledgeCoin.getCoinCode());
        builder.withDefaultCoin(pledgeCoin);
        DialogSwitchDCCoin dialog = builder.build();
        dialog.setOnSelectListener(new DialogSwitchDCCoin.OnSelectListener() {
            @Override
            public void onCoinSelected(DCCoinList value) {
                pledgeCoin = value;
                showPledgeCoin();
                loadBalance();
            }

            @Override
            public void onExpireSelected(Integer value) {
            }

            @Override
            public void onPledgeSelected(DCAd.DCPledges item) {
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /** The amount must reach the ad's least amount and not pass what is left of the ad. */
    @Click(R.id.btn_submit)
    public void onSubmitClick() {
        String amount = amountInput.getText().toString().trim();
        BigDecimal value;
        try {
            value = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            return;
        }
        if (outside(value, ad.getMinAmount(), -1) || outside(value, ad.getRemainAmount(), 1)) {
            return;
        }
        if (pledges() && pledgeCoin == null) {
            return;
        }
        showDefaultWaitDialog();
        placeOrder(amount);
    }

    private static boolean outside(BigDecimal value, String bound, int side) {
        try {
            return bound != null && value.compareTo(new BigDecimal(bound)) == side;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
