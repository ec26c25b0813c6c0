package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.dc.DCAdDescActivity_;
import com.melrofen.activity.dc.DCAdRecordActivity_;
import com.melrofen.activity.dc.DCAdRiskActivity_;
import com.melrofen.activity.dc.DCPlaceOrderActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.DCEnum.DCType;
import com.melrofen.model.Dc.DCAd;
import com.melrofen.model.Dc.DCBalance;

import java.math.BigDecimal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Detail of one lending (DC) ad: its rate, amounts, dates and terms, links to its description,
 * risks and records, and placing an order on it once the terms are accepted.
 */
@EActivity(R.layout.activity_dc_ad_detail)
public class DCAdDetailActivity extends BaseDialogActivity {
    @ViewById(R.id.tb) public Toolbar toolbar;
    @ViewById(R.id.tv_year_rate) public TextView yearRateView;
    @ViewById(R.id.tv_user_name) public TextView userNameView;
    @ViewById(R.id.tv_total_amount) public TextView totalAmountView;
    @ViewById(R.id.tv_remain_amount) public TextView remainAmountView;
    @ViewById(R.id.tv_expire) public TextView expireView;
    @ViewById(R.id.tv_estimate_done_date) public TextView estimateDoneDateView;
    @ViewById(R.id.tv_estimate_income_date) public TextView estimateIncomeDateView;
    @ViewById(R.id.tv_estimate_income_back) public TextView estimateIncomeBackView;
    @ViewById(R.id.tv_min_amount) public TextView minAmountView;
    @ViewById(R.id.tv_term) public TextView termView;
    @ViewById(R.id.tv_min_amount_title) public TextView minAmountTitleView;
    @ViewById(R.id.tv_title) public TextView titleView;
    @ViewById(R.id.rl_ad_desc) public RelativeLayout adDescLayout;
    @ViewById(R.id.rl_ad_risk) public RelativeLayout adRiskLayout;
    @ViewById(R.id.rl_ad_record) public RelativeLayout adRecordLayout;
    @ViewById(R.id.ll_precess) public LinearLayout progressLayout;
    @ViewById(R.id.ll_term) public LinearLayout termLayout;
    @ViewById(R.id.v_precent) public View progressView;
    @ViewById(R.id.btn_place_order) public Button placeOrderButton;
    @ViewById(R.id.cb_term) public CheckBox termCheck;

    @Extra("id")
    public Integer adId;

    public DCAd ad;
    public DCBalance balance;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        placeOrderButton.setEnabled(termCheck.isChecked());
        showDefaultWaitDialog();
        loadAd();
    }

    @Background
    public void loadAd() {
        try {
            ad = ApiClient2.getService(DCAdApi.class).getAd(adId);
            showAd();
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (e.getResponse() != null) {
                ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
            }
            hideLoading();
        }
    }

    @UiThread
    public void hideLoading() {
        dismissProgressDialog();
    }

    @UiThread
    public void showAd() {
        dismissProgressDialog();
        if (ad == null) {
            return;
        }
        titleView.setText(ad.getCoinCode());
        yearRateView.setText(ad.getYearRate());
        userNameView.setText(ad.getUserName());
        totalAmountView.setText(ad.getTotalAmount());
        remainAmountView.setText(ad.getRemainAmount());
        expireView.setText(ad.getDays() == null ? "" : String.valueOf(ad.getDays()));
        estimateDoneDateView.setText(ad.getEstimateDoneDate());
        estimateIncomeDateView.setText(ad.getEstimateIncomeDate());
        estimateIncomeBackView.setText(ad.getEstimateIncomeBack());
        minAmountView.setText(ad.getMinAmount());
        // The bar shows the part of the ad already taken.
        final float taken = takenPart();
        progressLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = progressView.getLayoutParams();
                params.width = (int) (progressLayout.getWidth() * taken);
                progressView.setLayoutParams(params);
            }
        });
    }

    private float takenPart() {
        try {
            BigDecimal total = new BigDecimal(ad.getTotalAmount());
            if (total.signum() <= 0) {
                return 0f;
            }
            BigDecimal remain = new BigDecimal(ad.getRemainAmount());
            return total.subtract(remain).floatValue() / total.floatValue();
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    /** Accepting the terms allows placing an order. */
    @Click({R.id.ll_term, R.id.rl_term, R.id.cb_term})
    public void onTermClick(View view) {
        if (view != termCheck) {
            termCheck.setChecked(!termCheck.isChecked());
        }
        placeOrderButton.setEnabled(termCheck.isChecked());
    }

    @Click(R.id.rl_ad_desc)
    public void onAdDescClick() {
        DCAdDescActivity_.intentBuilderFor(this).start();
    }

    @Click(R.id.rl_ad_risk)
    public void onAdRiskClick() {
        if (ad != null) {
            DCAdRiskActivity_.builderFromContext(this).setAd(ad).start();
        }
    }

    @Click(R.id.rl_ad_record)
    public void onAdRecordClick() {
        DCAdRecordActivity_.builderFromContext(this).setId(adId).setType(ad == null ? null : ad.getType()).start();
    }

    @Click(R.id.btn_place_order)
    public void onPlaceOrderClick() {
        if (ad == null || !termCheck.isChecked()) {
            return;
        }
        showDefaultWaitDialog();
        loadBalance();
    }

    @Background
    public void loadBalance() {
        try {
            balance = ApiClient2.getService(DCAdApi.class).getBalance(ad.getCoinCode());
            onBalanceLoaded();
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (e.getResponse() != null) {
                ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
            }
            hideLoading();
        }
    }

    /**
     * On a credit ad the user lends the ad's coin, so the balance must cover the least amount
     * (a debit ad's pledge is checked on the order screen).
     */
    @UiThread
    public void onBalanceLoaded() {
        dismissProgressDialog();
        if (ad.getType() == DCType.Credit && !covers(balance == null ? null : balance.getBalance(), ad.getMinAmount())) {
            ToastUtils.showToast(this, R.string.dc_create_order_balance_not_enough);
            return;
        }
        DCPlaceOrderActivity_.intentBuilder(this).setAd(ad).start();
    }

    private static boolean covers(String balance, String amount) {
        try {
            return new BigDecimal(balance).compareTo(new BigDecimal(amount)) >= 0;
        } catch (RuntimeException e) {
            return amount == null;
        }
    }
}
