package com.walletconnect;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.EOSRefunds;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.eos.AccountInfo;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * EOS staking of the account currentEosAccountInfo: liquid balance, stake that is being refunded
 * (and when it frees), CPU and NET stake; buttons open the pledge and redeem screens.
 */
@EActivity(R.layout.activity_vote)
public class VoteActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    /** EOS keeps unstaked funds for three days before the refund is paid out. */
    public static final long REFUND_DELAY_MS = 3L * 24 * 60 * 60 * 1000;

    @Extra("currentEosAccountInfo")
    public EosAccountInfo currentEosAccountInfo;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_available_balance)
    public TextView availableBalanceView;
    @ViewById(R.id.tv_redeem_balance)
    public TextView redeemBalanceView;
    @ViewById(R.id.tv_pledge_balance)
    public TextView pledgeBalanceView;
    @ViewById(R.id.tv_cpu)
    public TextView cpuView;
    @ViewById(R.id.tv_net)
    public TextView netView;
    @ViewById(R.id.tv_freeze_time)
    public TextView freezeTimeView;
    @ViewById(R.id.tv_remind)
    public TextView remindView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    public BigInteger balance = BigInteger.ZERO;

    public static String coinCode() {
        return Coin.EOSM.getCode();
    }

    public String accountName() {
        return currentEosAccountInfo == null ? null : currentEosAccountInfo.getAccountName();
    }

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        refresher.setOnRefreshListener(this);
    }

    @AfterViews
    public void init() {
        refresher.setRefreshing(true);
        loadData();
    }

    @Background
    public void loadData() {
        String name = accountName();
        if (Utils.isEmpty(name)) {
            onLoadFinished();
            return;
        }
        try {
            EOSService service = ApiClient2.getService(EOSService.class);
            showBalance(service.getAccountBalance(coinCode(), name));
            showAccountInfo(service.getAccountInfo(coinCode(), name));
            showRefunds(service.getTableRows(coinCode(), "eosio", name, "refunds", ""));
        } catch (RetrofitError e) {
            showError(e);
        }
        onLoadFinished();
    }

    @Background
    @Override
    public void onRefresh() {
        loadData();
    }

    @UiThread
    public void onLoadFinished() {
        refresher.setRefreshing(false);
    }

    public static String eos(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString() + " " + Coin.EOSM.getSymbol();
    }

    /** amount: liquid EOS in the chain's smallest units (4 decimals). */
    @UiThread
    public void showBalance(BigInteger amount) {
        balance = amount == null ? BigInteger.ZERO : amount;
        availableBalanceView.setText(eos(new BigDecimal(balance, Coin.EOSM.getPrecision())));
    }

    @UiThread
    public void showRefunds(EOSRefunds refunds) {
        BigDecimal refunding = BigDecimal.ZERO;
        String freeAt = null;
        if (refunds != null && refunds.getRows() != null) {
            for (EOSRefunds.Refund refund : refunds.getRows()) {
                refunding = refunding.add(amountOf(refund.getCpuAmount())).add(amountOf(refund.getNetAmount()));
                freeAt = refundTime(refund.getRequestTime());
            }
        }
        redeemBalanceView.setText(eos(refunding));
        freezeTimeView.setText(freeAt == null ? "--" : freeAt);
        remindView.setVisibility(refunding.signum() > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /** "1.0000 EOS" -> 1.0000; zero for a missing amount. */
    public static BigDecimal amountOf(String asset) {
        if (Utils.isEmpty(asset)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(asset.trim().split(" ")[0]);
    }

    /** The chain's request time (UTC, "yyyy-MM-ddTHH:mm:ss") plus the refund delay, in local time. */
    public static String refundTime(String requestTime) {
        if (Utils.isEmpty(requestTime)) {
            return null;
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            in.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date requested = in.parse(requestTime);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(requested.getTime() + REFUND_DELAY_MS));
        } catch (java.text.ParseException e) {
            return requestTime;
        }
    }

    @UiThread
    public void showAccountInfo(AccountInfo info) {
        if (info == null) {
            return;
        }
        BigDecimal cpu = info.getSelfStake("CPU");
        BigDecimal net = info.getSelfStake("NET");
        cpuView.setText(eos(cpu));
        netView.setText(eos(net));
        pledgeBalanceView.setText(eos(cpu.add(net)));
    }

    /** Opens the pledge or redeem screen for the operation named (an OPType name). */
    public void openPledgeOrRedeem(String opType) {
        Intent intent = new Intent().setClassName(this, "com.melrofen.activity.vote.VotePledgeOrRedeemActivity_");
        intent.putExtra("opType", VotePledgeOrRedeemActivity.OPType.valueOf(opType));
        intent.putExtra("balance", new BigDecimal(balance, Coin.EOSM.getPrecision()));
        intent.putExtra("accountName", accountName());
        intent.putExtra("currentEosAccountInfo", currentEosAccountInfo);
        startActivity(intent);
    }

    @UiThread
    public void showError(RetrofitError error) {
        ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(error));
    }

    @Click(R.id.tv_pledge)
    public void onPledgeClick() {
        openPledgeOrRedeem("PLEDGE");
    }

    @Click(R.id.tv_redeem)
    public void onRedeemClick() {
        openPledgeOrRedeem("REDEEM");
    }
}
