package com.walletconnect;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.TradeRecord.TokenRecordFlowActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TokenService;
import com.melrofen.bitcoin.alt.Coin;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The tokens of a chain (extra "coin"), each opening its record flow (TokenRecordFlowActivity_).
 * The binder names only a paged token load; the list comes from TokenService.listTokens,
 * paged by sort_num as on the token list screen.
 */
@EActivity(R.layout.activity_token_trade_record)
public class TokenTradeRecordActivity extends BaseDialogActivity {

    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.tv_title)
    public TextView titleView;

    @Extra("coin")
    public Coin coin;

    public final List<TokenService.TokenInfo> tokens = new ArrayList<>();
    public boolean loading;

    @AfterViews
    public void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (coin != null) {
            titleView.setText(coin.getCode());
        }
    }

    @AfterViews
    public void initList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final TokenService.TokenInfo token = tokens.get(position);
                final String shownCode = token.getDisplayCode() != null ? token.getDisplayCode() : token.getCode();
                ((TextView) holder.itemView).setText(shownCode);
                holder.itemView.setOnClickListener(v -> TokenRecordFlowActivity_.intent(TokenTradeRecordActivity.this)
                        .coinCode(token.getCode()).displayCode(shownCode).start());
            }

            @Override
            public int getItemCount() {
                return tokens.size();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !loading && !tokens.isEmpty()
                        && layoutManager.findLastVisibleItemPosition() >= tokens.size() - 1) {
                    loading = true;
                    loadMoreTokens();
                }
            }
        });
        refresher.setOnRefreshListener(this::refreshTokens);
        refresher.setRefreshing(true);
        loading = true;
        refreshTokens();
    }

    @Background
    public void refreshTokens() {
        try {
            showTokens(true, ApiClient2.getService(TokenService.class).listTokens(coin.getParentCode().toLowerCase(), null));
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    @Background
    public void loadMoreTokens() {
        try {
            showTokens(false, ApiClient2.getService(TokenService.class).listTokens(
                    coin.getParentCode().toLowerCase(), tokens.get(tokens.size() - 1).getSortNum()));
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    @UiThread
    public void stopRefreshing() {
        loading = false;
        refresher.setRefreshing(false);
    }

    /** flush: the first page replaces the list; otherwise the page is appended. */
    @UiThread
    public void showTokens(boolean flush, List<TokenService.TokenInfo> page) {
        loading = false;
        refresher.setRefreshing(false);
        if (flush) {
            tokens.clear();
        }
        if (page != null) {
            tokens.addAll(page);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
