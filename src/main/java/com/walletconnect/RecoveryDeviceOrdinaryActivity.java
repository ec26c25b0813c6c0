package com.walletconnect;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.UserService;
import com.melrofen.bithd.AccountManagerActivity_;
import com.melrofen.bithd.BithdSupportWordCount;
import com.melrofen.bithd.connection.BithdPinCodeActivity_;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.web3j.crypto.MnemonicUtils;

/**
 * Seed recovery (or a verify, dry run) on the device with the words typed in plain on the phone:
 * the device asks for each word in turn and the typed word (BIP-39 list, with completion) answers
 * it. isWipe: the device was just wiped before this recovery.
 */
@EActivity(R.layout.activity_bithd_recovery_ordinary)
public class RecoveryDeviceOrdinaryActivity extends BaseDialogActivity implements CircleProgressView.CompletionListener {
    public static final int REQUEST_PIN = 1;

    @ViewById(R.id.tv_word)
    public AutoCompleteTextView wordView;
    @ViewById(R.id.cpv_progress)
    public CircleProgressView progressView;

    @Extra("deviceLabel")
    public String label;
    @Extra("language")
    public String language;
    @Extra("verify")
    public boolean verify;
    @Extra("wordCount")
    public BithdSupportWordCount wordCount;
    @Extra("isWipe")
    public boolean wipe;

    public BitidRecoverPresenter recoveryPresenter;
    public CommandPresenter commandPresenter;
    public Message pendingMessage;
    /**
     * True while the device waits for a word.
     */
    public boolean waitingForWord;

    @AfterViews
    public void setupViews() {
        wordView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, MnemonicUtils.getWords()));
        wordView.setEnabled(false);
        wordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    sendWord();
                    return true;
                }
                return false;
            }
        });
        RecoveryCallback callback = new RecoveryCallback();
        recoveryPresenter = new BitidRecoverPresenter(callback, this);
        recoveryPresenter.setRecovery(wordCount != null);
        commandPresenter = new CommandPresenter();
        progressView.setMaxProgress(59);
        progressView.setListener(this);
        showWaitDialogRes(verify ? R.string.bithd_recovery_seed_start_verify : R.string.bithd_recovery_progress_seed);
        startRecovery();
    }

    public final void startRecovery() {
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                if (result != CommandPresenter.CommandResult.SUCCESS) {
                    showFailure(null);
                    return;
                }
                // Twelve words when no count was passed.
                int count = (wordCount != null ? wordCount : BithdSupportWordCount.Twelve).value();
                if (verify) {
                    recoveryPresenter.startVerify(count, true);
                } else if (wipe) {
                    recoveryPresenter.recoverAfterWipe(label, null, count, true);
                } else {
                    recoveryPresenter.startRecovery(label, null, count, true);
                }
            }
        });
    }

    /**
     * Answers the device's word request with the typed word, when it is one of the list.
     */
    public final void sendWord() {
        String word = wordView.getText().toString().trim().toLowerCase();
        if (!waitingForWord || !MnemonicUtils.getWords().contains(word)) {
            return;
        }
        waitingForWord = false;
        wordView.setEnabled(false);
        wordView.setText("");
        progressView.reset();
        recoveryPresenter.inputWord(word);
    }

    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (commandPresenter != null) {
            commandPresenter.closeSession();
        }
        super.onBackPressed();
    }

    @Override
    public void onProgressComplete() {
        showFailure(null);
    }

    public final void showFailure(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (commandPresenter != null) {
                    commandPresenter.closeSession();
                }
                progressView.stop();
                ToastUtils.showMessage(RecoveryDeviceOrdinaryActivity.this,
                        message != null ? message : getString(R.string.bithd_recovery_seed_failed));
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    public final void showSuccess(final String token) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                progressView.stop();
                ToastUtils.showMessage(RecoveryDeviceOrdinaryActivity.this, R.string.bithd_recovery_success);
                if (commandPresenter != null) {
                    commandPresenter.closeSession();
                }
                if (token == null) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                AccountManagerActivity_.createIntentBuilder(RecoveryDeviceOrdinaryActivity.this)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Extra_result", true)
                        .extra("Extra_token", token)
                        .extra("Extra_label", label)
                        .extra("Extra_xpub", recoveryPresenter.getPublicKeyValue())
                        .extra("Extra_xpub_segwit_info", recoveryPresenter.getAddress())
                        .start();
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PIN) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            recoveryPresenter.onPinEntered(data.getStringExtra("pincode"), pendingMessage);
        } else {
            recoveryPresenter.onPinCancelled(pendingMessage);
        }
    }

    /**
     * Device and server outcomes of the recovery; a verify ends with the device's Success.
     */
    public class RecoveryCallback extends TrezorCallbackAdapter {
        @Override
        public void onWordRequest(TrezorType.WordRequestType type) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    waitingForWord = true;
                    wordView.setEnabled(true);
                    wordView.requestFocus();
                    progressView.reset();
                }
            });
        }

        @Override
        public void onSuccess(TrezorMessage.Success success) {
            if (verify) {
                showSuccess(null);
            }
        }

        @Override
        public void onRegisterSuccess(final UserService.RegisterResult result) {
            commandPresenter.writeToken(result.getToken().getBytes(), new CommandPresenter.CommandCallback() {
                @Override
                public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result1) {
                    if (result1 != CommandPresenter.CommandResult.SUCCESS) {
                        showFailure(null);
                        return;
                    }
                    showSuccess(result.getToken());
                }
            });
        }

        @Override
        public void onPinMatrixRequested(TrezorMessage.PinMatrixRequest request, Message message) {
            pendingMessage = message;
            BithdPinCodeActivity_.builderForContext(RecoveryDeviceOrdinaryActivity.this)
                    .setPinMatrixRequestType(request.getType()).startForResult(REQUEST_PIN);
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void onDeviceFailure(TrezorMessage.Failure failure) {
            showFailure(failure == null ? null : failure.getMessage());
        }

        @Override
        public void onDeviceError(TrezorMessage.Failure failure) {
            showFailure(failure == null ? null : failure.getMessage());
        }

        @Override
        public void onFailure(TrezorMessage.Failure failure) {
            showFailure(failure == null ? null : failure.getMessage());
        }

        @Override
        public void onApiError(ApiError error) {
            showFailure(error == null ? null : error.getMessage());
        }
    }
}
