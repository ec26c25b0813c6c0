package com.walletconnect;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.SendTxActivity_;
import com.melrofen.activity.receive.MyReceiveAddressActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.trx.model.TxDetail;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.trx.utils.TrxTransactionUtils;

import java.math.BigDecimal;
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
 * A TRX account of the wallet for one coin (the coinDetail extra): its address and balance at the
 * head, then its transactions, a page at a time. Receive and send start from here. (The binder
 * gives only threads and names; the behaviour below is the plain reading of them and the layout.)
 */
@EActivity(R.layout.activity_trx_account_detail)
public class TrxAccountDetailActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    public static final int PAGE_SIZE = 20;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_address)
    public TextView addressView;
    @ViewById(R.id.v_account)
    public FrameLayout accountView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    @Extra("coinDetail")
    public CoinDetail coinDetail;

    public final List<TxDetail> transactions = new ArrayList<>();
    public TransactionAdapter adapter;
    public Protocol$Account account;
    public GrpcAPI$AccountNetMessage accountNet;

    public String coinCode() {
        return coinDetail != null ? coinDetail.getCoinCode() : Coin.TRX.getCode();
    }

    public String address() {
        return coinDetail != null && coinDetail.getAddress() != null ? coinDetail.getAddress()
                : TrxTransactionUtils.getDefaultAddress();
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        titleView.setText(coinCode());
        addressView.setText(address());
        adapter = new TransactionAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter.setLayoutManager(layoutManager);
        adapter.setMode(BaseListAdapter.MODE_PAGED);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        adapter.setOnLoadMoreListener(this);
        refresher.setOnRefreshListener(this);
        showRefreshing();
        loadAddressData(address());
    }

    @Override
    public void onRefresh() {
        loadAddressData(address());
    }

    @Override
    public void loadMore() {
        adapter.setLoading(true);
        loadTransactions(true);
    }

    /** The account, its bandwidth and the first page of transactions of address. */
    @Background
    public void loadAddressData(String address) {
        byte[] addressBytes;
        try {
            addressBytes = HexUtils.decode(address);
        } catch (RuntimeException e) {
            reportFailure(getString(R.string.address_book_address_invalid));
            return;
        }
        loadAccount(addressBytes);
        loadResources(addressBytes);
        loadTransactions(false);
    }

    @Background
    public void loadAccount(byte[] address) {
        AccountQuery.getAccount(address, new AccountQuery.ResultCallback<Protocol$Account>() {
            @Override
            public void onResult(Protocol$Account result) {
                account = result;
                showAccount();
            }
        });
    }

    @Background
    public void loadResources(byte[] address) {
        AccountQuery.getAccountNet(address, new AccountQuery.ResultCallback<GrpcAPI$AccountNetMessage>() {
            @Override
            public void onResult(GrpcAPI$AccountNetMessage result) {
                accountNet = result;
                showAccount();
            }
        });
    }

    /** A page of transactions: the next one when loadMore, else the first one again. */
    @Background
    public void loadTransactions(boolean loadMore) {
        int start = loadMore ? transactions.size() : 0;
        try {
            List<TxDetail> page = ApiClient2.getService(TransactionApi.class)
                    .getTransactions(coinCode(), address(), start, PAGE_SIZE);
            showTransactions(!loadMore, page != null ? page : new ArrayList<TxDetail>());
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLoadFailed();
        }
    }

    @Background
    public void reportFailure(String message) {
        finishTask(false, message);
    }

    @Background
    public void reportSuccess(String message) {
        finishTask(true, message);
    }

    @Background
    public void finishTask(boolean success, String message) {
        dismissProgressDialog();
        stopRefreshing();
        showResult(success, message);
    }

    @UiThread
    public void showRefreshing() {
        refresher.setRefreshing(true);
    }

    @UiThread
    public void showResult(boolean success, String message) {
        if (message != null) {
            ToastUtils.show(this, message);
        }
        if (success) {
            onRefresh();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTransactions(boolean reset, List<TxDetail> page) {
        refresher.setRefreshing(false);
        if (reset) {
            transactions.clear();
        }
        transactions.addAll(page);
        adapter.setLoading(false);
        adapter.setNoMoreData(page.size() < PAGE_SIZE);
        adapter.notifyDataSetChanged();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showLoadFailed() {
        refresher.setRefreshing(false);
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    /** The balance (in TRX) and the free bandwidth left, under the address. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAccount() {
        StringBuilder text = new StringBuilder(address());
        if (account != null) {
            text.append('\n').append(toTrx(account.getBalance())).append(" TRX");
        }
        if (accountNet != null) {
            text.append('\n').append(accountNet.getFreeNetLimit() - accountNet.getFreeNetUsed())
                    .append(" / ").append(accountNet.getFreeNetLimit());
        }
        addressView.setText(text);
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    public static String toTrx(long sun) {
        return BigDecimal.valueOf(sun).movePointLeft(Coin.TRX.getPrecision()).stripTrailingZeros().toPlainString();
    }

    /** Copies the address. */
    @Click(R.id.v_account)
    public void onAccountClick() {
        ClipboardHelper.copyText(address());
        ToastUtils.show(this, R.string.me_address_copied);
    }

    @Click(R.id.v_receive)
    public void onReceiveClick() {
        MyReceiveAddressActivity_.createIntentBuilder(this).setCoinCode(coinCode()).start();
    }

    @Click(R.id.v_send)
    public void onSendClick() {
        SendTxActivity_.intent(this).coinCode(coinCode()).mAddress(address()).start();
    }

    /** One row per transaction (hash, direction and amount), then the paging footer. */
    public static class TransactionAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
        public final TrxAccountDetailActivity activity;

        public TransactionAdapter(TrxAccountDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getContentItemCount() {
            return activity.transactions.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            TxDetail tx = activity.transactions.get(position);
            boolean outgoing = activity.address().equals(tx.getFromAddress());
            ((TextView) holder.itemView).setText(tx.getTxHash() + "\n" + (outgoing ? "-" : "+") + toTrx(tx.getAmount()) + " TRX");
        }
    }
}
