package com.walletconnect;

import android.content.Intent;
import android.os.Bundle;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.melrofen.R;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.UserService;
import com.melrofen.bithd.AccountManagerActivity_;
import com.melrofen.bithd.connection.BithdPinCodeActivity_;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;

/**
 * Registers (or, with isRecovery, recovers) the account of the connected hardware wallet with the
 * server: the device gives its key and signs the login nonce, the server's token is written back
 * to the device and the account screen takes the new account. Any failure closes the session,
 * shows why and ends the screen with RESULT_CANCELED.
 */
@EActivity(R.layout.activity_bithd)
public class RegisterAccountActivity extends BaseDialogActivity {
    public static final int REQUEST_PIN = 1;

    @Extra("passphrase")
    public boolean passphrase;
    @Extra("isRecovery")
    public boolean recovery;
    @Extra("parentId")
    public Integer parentId;
    @Extra("normalUserToken")
    public String normalUserToken;
    @Extra("currentConnectingNormalAccountAddress")
    public String currentConnectingAddress;
    @Extra("bithdFirmwareVersion")
    public int firmwareVersion;

    public final CommandPresenter commandPresenter = new CommandPresenter();
    public BitidRecoverPresenter presenter;
    public Message pendingMessage;

    public final TrezorCallbackAdapter callback = new TrezorCallbackAdapter() {
        @Override
        public void showLoading() {
            showDefaultWaitDialog();
        }

        @Override
        public void hideLoading() {
            dismissProgressDialog();
        }

        @Override
        public void onRegisterSuccess(UserService.RegisterResult result) {
            reportResultOnUi(result);
        }

        @Override
        public void onDeviceFailure(TrezorMessage.Failure failure) {
            showFailureInBackground(failure == null ? null : failure.getMessage());
        }

        @Override
        public void onApiError(ApiError error) {
            showErrorInBackground(error == null ? null : error.getMessage());
        }

        @Override
        public void onDeviceError(TrezorMessage.Failure failure) {
            reportErrorInBackground(failure == null ? null : failure.getMessage());
        }

        @Override
        public void onFailure(TrezorMessage.Failure failure) {
            reportErrorInBackground(failure == null ? null : failure.getMessage());
        }

        @Override
        public void onPinMatrixRequested(TrezorMessage.PinMatrixRequest request, Message response) {
            pendingMessage = response;
            BithdPinCodeActivity_.builderForContext(RegisterAccountActivity.this)
                    .setFirmwareVersion(firmwareVersion)
                    .setNormalAccountToken(normalUserToken)
                    .setPinMatrixRequestType(request.getType())
                    .startForResult(REQUEST_PIN);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BitidRecoverPresenter(callback, this);
        presenter.setRecovery(recovery);
        showDefaultWaitDialog();
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                if (result == CommandPresenter.CommandResult.SUCCESS) {
                    presenter.resetState();
                } else {
                    notifyErrorInBackground(getString(R.string.bithd_failed_enter_wallet));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PIN) {
            if (resultCode == RESULT_OK && data != null) {
                presenter.onPinEntered(data.getStringExtra("pincode"), pendingMessage);
            } else {
                presenter.onPinCancelled(pendingMessage);
            }
        }
    }

    /** The server's token is written to the device before the account is taken. */
    @UiThread
    public void reportResultOnUi(final UserService.RegisterResult result) {
        commandPresenter.writeToken(result.getToken().getBytes(), new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult writeResult) {
                if (writeResult == CommandPresenter.CommandResult.SUCCESS) {
                    showResultOnUi(result);
                } else {
                    reportErrorInBackground(null);
                }
            }
        });
    }

    @UiThread
    public void showResultOnUi(UserService.RegisterResult result) {
        commandPresenter.closeSession();
        dismissProgressDialog();
        AccountManagerActivity_.createIntentBuilder(this)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .extra("Extra_result", true)
                .extra("Extra_token", result.getToken())
                .extra("Extra_xpub", presenter.getPublicKeyValue())
                .extra("Extra_xpub_segwit_info", presenter.getAddress())
                .start();
        setResult(RESULT_OK);
        finish();
    }

    /** The server refused the registration. */
    @Background
    public void showErrorInBackground(String message) {
        endWithError(message, R.string.bithd_enter_wallet_failed_retry);
    }

    /** The device turned a request down. */
    @Background
    public void showFailureInBackground(String message) {
        endWithError(message, R.string.bithd_enter_wallet_failed_retry);
    }

    /** The device reported an error or broke off. */
    @Background
    public void reportErrorInBackground(String message) {
        endWithError(message, R.string.bithd_enter_wallet_failed_retry);
    }

    /** No session with the device could be opened. */
    @Background
    public void notifyErrorInBackground(String errorMessage) {
        endWithError(errorMessage, R.string.bithd_failed_enter_wallet);
    }

    public void endWithError(String message, int fallbackRes) {
        commandPresenter.closeSession();
        showErrorAndFinish(message == null || message.trim().isEmpty() ? getString(fallbackRes) : message);
    }

    @UiThread
    public void showErrorAndFinish(String message) {
        dismissProgressDialog();
        ToastUtils.showMessage(this, message);
        setResult(RESULT_CANCELED);
        finish();
    }
}
