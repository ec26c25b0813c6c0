package com.walletconnect;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eth2.Eth2QueueOrderListActivity_;
import com.melrofen.activity.piebank.CoinAssetsActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.eth2.Eth2Notice;
import com.melrofen.model.eth2.Eth2StakingInfo;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.util.concurrent.Semaphore;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Queues ETH of the custodial account for ETH2 staking in a plan (financialPlanId): shows what
 * can be staked, takes the amount (all of it with one tap) and, once the rule is accepted,
 * submits it. The twin of Eth2QueueUnstakingActivity.
 */
@EActivity(R.layout.activity_eth2_quequ_staking)
public class Eth2QueueStakingActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.tv_all)
    public TextView allView;
    @ViewById(R.id.tv_avl)
    public TextView availableView;
    @ViewById(R.id.tv_remind)
    public TextView remindView;
    @ViewById(R.id.tv_rule)
    public TextView ruleView;
    @ViewById(R.id.tv_deposit)
    public TextView depositView;
    @ViewById(R.id.et_quantity)
    public EditText quantityInput;
    @ViewById(R.id.iv_clear)
    public ImageView clearView;
    @ViewById(R.id.cb_rule)
    public CheckBox ruleCheck;
    @ViewById(R.id.btn_ok)
    public Button okButton;
    @SystemService
    public InputMethodManager inputMethodManager;

    @Extra("financialPlanId")
    public int financialPlanId;

    public Eth2StakingInfo stakingInfo;
    public String notice;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
    }

    /** Loads the staking info and the notice side by side and ends the refresh when both are in. */
    @Override
    @Background
    public void onRefresh() {
        Semaphore loaded = new Semaphore(0);
        loadInfo(loaded);
        loadNotice(loaded);
        loaded.acquireUninterruptibly(2);
        finishRefresh();
    }

    @Background
    public void loadInfo(Semaphore sem) {
        try {
            showInfo(ApiClient2.getService(Eth2Service.class).getStakingInfo(financialPlanId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        } finally {
            sem.release();
        }
    }

    @Background
    public void loadNotice(Semaphore sem) {
        try {
            Eth2Notice eth2Notice = ApiClient2.getService(Eth2Service.class).getNotice();
            notice = eth2Notice != null && eth2Notice.isEnabled() ? eth2Notice.getContent() : null;
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            sem.release();
        }
    }

    @UiThread
    public void finishRefresh() {
        refresher.setRefreshing(false);
        if (!Utils.isEmpty(notice)) {
            remindView.setText(notice);
        }
    }

    @UiThread
    public void showInfo(Eth2StakingInfo info) {
        stakingInfo = info;
        if (info == null) {
            return;
        }
        availableView.setText(Eth2QueueUnstakingActivity.format(info.getAvailable()) + " " + Coin.ETH.getSimpleCoincode());
        if (!Utils.isEmpty(info.getRemind())) {
            remindView.setText(info.getRemind());
        }
    }

    @UiThread
    public void showError(RetrofitError e) {
        setSubmitting(false);
        ToastUtils.show(this, e == null ? getString(R.string.coin_in_out_failed) : ApiErrorParser.getErrorMessage(e));
    }

    /** While the stake is sent the wait dialog shows and OK can't be pressed again. */
    @UiThread
    public void setSubmitting(boolean submitting) {
        if (submitting) {
            showDefaultWaitDialog();
        } else {
            dismissProgressDialog();
        }
        okButton.setEnabled(!submitting);
    }

    @Click(R.id.tv_all)
    public void onAllClick() {
        if (stakingInfo != null) {
            quantityInput.setText(Eth2QueueUnstakingActivity.format(stakingInfo.getAvailable()));
            quantityInput.setSelection(quantityInput.getText().length());
        }
    }

    @Click(R.id.iv_clear)
    public void onClearClick() {
        quantityInput.setText("");
    }

    /** Not enough ETH in the account: its ETH page, where it can be deposited. */
    @Click(R.id.tv_deposit)
    public void onDepositClick() {
        CoinAssetsActivity_.intentBuilder(this).coinCode(Coin.ETH.getCode()).start();
    }

    @Click(R.id.iv_history)
    public void onHistoryClick() {
        Eth2QueueOrderListActivity_.intentFor(this).setQueueStaking(true).start();
    }

    @Click(R.id.btn_ok)
    public void onOkClick() {
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        BigInteger amount;
        try {
            amount = new java.math.BigDecimal(quantityInput.getText().toString().trim())
                    .movePointRight(Coin.ETH.getPrecision()).toBigInteger();
        } catch (NumberFormatException e) {
            return;
        }
        if (stakingInfo == null || amount.signum() <= 0) {
            return;
        }
        if (stakingInfo.getMinAmount() != null && amount.compareTo(stakingInfo.getMinAmount()) < 0) {
            ToastUtils.show(this, getString(R.string.coin_input_amount_min,
                    Eth2QueueUnstakingActivity.format(stakingInfo.getMinAmount()), Coin.ETH.getSimpleCoincode()));
            return;
        }
        if (amount.compareTo(stakingInfo.getAvailable()) > 0) {
            ToastUtils.show(this, R.string.balance_insufficient);
            return;
        }
        if (!ruleCheck.isChecked()) {
            ToastUtils.show(this, R.string.cash_trade_rules_no_agree_alert);
            return;
        }
        setSubmitting(true);
        // The hot wallet needs no signed message.
        stake(amount, null);
    }

    @Background
    public void stake(BigInteger amount, String signMsg) {
        try {
            BooleanResult result = ApiClient2.getService(Eth2Service.class).stake(amount.toString(), financialPlanId, signMsg);
            if (result != null && result.getResult()) {
                onStaked();
            } else {
                showError(null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        }
    }

    public void onStaked() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                ToastUtils.show(Eth2QueueStakingActivity.this, R.string.coin_in_out_success);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
