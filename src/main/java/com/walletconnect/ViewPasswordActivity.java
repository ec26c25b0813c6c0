package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bithd.api.service.PasswordService;
import com.melrofen.bithd.connection.BithdPinCodeActivity_;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * One vault entry: site, user name, note and time. The password itself is kept encrypted and is
 * decrypted by the connected device when the user asks to show or copy it.
 */
@EActivity(R.layout.activity_view_password)
public class ViewPasswordActivity extends BaseDialogActivity {
    public static final String HIDDEN_PASSWORD = "******";

    @ViewById(R.id.tv_scope)
    public TextView scope;
    @ViewById(R.id.tv_username)
    public TextView username;
    @ViewById(R.id.tv_password)
    public TextView passwordView;
    @ViewById(R.id.tv_note)
    public TextView note;
    @ViewById(R.id.tv_time)
    public TextView time;
    @ViewById(R.id.iv_copy)
    public ImageView copyIcon;
    @ViewById(R.id.show_passwrod)
    public ImageView showPasswordIcon;
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @Extra("password")
    public PasswordService.Password password;

    public TrezorCipherSession passwordPresenter;
    public CommandPresenter commandPresenter;
    public String plainPassword;
    public boolean passwordShown;
    /**
     * After decryption, copy the password instead of showing it.
     */
    public boolean copyAfterDecrypt;
    public int requestCode = 18;
    public Message pendingMessage;

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (password == null) {
            finish();
            return;
        }
        scope.setText(password.pScope);
        username.setText(password.pIdentity);
        passwordView.setText(HIDDEN_PASSWORD);
        if (TextUtils.isEmpty(password.pNote)) {
            note.setVisibility(View.GONE);
        } else {
            note.setVisibility(View.VISIBLE);
            note.setText(password.pNote);
        }
        if (password.pTime > 0) {
            time.setText(DateFormat.format("yyyy-MM-dd HH:mm", password.pTime));
        }
        passwordPresenter = new TrezorCipherSession(callback);
        commandPresenter = new CommandPresenter();
    }

    public void onScopeClicked() {
        copy(password.pScope);
    }

    public void onUsernameClicked() {
        copy(password.pIdentity);
    }

    public void onPasswordClicked() {
        if (plainPassword != null) {
            copy(plainPassword);
        } else {
            copyAfterDecrypt = true;
            decryptPassword();
        }
    }

    public void onShowPasswordClicked() {
        if (passwordShown) {
            passwordShown = false;
            passwordView.setText(HIDDEN_PASSWORD);
        } else if (plainPassword != null) {
            passwordShown = true;
            passwordView.setText(plainPassword);
        } else {
            copyAfterDecrypt = false;
            decryptPassword();
        }
    }

    public final void copy(String text) {
        if (!TextUtils.isEmpty(text)) {
            ClipboardHelper.copy(text);
        }
    }

    /**
     * Opens a device session and asks the device to decrypt the entry; the text arrives in
     * callback.onMessage.
     */
    public void decryptPassword() {
        if (password.pCipher == null || password.pIv == null || password.pHmac == null) {
            return;
        }
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                if (result == CommandPresenter.CommandResult.SUCCESS) {
                    passwordPresenter.decryptMessage(password.pCipher, password.pIv, password.pHmac, password.pIndex);
                }
            }
        });
    }

    public void onPasswordDecrypted(String text) {
        plainPassword = text;
        if (copyAfterDecrypt) {
            copy(text);
        } else {
            passwordShown = true;
            passwordView.setText(text);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != this.requestCode || pendingMessage == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            passwordPresenter.sendPin(data.getStringExtra("pincode"), pendingMessage);
        } else {
            passwordPresenter.cancelPin(pendingMessage);
        }
    }

    public TrezorCallback callback = new TrezorCallback() {
        @Override
        public void onMessage(final String message) {
            commandPresenter.closeSession();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onPasswordDecrypted(message);
                }
            });
        }

        @Override
        public void onDeviceFailure(TrezorMessage.Failure failure) {
            commandPresenter.closeSession();
        }

        @Override
        public void onOperationFailure(TrezorMessage.Failure failure) {
            commandPresenter.closeSession();
        }

        @Override
        public void onSignatureResult(String cipher, String iv, String hmac, int index) {
        }

        @Override
        public void onPinMatrixRequest(TrezorMessage.PinMatrixRequest request, Message message) {
            pendingMessage = message;
            BithdPinCodeActivity_.builderForContext(ViewPasswordActivity.this)
                    .setPinMatrixRequestType(request.getType())
                    .startForResult(requestCode);
        }

        @Override
        public void onFailure(TrezorMessage.Failure failure) {
        }

        @Override
        public void onFailureRetry(TrezorMessage.Failure failure) {
        }

        @Override
        public void onMessage(Message message) {
        }

        @Override
        public void onPassphraseRequest(TrezorMessage.PassphraseRequest request, Message message) {
        }

        @Override
        public void onPublicKey(TrezorMessage.PublicKey publicKey) {
        }

        @Override
        public void onMessageSigned(TrezorMessage.MessageSignature signature) {
        }

        @Override
        public void onEthereumMessageSigned(TrezorMessage.EthereumMessageSignature signature) {
        }

        @Override
        public void onTronMessageSigned(TrezorMessage.TronMessageSignature signature) {
        }

        @Override
        public void onTronSigned(TrezorMessage.TronSignature signature) {
        }

        @Override
        public void onFailureNotified(TrezorMessage.Failure failure) {
        }

        @Override
        public void onFinished() {
        }
    };
}
