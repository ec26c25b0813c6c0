package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bithd.BithdSupportWordCount;
import com.melrofen.bithd.activity.RecoveryDeviceActivity_;
import com.melrofen.bithd.activity.RecoveryDeviceOrdinaryActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Before a hardware wallet is restored from a seed phrase: how many words it has (12, 18 or 24)
 * and whether the words are typed on the phone's keyboard or on the scrambled security keyboard.
 * Next hands the device label, language and word count on to the recovery screen.
 */
@EActivity(R.layout.activity_bithd_mnemonic_words_option)
public class BithdMnemonicWordsOptionActivity extends BaseDialogActivity {
    @Extra("deviceLabel")
    public String deviceLabel;
    @Extra("language")
    public String language;
    @Extra("verify")
    public boolean verify;
    @Extra("wordCount")
    public BithdSupportWordCount wordCount;
    @Extra("isWipe")
    public boolean isWipe;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.ll_words_number)
    public LinearLayout wordsNumberLayout;
    @ViewById(R.id.ll_security_keyboard_tip)
    public LinearLayout securityKeyboardTip;
    @ViewById(R.id.iv_twelve)
    public ImageView twelveCheck;
    @ViewById(R.id.iv_eighteen)
    public ImageView eighteenCheck;
    @ViewById(R.id.iv_twenty_four)
    public ImageView twentyFourCheck;
    @ViewById(R.id.iv_ordinary_keyboard)
    public ImageView ordinaryKeyboardCheck;
    @ViewById(R.id.iv_security_keyboard)
    public ImageView securityKeyboardCheck;

    /** The scrambled on-device keyboard is the default, as it keeps the words off the phone. */
    public boolean securityKeyboard = true;

    @AfterViews
    public void init() {
        setSupportActionBar(toolbar);
        if (wordCount == null) {
            wordCount = BithdSupportWordCount.Twelve;
        }
        updateChecks();
    }

    public void updateChecks() {
        twelveCheck.setVisibility(wordCount == BithdSupportWordCount.Twelve ? View.VISIBLE : View.INVISIBLE);
        eighteenCheck.setVisibility(wordCount == BithdSupportWordCount.Eighteen ? View.VISIBLE : View.INVISIBLE);
        twentyFourCheck.setVisibility(wordCount == BithdSupportWordCount.TwentyFour ? View.VISIBLE : View.INVISIBLE);
        ordinaryKeyboardCheck.setVisibility(securityKeyboard ? View.INVISIBLE : View.VISIBLE);
        securityKeyboardCheck.setVisibility(securityKeyboard ? View.VISIBLE : View.INVISIBLE);
        securityKeyboardTip.setVisibility(securityKeyboard ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.fl_twelve)
    public void onTwelveClick() {
        wordCount = BithdSupportWordCount.Twelve;
        updateChecks();
    }

    @Click(R.id.fl_eighteen)
    public void onEighteenClick() {
        wordCount = BithdSupportWordCount.Eighteen;
        updateChecks();
    }

    @Click(R.id.fl_twenty_four)
    public void onTwentyFourClick() {
        wordCount = BithdSupportWordCount.TwentyFour;
        updateChecks();
    }

    @Click(R.id.fl_ordinary_keyboard)
    public void onOrdinaryKeyboardClick() {
        securityKeyboard = false;
        updateChecks();
    }

    @Click(R.id.fl_security_keyboard)
    public void onSecurityKeyboardClick() {
        securityKeyboard = true;
        updateChecks();
    }

    /**
     * The words go in on the device's scrambled keyboard (RecoveryDeviceActivity) or are typed on
     * the phone's keyboard (RecoveryDeviceOrdinaryActivity).
     */
    @Click(R.id.btn_next)
    public void onNextClick() {
        if (!securityKeyboard) {
            RecoveryDeviceOrdinaryActivity_.intent(this)
                    .setDeviceLabel(deviceLabel)
                    .setLanguage(language)
                    .setVerify(verify)
                    .setWipe(isWipe)
                    .setWordCount(wordCount)
                    .start();
            setResult(RESULT_OK);
            finish();
            return;
        }
        RecoveryDeviceActivity_.intentBuilder(this)
                .setDeviceLabel(deviceLabel)
                .setLanguage(language)
                .setVerify(verify)
                .setWipe(isWipe)
                .setWordCount(wordCount)
                .start();
        setResult(RESULT_OK);
        finish();
    }
}
