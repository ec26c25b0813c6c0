package com.walletconnect;

import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.fragment.eth2.Eth2QueueUnstakingOrderFragment;
import com.melrofen.model.ex.ExOrder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's ETH2 quick staking orders (exchange orders), pending or finished; a pending order
 * can be cancelled. A cancel sets RESULT_OK so the caller reloads its balances.
 */
@EActivity(R.layout.activity_eth2_quick_order_list)
public class Eth2QuickOrderListActivity extends BaseDialogActivity implements ExOrderActions.OnCancelListener {
    /** The exchange market quick staking trades on (no caller names it). */
    public static final String QUICK_MARKET = "eth2_eth";
    public static final int PAGE_SIZE = 20;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.btn_pending)
    public Button pendingButton;
    @ViewById(R.id.btn_finished)
    public Button finishedButton;
    @Extra("isPending")
    public boolean isPending = true;

    public RecyclerView recyclerView;
    public final List<ExOrder.ExRecord> records = new ArrayList<>();
    public ExOrderAdapter adapter;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        // The binder binds no list view, so it is looked up here.
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showTab(isPending);
    }

    @Click(R.id.btn_pending)
    public void onPendingClick() {
        if (!isPending) {
            showTab(true);
        }
    }

    @Click(R.id.btn_finished)
    public void onFinishedClick() {
        if (isPending) {
            showTab(false);
        }
    }

    public void showTab(boolean pending) {
        isPending = pending;
        pendingButton.setSelected(pending);
        finishedButton.setSelected(!pending);
        records.clear();
        adapter = new ExOrderAdapter(records, pending ? Eth2QueueUnstakingOrderFragment.OrderStatus.stakingPending
                : Eth2QueueUnstakingOrderFragment.OrderStatus.stakingFinished, this);
        recyclerView.setAdapter(adapter);
        loadOrders(pending);
    }

    /** Loads the first page of the tab's orders off the main thread (the binder wraps no loader). */
    public void loadOrders(final boolean pending) {
        final ExOrderAdapter target = adapter;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ExOrder page = null;
                try {
                    ExchangeApi api = ApiClient2.getService(ExchangeApi.class);
                    page = pending ? api.getPendingOrders(QUICK_MARKET, null, PAGE_SIZE)
                            : api.getFinishedOrders(QUICK_MARKET, null, PAGE_SIZE);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                final List<ExOrder.ExRecord> loaded = page == null ? null : page.getRecords();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A result for a tab no longer shown is dropped.
                        if (adapter == target && loaded != null) {
                            records.addAll(loaded);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onCancel(ExOrder.ExRecord record) {
        showDefaultWaitDialog();
        cancelOrder(record, null);
    }

    /** Cancels the order; signMsg authorises it for hardware wallets, else null. */
    @Background
    public void cancelOrder(ExOrder.ExRecord record, String signMsg) {
        try {
            ApiClient2.getService(ExchangeApi.class).cancelOrder(QUICK_MARKET, record.getOrderId(), record.getOrderId(), signMsg);
            onOrderCancelled(record);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onCancelFailed();
        }
    }

    /** The order was cancelled: it leaves the pending list. */
    @UiThread
    public void onOrderCancelled(ExOrder.ExRecord record) {
        dismissProgressDialog();
        records.remove(record);
        adapter.notifyDataSetChanged();
        setResult(RESULT_OK);
    }

    /** The cancel failed: the order stays as shown. */
    @UiThread
    public void onCancelFailed() {
        dismissProgressDialog();
    }
}
