package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.invitecode.InviteCode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * One invitation code: the code, its description and rewards, with copy and share. Opened from
 * the code list (isDetail) or from a project page.
 */
@EActivity(R.layout.activity_invite_code)
public class InvitationCodeActivity extends BaseDialogActivity {
    @Extra("inviteCode")
    public InviteCode inviteCode;
    @Extra("isDetail")
    public boolean isDetail;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.iv_bg)
    public ImageView backgroundImage;
    @ViewById(R.id.iv_copy)
    public ImageView copyButton;
    @ViewById(R.id.tv_invite_code)
    public TextView codeText;
    @ViewById(R.id.tv_invite_code_des)
    public TextView descriptionText;
    @ViewById(R.id.tv_rewarded)
    public TextView rewardedText;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        if (inviteCode == null) {
            finish();
            return;
        }
        codeText.setText(inviteCode.getCode());
        descriptionText.setText(inviteCode.getDescription());
        // The rewards line belongs to the detail view opened from the code list.
        rewardedText.setText(inviteCode.getRewards());
        rewardedText.setVisibility(isDetail ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.iv_copy)
    public void onCopyClick() {
        ClipboardHelper.copy(inviteCode.getCode());
        ToastUtils.showMessage(this, R.string.invitation_code_copy_success);
    }

    @Click(R.id.tv_share)
    public void onShareClick() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, inviteCode.getCode());
        startActivity(Intent.createChooser(intent, null));
    }
}
