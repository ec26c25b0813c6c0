package com.walletconnect;

import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.EOSResource;
import com.melrofen.api.service.EOSService;
import com.melrofen.bithd.BithdEOSDataManager;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.eos.AccountInfo;
import com.melrofen.model.eos.EosAccountInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Stakes EOS for CPU and NET to vote with (PLEDGE), or unstakes it (REDEEM), for accountName. A
 * pledge may use up to balance; a redeem up to what the account has staked itself.
 */
@EActivity(R.layout.activity_vote_pledge_or_redeem)
public class VotePledgeOrRedeemActivity extends BaseDialogActivity {
    public enum OPType {
        PLEDGE,
        REDEEM
    }

    /** EOS amounts have 4 decimals. */
    private static final int EOS_DECIMALS = 4;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_value)
    public EditText valueEditText;
    @ViewById(R.id.btn_ok)
    public Button okButton;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_available_balance)
    public TextView availableBalanceText;
    @ViewById(R.id.tv_all)
    public TextView allText;
    @ViewById(R.id.tv_cpu)
    public TextView cpuText;
    @ViewById(R.id.tv_net)
    public TextView netText;
    @ViewById(R.id.tv_param_title)
    public TextView paramTitleText;
    @ViewById(R.id.tv_remind_one)
    public TextView remindOneText;
    @ViewById(R.id.tv_remind_two)
    public TextView remindTwoText;
    @ViewById(R.id.tv_remind_three)
    public TextView remindThreeText;

    @SystemService
    public InputMethodManager inputMethodManager;

    @Extra("opType")
    public OPType opType = OPType.PLEDGE;
    @Extra("balance")
    public BigDecimal balance = BigDecimal.ZERO;
    @Extra("accountName")
    public String accountName;
    @Extra("currentEosAccountInfo")
    public EosAccountInfo currentEosAccountInfo;

    public AccountInfo accountInfo;
    public ActivityResultHelper verifier;
    public EOSDataManager eosDataManager;
    public BithdEOSDataManager bithdEosDataManager;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        verifier = new ActivityResultHelper(this);
        if (WalletManager.getInstance().isCustomAccount()) {
            bithdEosDataManager = new BithdEOSDataManager(this);
            eosDataManager = bithdEosDataManager;
        } else {
            eosDataManager = new EOSDataManager();
        }
        titleText.setText(opType == OPType.REDEEM ? R.string.vote_pledge_redeem : R.string.bithd_eos_dp_start_pledge);
        refreshUi();
    }

    @AfterViews
    public void initData() {
        setLoading(true);
        fetchAccountInfo();
    }

    /** What may be used: the balance for a pledge, the account's own stake for a redeem. */
    public BigDecimal getAvailable() {
        if (opType == OPType.REDEEM) {
            return accountInfo == null ? BigDecimal.ZERO : accountInfo.getSelfStake("CPU").add(accountInfo.getSelfStake("NET"));
        }
        return balance == null ? BigDecimal.ZERO : balance;
    }

    @Background
    public void fetchAccountInfo() {
        try {
            accountInfo = ApiClient2.getService(EOSService.class).getAccountInfo(CoinHelper.getCurrentEosChainCode(), accountName);
            refreshUi();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        hideLoading();
    }

    @UiThread
    public void refreshUi() {
        availableBalanceText.setText(getAvailable().toPlainString());
        if (accountInfo != null) {
            cpuText.setText(accountInfo.getSelfStake("CPU").toPlainString());
            netText.setText(accountInfo.getSelfStake("NET").toPlainString());
        }
    }

    @Click(R.id.tv_all)
    public void onAllClicked() {
        valueEditText.setText(getAvailable().toPlainString());
    }

    @Click(R.id.btn_ok)
    public void onOkClicked() {
        inputMethodManager.hideSoftInputFromWindow(valueEditText.getWindowToken(), 0);
        BigDecimal value;
        try {
            value = new BigDecimal(valueEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (value.signum() <= 0 || value.compareTo(getAvailable()) > 0) {
            return;
        }
        final long units = value.setScale(EOS_DECIMALS, RoundingMode.DOWN).movePointRight(EOS_DECIMALS).longValue();
        // The amount is split evenly between CPU and NET; a redeem keeps each part within its own stake.
        long cpu = units / 2;
        if (opType == OPType.REDEEM) {
            long cpuStaked = accountInfo.getSelfStake("CPU").setScale(EOS_DECIMALS, RoundingMode.DOWN).movePointRight(EOS_DECIMALS).longValue();
            long netStaked = accountInfo.getSelfStake("NET").setScale(EOS_DECIMALS, RoundingMode.DOWN).movePointRight(EOS_DECIMALS).longValue();
            cpu = Math.min(Math.max(cpu, units - netStaked), cpuStaked);
        }
        final EOSResource res = new EOSResource(cpu, units - cpu);
        Runnable submit = new Runnable() {
            @Override
            public void run() {
                setLoading(true);
                if (opType == OPType.REDEEM) {
                    redeem(units, res);
                } else {
                    pledge(units, res);
                }
            }
        };
        if (bithdEosDataManager != null) {
            submit.run();
        } else {
            verifier.verify(submit);
        }
    }

    @Background
    public void pledge(long value, EOSResource res) {
        try {
            eosDataManager.pledgeResources(accountName, value, res, currentEosAccountInfo);
            onSubmitted();
        } catch (RetrofitError e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    @Background
    public void redeem(long value, EOSResource res) {
        try {
            eosDataManager.redeemResources(accountName, res, currentEosAccountInfo);
            onSubmitted();
        } catch (RetrofitError e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    /** A hardware wallet answers later through its listener; a software wallet is done now. */
    private void onSubmitted() {
        if (bithdEosDataManager != null) {
            bithdEosDataManager.setTransferListener(new BithdEOSDataManager.TransferCallback() {
                @Override
                public void onTransferResult(JsonObject result) {
                    hideLoading();
                    finishWithOk();
                }

                @Override
                public void onError(RetrofitError e) {
                    hideLoading();
                }
            });
        } else {
            hideLoading();
            finishWithOk();
        }
    }

    private void finishWithOk() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @UiThread
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            showDefaultWaitDialog();
        } else {
            dismissProgressDialog();
        }
        okButton.setEnabled(!isLoading);
    }

    @UiThread
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (verifier != null && verifier.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
