package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.multisig.activity.MultisigEthereumInfoActivity_;
import com.melrofen.bithd.multisig.activity.MultisigRecevingAddressActivity_;
import com.melrofen.bithd.multisig.activity.MultisigSendEtherTxActivity_;
import com.melrofen.bithd.multisig.activity.MultisigSendTxActivity_;
import com.melrofen.bithd.multisig.activity.MultisigVerifyAddressActivity_;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.MultisigCoinDetail;
import com.melrofen.bithd.multisig.model.MultisigJoinAddress;
import com.melrofen.bithd.multisig.model.MultisigUser;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One coin of a multisig account, opened from the multisig list: the account's name, the coin,
 * its balance and the account address. The account is loaded from the server for that coin; then
 * it can receive, send and have the user's join address verified (Ethereum accounts also link
 * their information page).
 */
@EActivity(R.layout.activity_multisig_account)
public class MultisigAccountActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_name)
    public TextView nameView;
    @ViewById(R.id.tv_coin_name)
    public TextView coinNameView;
    @ViewById(R.id.tv_balance)
    public TextView balanceView;
    @ViewById(R.id.tv_address)
    public TextView addressView;
    @ViewById(R.id.tv_ethereum_info)
    public TextView ethereumInfoView;

    @Extra("accountId")
    public int accountId;
    @Extra("coinDetail")
    public MultisigCoinDetail coinDetail;

    public MultisigAccount account;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (coinDetail != null) {
            showCoinDetail();
        }
        showDefaultWaitDialog();
        loadAccount();
    }

    @Background
    public void loadAccount() {
        try {
            BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
            MultisigAccount result = service.fetchAccount(accountId, coinDetail == null ? null : coinDetail.getCoinCode());
            onAccountLoaded(result);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onAccountLoaded(MultisigAccount result) {
        dismissProgressDialog();
        if (result == null) {
            return;
        }
        account = result;
        nameView.setText(result.getName());
        if (coinDetail == null) {
            coinNameView.setText(result.getCoinCode());
            addressView.setText(result.getAddress());
        }
        ethereumInfoView.setVisibility(result.isEthereum() ? View.VISIBLE : View.GONE);
    }

    public final String getCoinCode() {
        return coinDetail == null ? account.getCoinCode() : coinDetail.getCoinCode();
    }

    /**
     * The signers' count as "threshold-members" (2 of 3 gives "2-3").
     */
    public final String getMultisigType() {
        return account.getThreshold() + "-" + account.getMembers().size();
    }

    public final ArrayList<MultisigJoinAddress> getJoinAddresses() {
        ArrayList<MultisigJoinAddress> addresses = new ArrayList<>();
        for (MultisigUser member : account.getMembers()) {
            addresses.add(new MultisigJoinAddress(member.userId, member.getAddress()));
        }
        return addresses;
    }

    /**
     * Account-based chains (Ethereum, TRON, EOS) receive at the account's address; the other coins
     * get a new address from the server.
     */
    @Click(R.id.tv_receive)
    public void onReceiveClicked() {
        if (account == null) {
            return;
        }
        boolean accountBased = account.isEthereum() || account.isTron() || account.isEos();
        MultisigRecevingAddressActivity_.intentBuilder(this)
                .setMaid(account.getId())
                .setCoinCode(getCoinCode())
                .setDisplayCode(coinNameView.getText().toString())
                .setTitle(account.getName())
                .setAddress(accountBased ? addressView.getText().toString() : null)
                .setBip44AccountPath(account.getHdAccount() == null ? 0 : account.getHdAccount().bip44Account)
                .setMultisigType(getMultisigType())
                .setMultisigAvatar(account.getAvatar())
                .setMultisigJoinAddresses(getJoinAddresses())
                .start();
    }

    @Click(R.id.tv_send)
    public void onSendClicked() {
        if (account == null) {
            return;
        }
        if (account.isEthereum()) {
            MultisigSendEtherTxActivity_.intentBuilder(this).multisigAccount(account).coinDetail(coinDetail).start();
        } else {
            MultisigSendTxActivity_.newBuilder(this).multisigAccount(account).start();
        }
    }

    /**
     * The user's own join address is checked at the key path the user joined with.
     */
    @Click(R.id.tv_verify_address)
    public void onVerifyAddressClicked() {
        if (account == null) {
            return;
        }
        MultisigUser me = account.getCurrentUser();
        MultisigVerifyAddressActivity_.intentBuilder(this)
                .setCoin(Coin.fromValue(account.getCoinCode()))
                .setMultisigAddress(account.getAddress())
                .setMultisigType(getMultisigType())
                .setMultisigAvatar(account.getAvatar())
                .setMultisigJoinAddresses(getJoinAddresses())
                .setBip44AccountPath(me == null ? 0 : me.bip44Account)
                .setAddressIdx(me == null ? 0 : me.bip44Idx)
                .start();
    }

    @Click(R.id.tv_ethereum_info)
    public void onEthereumInfoClicked() {
        startActivity(new Intent(this, MultisigEthereumInfoActivity_.class));
    }

    public final void showCoinDetail() {
        coinNameView.setText(coinDetail.getCoinName());
        balanceView.setText(Utils.formatAmount(new BigDecimal(coinDetail.getBalance(), coinDetail.getPrecision())));
        addressView.setText(coinDetail.getAddress());
    }
}
