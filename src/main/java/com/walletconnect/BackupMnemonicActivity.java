package com.walletconnect;

import android.content.Intent;
import android.util.Pair;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.activity.coin.CreateWalletCoinsActivity_;
import com.melrofen.activity.mnemonic.BackupMnemonicAgainActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.register.RegisterSeed;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * A new wallet's mnemonic, made here and shown to be written down. Backing it up means picking
 * the words again in order (BackupMnemonicAgainActivity); skipping leaves the backup reminder on.
 * Either way the wallet is then registered with the server and the coin choice follows.
 */
@EActivity(R.layout.activity_backup_mnemonic)
public class BackupMnemonicActivity extends BaseDialogActivity {
    public static final int REQUEST_VERIFY = 10006;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView wordRecycler;
    @Pref
    public AppPreferences_ prefs;
    @Extra("isInviteActivity")
    public boolean isInviteActivity;

    public RegisterSeed registerSeed;
    public boolean skipBackup;

    @AfterViews
    public void initViews() {
        setScreenSecure(true);
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        try {
            if (registerSeed == null) {
                registerSeed = RegisterSeed.create(RegisterSeed.Type.Words12);
                WalletCreator.getInstance().setRegisterSeed(registerSeed);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showCreateError(e);
            return;
        }
        wordRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        wordRecycler.setAdapter(new StringListAdapter(registerSeed.getWords(), null));
    }

    @Click(R.id.btn_backup)
    public void onBackupClicked() {
        if (registerSeed == null) {
            return;
        }
        BackupMnemonicAgainActivity_.createIntentBuilder(this).withRegisterSeed(registerSeed).startForResult(REQUEST_VERIFY);
    }

    @Click(R.id.btn_skip)
    public void onSkipClicked() {
        if (registerSeed == null) {
            return;
        }
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                .messageRes(R.string.register_on_chain_skip_dialog)
                .cancelText(getString(R.string.cancel))
                .build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                register(true);
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_VERIFY) {
            if (resultCode == RESULT_OK) {
                register(false);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void register(boolean skipBackup) {
        this.skipBackup = skipBackup;
        showDefaultWaitDialog();
        createWallet();
    }

    @Background
    public void createWallet() {
        WalletCreator creator = WalletCreator.getInstance();
        creator.setType(com.melrofen.activity.coin.CreateWalletCoinsActivity.Type.Create);
        creator.setRegisterSeed(registerSeed);
        Pair<Boolean, Exception> result = creator.createWallet(skipBackup);
        if (result.first) {
            onWalletCreated();
        } else {
            showCreateError(result.second);
        }
    }

    @UiThread
    public void onWalletCreated() {
        dismissProgressDialog();
        CreateWalletCoinsActivity_.createIntentBuilder(this).withRegisterSeed(registerSeed).start();
        finish();
    }

    /**
     * A server error shows the server's message; anything else (or no error at all, when the
     * server gave no token) the plain server error.
     */
    @UiThread
    public void showCreateError(Exception error) {
        dismissProgressDialog();
        String message = error instanceof RetrofitError ? ApiErrorParser.getErrorMessage((RetrofitError) error)
                : getString(R.string.network_server_error);
        ConfirmDialogBuilder.builder().message(message).build().showDialog(getSupportFragmentManager());
    }
}
