package com.walletconnect;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.BankCard;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The payee's receiving QR code (from the bank card's qr picture) with the amount to pay and, when
 * given, the account name and number.
 */
@EActivity(R.layout.activity_qr_payment_info)
public class QrPaymentInfoActivity extends BaseDialogActivity {

    @ViewById(R.id.tv_amt)
    public TextView amountText;
    @ViewById(R.id.tv_account_name)
    public TextView accountNameText;
    @ViewById(R.id.tv_account_no)
    public TextView accountNoText;
    @ViewById(R.id.tv_account_no_title)
    public TextView accountNoTitle;
    @ViewById(R.id.tv_account_name_title)
    public TextView accountNameTitle;
    @ViewById(R.id.iv_qr)
    public ImageButton qrImage;
    @ViewById(R.id.fl_name)
    public FrameLayout nameLayout;
    @ViewById(R.id.fl_account_no)
    public FrameLayout accountNoLayout;

    @Extra("bankCard")
    public BankCard bankCard;
    @Extra("amt")
    public Double amount;

    @AfterViews
    public void initViews() {
        if (amount != null) {
            amountText.setText(BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        if (bankCard == null) {
            return;
        }
        String name = !Utils.isEmpty(bankCard.bankCardAccountName) ? bankCard.bankCardAccountName : bankCard.name;
        String accountNo = !Utils.isEmpty(bankCard.account) ? bankCard.account : bankCard.bankCardNo;
        accountNameText.setText(name);
        accountNoText.setText(accountNo);
        nameLayout.setVisibility(Utils.isEmpty(name) ? View.GONE : View.VISIBLE);
        accountNoLayout.setVisibility(Utils.isEmpty(accountNo) ? View.GONE : View.VISIBLE);
        if (!Utils.isEmpty(bankCard.qr)) {
            loadQrImage();
        }
    }

    @Click(R.id.ibtn_back)
    public void onBackClick() {
        finish();
    }

    @Background
    public void loadQrImage() {
        Bitmap bitmap = Utils.loadBitmap(bankCard.qr);
        if (bitmap != null) {
            showQrImage(bitmap);
        }
    }

    @UiThread
    public void showQrImage(Bitmap bitmap) {
        qrImage.setImageBitmap(bitmap);
    }
}
