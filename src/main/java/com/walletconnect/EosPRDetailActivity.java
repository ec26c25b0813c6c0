package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.EosAction;
import com.melrofen.model.EosActionTrace;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * An EOS pledge (delegatebw) or redeem (undelegatebw) of the account ownerAccountName: who staked
 * for whom, the CPU and NET stakes, when, and the transaction.
 */
@EActivity(R.layout.activity_eos_pr_detail)
public class EosPRDetailActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_account_name)
    public TextView accountNameText;
    @ViewById(R.id.tv_receiver_account_name)
    public TextView receiverAccountNameText;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_date)
    public TextView dateText;
    @ViewById(R.id.tv_value)
    public TextView valueText;
    @ViewById(R.id.tv_hash)
    public TextView hashText;
    @ViewById(R.id.tv_cpu_value)
    public TextView cpuValueText;
    @ViewById(R.id.tv_net_value)
    public TextView netValueText;
    @ViewById(R.id.tv_type_title)
    public TextView typeTitleText;
    @ViewById(R.id.tv_redeem_remind)
    public TextView redeemRemindText;
    @ViewById(R.id.tv_account_type)
    public TextView accountTypeText;
    @ViewById(R.id.tv_account_type2)
    public TextView accountType2Text;
    @ViewById(R.id.ibtn_share)
    public ImageButton shareButton;
    @ViewById(R.id.scroll_view)
    public ScrollView scrollView;

    @Extra("eosActionTrace")
    public EosActionTrace eosActionTrace;
    @Extra("eosAction")
    public EosAction eosAction;
    @Extra("blockTime")
    public Date blockTime;
    @Extra("ownerAccountName")
    public String ownerAccountName;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (eosAction != null && eosAction.getAction() == EosAction.Action.redeem) {
            showRedeem();
        } else {
            showPledge();
        }
    }

    @UiThread
    public void showPledge() {
        showAction(EosAction.Action.pledge);
        redeemRemindText.setVisibility(View.GONE);
    }

    @UiThread
    public void showRedeem() {
        showAction(EosAction.Action.redeem);
        redeemRemindText.setVisibility(View.VISIBLE);
    }

    private void showAction(EosAction.Action action) {
        titleText.setText(action.getValue());
        typeTitleText.setText(action.getValue());
        dateText.setText(blockTime == null ? "" : TimeFormatter.format(blockTime));
        hashText.setText(eosActionTrace == null ? "" : eosActionTrace.getTxId());
        if (eosAction == null) {
            return;
        }
        accountNameText.setText(eosAction.getFrom());
        receiverAccountNameText.setText(eosAction.getReceiver());
        // The owner's side of the action: who staked, and for which account.
        accountTypeText.setText(ownerAccountName != null && ownerAccountName.equals(eosAction.getFrom()) ? ownerAccountName : eosAction.getFrom());
        accountType2Text.setText(eosAction.getReceiver());
        cpuValueText.setText(eosAction.getCpuQuantity());
        netValueText.setText(eosAction.getNetQuantity());
        valueText.setText(eosAction.getDescription());
    }

    @Click(R.id.ibtn_share)
    public void onShareClick() {
        if (eosActionTrace == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, eosActionTrace.getTxId());
        startActivity(Intent.createChooser(intent, getString(R.string.tx_detail_title)));
    }

    @Click(R.id.tv_hash)
    public void onHashClick() {
        if (eosActionTrace == null) {
            return;
        }
        ClipboardHelper.copy(eosActionTrace.getTxId());
        ToastUtils.show(this, R.string.tx_hash_copy);
    }
}
