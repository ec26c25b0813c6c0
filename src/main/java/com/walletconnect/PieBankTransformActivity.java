package com.walletconnect;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * A PieBank balance that must be moved to another coin before it can be used (its transform
 * coin): shows from and to, and transforms it on request. Ends with RESULT_OK once done.
 */
@EActivity(R.layout.activity_pie_bank_transform)
public class PieBankTransformActivity extends BaseDialogActivity {
    @Extra("coinAssetsBalance")
    public CoinAssetsBalance balance;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.iv_from)
    public ImageView fromIcon;
    @ViewById(R.id.iv_to)
    public ImageView toIcon;
    @ViewById(R.id.tv_from)
    public TextView fromText;
    @ViewById(R.id.tv_to)
    public TextView toText;
    @ViewById(R.id.tv_amount)
    public TextView amountText;
    @ViewById(R.id.tv_des)
    public TextView descriptionText;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String from = balance.getCoinCode();
        String to = balance.getTransformCoinCode();
        fromIcon.setImageResource(Coin.fromValue(from).getCoinIcon());
        toIcon.setImageResource(Coin.fromValue(to).getCoinIcon());
        fromText.setText(CoinHelper.getSimpleCode(from));
        toText.setText(CoinHelper.getSimpleCode(to));
        amountText.setText(Utils.isEmpty(balance.getBalanceAmount()) ? "0" : balance.getBalanceAmount());
        descriptionText.setText(R.string.pie_bank_usdt_need_transform_tip);
    }

    @Click(R.id.tv_transfrom)
    public void onTransformClick() {
        showDefaultWaitDialog();
        transform(null);
    }

    @Background
    public void transform(String signMsgBithd) {
        try {
            BooleanResult result = ApiClient2.getService(CoinAssetsService.class)
                    .transformAssets(balance.getCoinCode(), balance.getTransformCoinCode(), signMsgBithd);
            dismissProgressDialog();
            if (result != null && result.isSuccess()) {
                onTransformed();
            } else {
                ToastUtils.showMessageRes(this, R.string.piebank_transfer_parameter_error);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onTransformed() {
        setResult(RESULT_OK);
        finish();
    }
}
