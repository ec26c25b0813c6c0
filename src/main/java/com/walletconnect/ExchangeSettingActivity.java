package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.MyAllOrdersActivity_;
import com.melrofen.activity.PaymentWayActivity_;
import com.melrofen.activity.advert.MyAdsContentActivity_;
import com.melrofen.activity.ex.ExHistoryOrdersActivity_;
import com.melrofen.activity.expieToken.ExpieTokenListActivity_;
import com.melrofen.activity.idverification.KycLevelListActivity_;
import com.melrofen.activity.okutrade.OKUTradeActivity_;
import com.melrofen.activity.pledge.MyPledgeActivity_;
import com.melrofen.activity.puretrade.PureTradeOrderListActivity_;
import com.melrofen.activity.puretrade.PureTradePaymentWayListActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.UserService;
import com.melrofen.model.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The trading part of the settings: identity verification, payment ways, the trade and exchange
 * order lists, pledges and ads, and removing the account's identity verification.
 */
@EActivity(R.layout.activity_exchange_setting)
public class ExchangeSettingActivity extends BaseDialogActivity {
    @Extra("isShowKyc")
    public boolean showKyc;
    @Extra("isShowDeleteKyc")
    public boolean showDeleteKyc;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.v_kyc)
    public LinearLayout kycLayout;
    @ViewById(R.id.v_my_pledge)
    public LinearLayout myPledgeLayout;
    @ViewById(R.id.v_my_ads)
    public LinearLayout myAdsLayout;
    @ViewById(R.id.ll_oku_payment)
    public LinearLayout okuPaymentLayout;
    @ViewById(R.id.ll_pure_trade)
    public LinearLayout pureTradeLayout;
    @ViewById(R.id.ll_delete_user_kyc)
    public LinearLayout deleteKycLayout;
    @ViewById(R.id.ll_trade)
    public LinearLayout tradeLayout;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        kycLayout.setVisibility(showKyc ? View.VISIBLE : View.GONE);
        deleteKycLayout.setVisibility(showDeleteKyc ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.v_kyc)
    public void onKycClicked() {
        KycLevelListActivity_.intentBuilder(this).start();
    }

    @Click(R.id.v_payment)
    public void onPaymentClicked() {
        PaymentWayActivity_.intentBuilder(this).start();
    }

    @Click(R.id.ll_oku_payment)
    public void onOkuPaymentClicked() {
        OKUTradeActivity_.intent(this).start();
    }

    @Click(R.id.ll_pure_trade_payment_way)
    public void onPureTradePaymentWayClicked() {
        PureTradePaymentWayListActivity_.intentBuilder(this).start();
    }

    @Click(R.id.ll_pure_trade_order_list)
    public void onPureTradeOrderListClicked() {
        PureTradeOrderListActivity_.createIntentBuilder(this).start();
    }

    @Click(R.id.v_my_fait_trade_orders)
    public void onFiatTradeOrdersClicked() {
        MyAllOrdersActivity_.intentBuilder(this).start();
    }

    @Click(R.id.v_my_exchange_orders)
    public void onExchangeOrdersClicked() {
        ExHistoryOrdersActivity_.builder(this).start();
    }

    /** The user's exchange API tokens. */
    @Click(R.id.v_expie_tokens)
    public void onExpieTokensClicked() {
        startActivity(new Intent(this, ExpieTokenListActivity_.class));
    }

    @Click(R.id.v_my_pledge)
    public void onMyPledgeClicked() {
        MyPledgeActivity_.newIntent(this).start();
    }

    @Click(R.id.v_my_ads)
    public void onMyAdsClicked() {
        MyAdsContentActivity_.intent(this).start();
    }

    @Click(R.id.ll_delete_user_kyc)
    public void onDeleteKycClicked() {
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                .messageRes(R.string.exchange_setting_delete_kyc_confirm)
                .confirmText(getString(R.string.ok))
                .cancelText(getString(R.string.cancel))
                .build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                deleteKyc();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Background
    public void deleteKyc() {
        try {
            BooleanResult result = ApiClient2.getService(UserService.class).deleteKyc(User.current().getUserId());
            dismissProgressDialog();
            if (result != null && result.isSuccess()) {
                onKycDeleted();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    public void onKycDeleted() {
        ToastUtils.show(this, R.string.exchange_setting_delete_kyc_success);
        showDeleteKyc = false;
        setResult(RESULT_OK);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deleteKycLayout.setVisibility(View.GONE);
            }
        });
    }
}
