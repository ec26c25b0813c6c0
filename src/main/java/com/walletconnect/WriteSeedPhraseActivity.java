package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.activity.RecoverOtherSeedActivity;
import com.melrofen.activity.RecoverOtherSeedActivity_;
import com.melrofen.pin.PinCodeActivity;
import com.melrofen.model.Language;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Writing down the wallet's seed phrase (opened from the wallet settings with showPin): after the
 * PIN, the words of the stored mnemonic entropy are shown; a new wallet's seed (WalletCreator) is
 * kept in the same preferences first. The verify step checks the words
 * (RecoverOtherSeedActivity, Operation.Verify, which reports the check and marks the seed backed up).
 */
@EActivity(R.layout.activity_register_on_chain)
public class WriteSeedPhraseActivity extends BaseDialogActivity implements SeedSession {
    public static final int REQUEST_PIN = 4;
    public static final int REQUEST_VERIFY = 5;
    public static final int REQUEST_SCAN = 6;
    public static final int STEP_WORDS = 0;
    public static final int STEP_VERIFY = 1;

    @ViewById(R.id.fl_container)
    public FrameLayout container;
    @ViewById(R.id.tv_recovery)
    public TextView recoveryText;
    @ViewById(R.id.ibtn_close)
    public ImageButton closeButton;
    @Extra("isRecover")
    public boolean isRecover;
    @Extra("isHiddenBithdConnect")
    public boolean isHiddenBithdConnect;
    @Extra("isShowPin")
    public boolean isShowPin;
    @Pref
    public AppPreferences_ prefs;

    public byte[] seedBytes;
    public List<String> words;
    public boolean unlocked;
    public int currentStep = -1;

    /** Reads the mnemonic entropy kept when the wallet was created or recovered. */
    @Background
    public void loadSeed() {
        String hex = prefs.getSharedPreferences().getString("mnemonicEntropy", "");
        byte[] seed = null;
        if (!TextUtils.isEmpty(hex)) {
            seed = CoinUtils.hexToBytes(hex);
        } else if (WalletCreator.getInstance().registerSeed != null) {
            seed = WalletCreator.getInstance().registerSeed.getSeedBytes();
            keepSeed(seed);
        }
        if (seed == null) {
            showNoSeed();
        } else {
            onSeedLoaded(seed);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onSeedLoaded(byte[] seed) {
        seedBytes = seed;
        try {
            words = new MnemonicUtils(R.raw.mnemonic_wordlist_english).toMnemonic(seed);
        } catch (Exception e) {
            e.printStackTrace();
            showNoSeed();
            return;
        }
        if (unlocked) {
            selectStep(STEP_WORDS);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showNoSeed() {
        ToastUtils.showToast(this, R.string.recover_seed_not_existed);
        finish();
    }

    @AfterViews
    public void initViews() {
        setScreenSecure(true);
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
        recoveryText.setVisibility(View.GONE);
    }

    /** The PIN (if asked for) comes up once the screen has settled. */
    @AfterViews
    @UiThread(delay = 500)
    public void checkPin() {
        requestPin(isShowPin);
    }

    @UiThread
    public void requestPin(boolean showPin) {
        if (showPin) {
            startActivityForResult(new Intent(this, PinCodeActivity.class), REQUEST_PIN);
        } else {
            onUnlocked();
        }
    }

    @UiThread
    public void onPinResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            onUnlocked();
        } else {
            finish();
        }
    }

    public void onUnlocked() {
        unlocked = true;
        if (words != null) {
            selectStep(STEP_WORDS);
        }
    }

    @UiThread
    public void selectStep(int step) {
        currentStep = step;
        if (step == STEP_WORDS) {
            showWords();
        } else if (step == STEP_VERIFY) {
            RecoverOtherSeedActivity_.intentBuilder(this).operation(RecoverOtherSeedActivity.Operation.Verify)
                    .startForResult(REQUEST_VERIFY);
        }
    }

    /** The words, numbered, in the recovery text; tapping it goes on to the verify step. */
    public void showWords() {
        if (words == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < words.size(); i++) {
            if (i > 0) {
                text.append(i % 3 == 0 ? "\n" : "    ");
            }
            text.append(i + 1).append(". ").append(words.get(i));
        }
        recoveryText.setText(text);
        recoveryText.setVisibility(View.VISIBLE);
        recoveryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToVerify();
            }
        });
    }

    @UiThread(delay = 600)
    public void goToVerify() {
        selectStep(STEP_VERIFY);
    }

    @OnActivityResult(REQUEST_VERIFY)
    @UiThread
    public void onVerifyResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            closeDelayed();
        }
    }

    /**
     * Keeps a new wallet's mnemonic entropy (English word list, the only one here) under the keys
     * RecoverOtherSeedActivity writes for a recovered one, so the phrase can be shown again later.
     */
    @Background
    public void keepSeed(byte[] seed) {
        prefs.edit().mnemonicEntropy().put(CoinUtils.toHexString(seed))
                .mnemonicLanguage().put(Language.En.displayName()).apply();
    }

    @UiThread(delay = 500)
    public void closeDelayed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /** A scanned text equal to the phrase counts as a verification of it. */
    @OnActivityResult(REQUEST_SCAN)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(result) || words == null) {
            return;
        }
        if (TextUtils.join(" ", words).equals(result.trim())) {
            onVerifyResult(Activity.RESULT_OK);
        } else {
            ToastUtils.showToast(this, R.string.setting_verify_seed_failed);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitAllowingStateLoss();
    }

    @Click(R.id.ibtn_close)
    public void onCloseClicked() {
        finish();
    }

    /** The language the words are shown in; English until the seed step switches it. */
    public Language seedLanguage = Language.En;

    @Override
    public boolean isSeedReady() {
        return words != null;
    }

    @Override
    public List<String> getSeedWords() {
        return words;
    }

    @Override
    public String getSeedLanguageCode() {
        return seedLanguage.getCode();
    }

    @Override
    public void setSeedLanguage(Language language) {
        if (seedBytes == null || language == null) {
            return;
        }
        try {
            words = new MnemonicUtils(language.getWordListRes()).toMnemonic(seedBytes);
            seedLanguage = language;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isRestoreMode() {
        return isRecover;
    }

    /** After the words comes their check. */
    @Override
    public void showNextStep(Fragment from) {
        selectStep(STEP_VERIFY);
    }
}
