package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * Edits the auto reply of an ad; Save returns the text under KEY_REPLY with RESULT_OK.
 */
@EActivity(R.layout.activity_ad_auto_reply)
public class AdAutoReplyActivity extends BaseDialogActivity {
    public static final String KEY_REPLY = "autoReply";

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_info)
    public EditText infoEdit;
    @Extra("autoReply")
    public String autoReply;
    @SystemService
    public InputMethodManager inputMethodManager;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (autoReply != null) {
            infoEdit.setText(autoReply);
            infoEdit.setSelection(autoReply.length());
        }
    }

    /** A tap anywhere on the text area puts the cursor in the field. */
    @Click(R.id.ll_info)
    public void onInfoClick() {
        infoEdit.requestFocus();
        inputMethodManager.showSoftInput(infoEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    @Click(R.id.tv_save)
    public void onSaveClick() {
        inputMethodManager.hideSoftInputFromWindow(infoEdit.getWindowToken(), 0);
        setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_REPLY, infoEdit.getText().toString().trim()));
        finish();
    }
}
