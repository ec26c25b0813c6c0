package com.walletconnect;

import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.MainActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.EosCAOrder;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One EOS create-account order (id on chain coinCode): the new account, its creator, the
 * resources it got, the create transaction and where the order stands. Opened right after a
 * create, back leads to the main screen (toMainActivity).
 */
@EActivity(R.layout.activity_eos_ca_order_detail)
public class EosCAOrderDetailActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.itv_value)
    public TextView valueIcon;
    @ViewById(R.id.v_value)
    public View valueLayout;
    @ViewById(R.id.container)
    public View container;
    @ViewById(R.id.tv_ram)
    public TextView ramText;
    @ViewById(R.id.tv_cpu)
    public TextView cpuText;
    @ViewById(R.id.tv_net)
    public TextView netText;
    @ViewById(R.id.tv_account_name)
    public TextView accountNameText;
    @ViewById(R.id.tv_creator_account)
    public TextView creatorAccountText;
    @ViewById(R.id.tv_hash)
    public TextView hashText;
    @ViewById(R.id.tv_time)
    public TextView timeText;
    @ViewById(R.id.tv_status)
    public TextView statusText;
    @ViewById(R.id.tv_status_remind)
    public TextView statusRemindText;
    @ViewById(R.id.v_hash)
    public View hashLayout;

    @Extra("id")
    public long orderId;
    @Extra
    public boolean toMainActivity;
    @Extra
    public String coinCode = Coin.EOSM.getCode();

    /** The order from the last load; null until one arrives or when it failed. */
    public EosCAOrder order;
    /** The message of the last failed load, shown with the result. */
    public String loadError;

    @AfterViews
    public void bindViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        container.setVisibility(View.INVISIBLE);
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDataInBackground();
            }
        });
    }

    @AfterViews
    public void init() {
        refresher.setRefreshing(true);
        loadDataInBackground();
    }

    @Background
    public void loadDataInBackground() {
        loadError = null;
        try {
            order = ApiClient2.getService(EOSService.class).getCreateAccountOrder(coinCode, orderId);
        } catch (RetrofitError e) {
            e.printStackTrace();
            loadError = ApiErrorParser.getErrorMessage(e);
        }
        showOnUiThread();
    }

    @UiThread
    public void showOnUiThread() {
        refresher.setRefreshing(false);
        if (loadError != null) {
            ToastUtils.show(this, loadError);
        }
        if (order == null) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        accountNameText.setText(order.getAccountName());
        creatorAccountText.setText(order.getCreatorName());
        ramText.setText(order.getRam());
        cpuText.setText(order.getCpu());
        netText.setText(order.getNet());
        hashText.setText(order.getTxHash());
        hashLayout.setVisibility(Utils.isEmpty(order.getTxHash()) ? View.GONE : View.VISIBLE);
        timeText.setText(order.getCreatedAt() == null ? "" : DateFormat.format("yyyy-MM-dd HH:mm:ss", order.getCreatedAt()));
        EosCAOrder.Status status = order.getCreateStatus();
        statusText.setText(status == null ? "" : status.name());
        // Only a waiting order carries the reminder.
        statusRemindText.setVisibility(status == EosCAOrder.Status.Creating ? View.VISIBLE : View.GONE);
        valueLayout.setVisibility(status == EosCAOrder.Status.Failed ? View.GONE : View.VISIBLE);
    }

    @Click(R.id.ibtn_share)
    public void onShareClick() {
        if (order == null) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, order.getAccountName() + (Utils.isEmpty(order.getTxHash()) ? "" : "\n" + order.getTxHash()));
        startActivity(Intent.createChooser(share, getString(R.string.eos_create_account)));
    }

    @Click(R.id.tv_hash)
    public void onHashClick() {
        Coin coin = Coin.fromValue(coinCode);
        if (order == null || Utils.isEmpty(order.getTxHash()) || coin == null || coin.getBlockChainInfo() == null) {
            return;
        }
        BrowserUtils.openUrl(this, (String) coin.getBlockChainInfo().second + order.getTxHash(), true);
    }

    @Override
    public void onBackPressed() {
        if (toMainActivity) {
            MainActivity_.intentFor(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        }
        super.onBackPressed();
    }
}
