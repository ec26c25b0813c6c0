package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.wealth.PurchaseSuccessActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.financialplan.FinancialPlan;
import com.melrofen.model.financialplan.UserFinancialAccountFlow;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Buys a quantity of a (dual-coin) wealth plan: its yield, price and settlement, what is received
 * below and above the strike price, and, once the rules are accepted, the purchase itself.
 */
@EActivity(R.layout.activity_wealth_purchase)
public class WealthPurchaseActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_quota)
    public TextView quotaView;
    @ViewById(R.id.tv_balance)
    public TextView balanceView;
    @ViewById(R.id.tv_yield)
    public TextView yieldView;
    @ViewById(R.id.tv_price)
    public TextView priceView;
    @ViewById(R.id.tv_end_time)
    public TextView endTimeView;
    @ViewById(R.id.tv_below_price)
    public TextView belowPriceView;
    @ViewById(R.id.tv_below_price_receive_amount)
    public TextView belowPriceReceiveView;
    @ViewById(R.id.tv_above_price)
    public TextView abovePriceView;
    @ViewById(R.id.tv_above_price_receive_amount)
    public TextView abovePriceReceiveView;
    @ViewById(R.id.tv_rule)
    public TextView ruleView;
    @ViewById(R.id.tv_tips)
    public TextView tipsView;
    @ViewById(R.id.iv_below_price_coin_icon)
    public ImageView belowPriceCoinIcon;
    @ViewById(R.id.iv_above_price_coin_icon)
    public ImageView abovePriceCoinIcon;
    @ViewById(R.id.iv_clear)
    public ImageView clearIcon;
    @ViewById(R.id.et_quantity)
    public EditText quantityEdit;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.v_product_info)
    public LinearLayout productInfoLayout;
    @ViewById(R.id.v_prediction_receive)
    public LinearLayout predictionReceiveLayout;
    @ViewById(R.id.v_rule)
    public LinearLayout ruleLayout;
    @ViewById(R.id.cb_rule)
    public CheckBox ruleCheck;
    @Extra("financialPlan")
    public FinancialPlan financialPlan;

    public String amount;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.wealth_title);
        refreshLayout.setOnRefreshListener(this);
        quantityEdit.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                showPlan();
            }
        });
        showPlan();
    }

    @Override
    public void onRefresh() {
        reloadPlan();
    }

    @Background
    public void reloadPlan() {
        try {
            FinancialPlan plan = ApiClient2.getService(FinancialPlanApi.class).getPlan(financialPlan.getId());
            if (plan != null) {
                financialPlan = plan;
            }
            showPlan();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showNetworkError(e);
        } finally {
            hideLoading();
        }
    }

    public BigDecimal getQuantity() {
        String text = quantityEdit.getText().toString().trim();
        try {
            return Utils.isEmpty(text) ? BigDecimal.ZERO : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Fills the plan's terms and what the entered quantity receives below and above the strike price. */
    @UiThread
    public void showPlan() {
        if (financialPlan == null) {
            return;
        }
        yieldView.setText(financialPlan.getAnnualRate() == null ? "--" : Utils.formatDecimal(financialPlan.getAnnualRate()) + "%");
        if (financialPlan.getSettlementDate() != null) {
            endTimeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(financialPlan.getSettlementDate()));
        }
        FinancialPlan.DualInfo dual = financialPlan.getDualInfo();
        if (dual == null) {
            predictionReceiveLayout.setVisibility(View.GONE);
        } else {
            predictionReceiveLayout.setVisibility(View.VISIBLE);
            priceView.setText(dual.getPrice() == null ? "--" : dual.getPrice().toPlainString());
            belowPriceView.setText(dual.getStrikePrice());
            abovePriceView.setText(dual.getStrikePrice());
            BigDecimal quantity = getQuantity();
            // Below the strike the quantity comes back in the base coin, above it converted at the strike price.
            belowPriceReceiveView.setText(quantity.toPlainString() + " " + CoinHelper.getSimpleCode(dual.getBaseCoin()));
            BigDecimal strike = Utils.isEmpty(dual.getStrikePrice()) ? BigDecimal.ZERO : new BigDecimal(dual.getStrikePrice());
            abovePriceReceiveView.setText(quantity.multiply(strike).setScale(dual.getQuoteScale(), BigDecimal.ROUND_DOWN).toPlainString()
                    + " " + CoinHelper.getSimpleCode(dual.getQuoteCoin()));
        }
    }

    public void confirmClicked() {
        BigDecimal quantity = getQuantity();
        if (quantity.signum() <= 0) {
            showError(getString(R.string.coin_input_amount, CoinHelper.getSimpleCode(financialPlan.getCoinCode())));
            return;
        }
        if (!ruleCheck.isChecked()) {
            ruleLayout.requestFocus();
            return;
        }
        amount = quantity.toPlainString();
        confirmButton.setEnabled(false);
        showDefaultWaitDialog();
        purchase(String.valueOf(financialPlan.getId()));
    }

    @Background
    public void purchase(String productId) {
        try {
            UserFinancialAccountFlow flow = ApiClient2.getService(FinancialPlanApi.class).purchase(productId, amount);
            if (flow == null) {
                showError(getString(R.string.failure_title));
            } else {
                onPurchased(flow);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showNetworkError(e);
        } finally {
            hideLoading();
        }
    }

    @UiThread
    public void onPurchased(UserFinancialAccountFlow flow) {
        PurchaseSuccessActivity_.intentFromContext(this).withAccountFlow(flow).withAmount(amount).start();
        setResult(RESULT_OK);
        finish();
    }

    @UiThread
    public void showError(String errorMessage) {
        confirmButton.setEnabled(true);
        ToastUtils.show(this, errorMessage);
    }

    @UiThread
    public void showNetworkError(RetrofitError error) {
        confirmButton.setEnabled(true);
        ToastUtils.show(this, getString(R.string.network_error));
    }

    @UiThread
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
        dismissProgressDialog();
    }

    public void allClicked() {
        // The plan carries no purchase limit here, so "all" can only take the balance shown.
        String balance = balanceView.getText().toString().trim().split(" ")[0];
        quantityEdit.setText(balance);
    }

    public void clearClicked() {
        quantityEdit.setText("");
    }

    public void balanceQuestionClicked() {
        showHint(getString(R.string.coin_deposit_withdarwal_wanllet_balance));
    }

    public void receivableQuestionClicked() {
        FinancialPlan.DualInfo dual = financialPlan.getDualInfo();
        if (dual != null) {
            showHint(getString(R.string.dual_coin_wealth_price_des, dual.getStrikePrice(),
                    CoinHelper.getSimpleCode(dual.getBaseCoin()), CoinHelper.getSimpleCode(dual.getQuoteCoin())));
        }
    }

    public void showHint(String message) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.positive(getString(R.string.ok));
        builder.build().showDialog(getSupportFragmentManager());
    }
}
