package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eos.EosAccountPermissionActivity_;
import com.melrofen.activity.eos.EosTransactionDetailActivity_;
import com.melrofen.activity.receive.MyReceiveAddressActivity_;
import com.melrofen.activity.send.EosSendTxActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.api.service.PriceService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Currency;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.eos.AccountInfo;
import com.melrofen.model.eos.EosParkTransaction;
import com.melrofen.model.eos.Transactions;

import java.math.BigInteger;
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
 * An EOS account of the wallet for one coin (the mTokenBalance detail): its balance, worth and
 * resources at the head, then its transfers, a page at a time. Receive, send and the
 * account's permissions start from here.
 */
@EActivity(R.layout.activity_eos_account_detail)
public class EosAccountDetailActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.v_account)
    public FrameLayout accountView;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    @Extra("mTokenBalance")
    public CoinDetail coinDetail;

    public final List<EosParkTransaction> transactions = new ArrayList<>();
    public TransactionAdapter adapter;
    public EosAccountHeader header;
    /** The next page to load (pages count from 1). */
    public int nextPage = 1;

    public String coinCode() {
        return coinDetail != null ? coinDetail.getCoinCode() : Coin.EOSM.getCode();
    }

    public String accountName() {
        return CoinRegistry.getSelectedAccountName(coinCode());
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        titleView.setText(accountName());
        header = EosAccountHeaderView.create(this);
        adapter = new TransactionAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter.setLayoutManager(layoutManager);
        adapter.setMode(BaseListAdapter.MODE_PAGED);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        adapter.setOnLoadMoreListener(this);
        refresher.setOnRefreshListener(this);
    }

    @AfterViews
    public void initData() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    /** Pull to refresh: the account and the first page again. */
    @Background
    @Override
    public void onRefresh() {
        loadAccount();
        loadPage(1);
    }

    @Background
    @Override
    public void loadMore() {
        adapter.setLoading(true);
        loadPage(nextPage);
    }

    public void loadPage(int page) {
        try {
            Transactions result = ApiClient2.getService(EOSService.class).getAccountActions(coinCode(), accountName(), page);
            nextPage = page + 1;
            showTransactions(page == 1, result.hasMore(), result.getActions());
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLoadFailed();
        }
    }

    @Background
    public void loadAccount() {
        try {
            String name = accountName();
            AccountInfo info = ApiClient2.getService(EOSService.class).getAccountInfo(coinCode(), name);
            BigInteger balance = ApiClient2.getService(EOSService.class).getAccountBalance(coinCode(), name);
            PriceService.PriceResult price = null;
            try {
                price = ApiClient2.getService(PriceService.class).getPrice(CoinHelper.getCodePrefix(coinCode()),
                        Currency.currentCurrency().currencyCode());
            } catch (RetrofitError e) {
                // Without a price only the worth stays blank.
                e.printStackTrace();
            }
            showAccount(info, balance, price);
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    @UiThread
    public void showAccount(AccountInfo info, BigInteger balance, PriceService.PriceResult price) {
        header.bind(Coin.fromValue(coinCode()), info, balance, price);
    }

    @UiThread
    public void showTransactions(boolean firstPage, boolean hasNext, List<EosParkTransaction> page) {
        refresher.setRefreshing(false);
        if (firstPage) {
            transactions.clear();
        }
        transactions.addAll(page);
        adapter.setLoading(false);
        adapter.setNoMoreData(!hasNext);
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showLoadFailed() {
        refresher.setRefreshing(false);
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    /** Opens the account's permissions (its owner and active keys, which can be updated there). */
    @Click(R.id.v_account)
    public void onAccountClick() {
        EosAccountPermissionActivity_.intentFor(this).withCoinCode(coinCode())
                .withAccountInfo(CoinRegistry.getSelectedAccount(coinCode())).start();
    }

    @Click(R.id.v_receive)
    public void onReceiveClick() {
        MyReceiveAddressActivity_.createIntentBuilder(this).setCoinCode(coinCode()).start();
    }

    @Click(R.id.v_send)
    public void onSendClick() {
        EosSendTxActivity_.builderFromContext(this).coinDetail(coinDetail).start();
    }

    public void openTransaction(EosParkTransaction transaction) {
        EosTransactionDetailActivity_.intentBuilder(this).ownAccountName(accountName()).transaction(transaction)
                .coin(Coin.fromValue(coinCode())).start();
    }

    /** The head first, then one row per transfer, then the paging footer. */
    public static class TransactionAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
        public static final int TYPE_HEADER = 1;
        public static final int TYPE_TRANSACTION = 2;
        public final EosAccountDetailActivity activity;

        public TransactionAdapter(EosAccountDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getContentItemCount() {
            return 1 + activity.transactions.size();
        }

        @Override
        public int getContentItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_TRANSACTION;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            View view = viewType == TYPE_HEADER ? activity.header : EosTransactionItemView.create(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                return;
            }
            final EosParkTransaction transaction = activity.transactions.get(position - 1);
            ((EosTransactionItemBaseView) holder.itemView).bind(transaction, activity.accountName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.openTransaction(transaction);
                }
            });
        }
    }
}
