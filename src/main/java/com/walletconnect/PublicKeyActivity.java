package com.walletconnect;

import android.content.Intent;
import android.os.Bundle;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.melrofen.R;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.melrofen.lib.hdpath.Bip44Account;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Reads the extended public key of the account path from the connected hardware wallet and
 * returns it in the "xpub" extra with RESULT_OK; a failure or a refused session returns
 * RESULT_CANCELED with the device's message in "error".
 */
@EActivity(R.layout.activity_bithd)
public class PublicKeyActivity extends BaseDialogActivity implements BaseView {
    @Extra("path")
    public Bip44Account path;

    public CommandHandler commandHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commandHandler = new CommandHandler(this) {
            @Override
            public void onPublicKey(TrezorMessage.PublicKey key) {
                closeSession();
                finishWith(RESULT_OK, "xpub", XpubSerializer.serializeXpub(key.getNode()));
            }
        };
        requestPublicKey();
    }

    public void requestPublicKey() {
        showDefaultWaitDialog();
        commandHandler.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                if (result == CommandPresenter.CommandResult.SUCCESS && path != null) {
                    commandHandler.requestPublicKey(path);
                } else {
                    finishWith(RESULT_CANCELED, "error", String.valueOf(result));
                }
            }
        });
    }

    public void finishWith(final int resultCode, final String key, final String value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                Intent data = new Intent();
                data.putExtra(key, value);
                setResult(resultCode, data);
                finish();
            }
        });
    }

    @Override
    public void onMessage(Message message) {
    }

    @Override
    public void onFailure(TrezorMessage.Failure failure) {
        commandHandler.closeSession();
        finishWith(RESULT_CANCELED, "error", commandHandler.getFailureMessage(failure));
    }
}
