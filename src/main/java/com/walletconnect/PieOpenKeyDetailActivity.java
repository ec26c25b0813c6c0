package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.pieopenkey.PieOpenKey;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One PieOpen app key: app name, app key, secret key and the two callback URLs; the keys can be
 * copied, and with isShowDelete the key can be deleted.
 */
@EActivity(R.layout.activity_pieopen_key_detail)
public class PieOpenKeyDetailActivity extends BaseDialogActivity {
    @Extra("pieOpenKey")
    public PieOpenKey pieOpenKey;
    @Extra("isShowDelete")
    public boolean isShowDelete;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_app_name)
    public TextView appNameView;
    @ViewById(R.id.tv_app_key)
    public TextView appKeyView;
    @ViewById(R.id.tv_secret_key)
    public TextView secretKeyView;
    @ViewById(R.id.tv_receive_callback_url)
    public TextView receiveCallbackUrlView;
    @ViewById(R.id.tv_send_callback_url)
    public TextView sendCallbackUrlView;
    @ViewById(R.id.btn_delete)
    public Button deleteButton;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        if (pieOpenKey != null) {
            appNameView.setText(pieOpenKey.getAppName());
            appKeyView.setText(pieOpenKey.getAppKey());
            secretKeyView.setText(pieOpenKey.getSecretKey());
            receiveCallbackUrlView.setText(pieOpenKey.getImportCallbackUrl());
            sendCallbackUrlView.setText(pieOpenKey.getExportCallbackUrl());
        }
        showDeleteButton(isShowDelete);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showDeleteButton(boolean showDelete) {
        deleteButton.setVisibility(showDelete ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.tv_app_key_copy)
    public void copyAppKeyClicked() {
        ClipboardHelper.copy(pieOpenKey.getAppKey());
        ToastUtils.show(this, getString(R.string.instant_order_copy_success));
    }

    @Click(R.id.tv_secret_key_copy)
    public void copySecretKeyClicked() {
        ClipboardHelper.copy(pieOpenKey.getSecretKey());
        ToastUtils.show(this, getString(R.string.instant_order_copy_success));
    }

    @Click(R.id.btn_delete)
    public void deleteClicked() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.address_book_delete_confirm));
        builder.negative(getString(R.string.cancel));
        builder.positive(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                deleteKey(pieOpenKey.getId());
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Background
    public void deleteKey(long id) {
        try {
            BooleanResult result = ApiClient2.getService(PieOpenKeyApi.class).deleteKey(id);
            dismissProgressDialog();
            if (result != null && result.getResult()) {
                onKeyDeleted(id);
            } else {
                showToast(getString(R.string.failure_title));
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            showToast(getString(R.string.network_error));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onKeyDeleted(long id) {
        ToastUtils.show(this, getString(R.string.address_book_delete_success));
        setResult(RESULT_OK);
        finish();
    }

    @UiThread
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }
}
