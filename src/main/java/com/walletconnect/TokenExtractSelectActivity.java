package com.walletconnect;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TokenService;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Picks the token of a chain (coinCode) to extract: the chain's tokens a page at a time, or those
 * matching a search; the token picked goes back to the caller.
 */
@EActivity(R.layout.activity_token_extract_list)
public class TokenExtractSelectActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_search)
    public TextView searchText;
    @ViewById(R.id.et_search)
    public EditText searchEdit;
    @ViewById(R.id.ll_search)
    public LinearLayout searchLayout;
    @ViewById(R.id.btn_clear)
    public Button clearButton;

    @SystemService
    public InputMethodManager inputMethodManager;
    @Pref
    public AppPreferences_ prefs;

    @Extra("coinCode")
    public String coinCode;

    public final List<TokenService.TokenInfo> tokens = new ArrayList<>();
    public boolean loading;
    public boolean noMore;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        searchLayout.setVisibility(View.GONE);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                onRefresh();
            }
        });
    }

    @AfterViews
    public void initList() {
        refresher.setOnRefreshListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(TokenExtractItemView.create(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final TokenService.TokenInfo token = tokens.get(position);
                TokenExtractItem item = (TokenExtractItem) holder.itemView;
                item.tokenCode.setText(token.getShowCode());
                item.tokenName.setText(token.getName());
                item.tokenContactAddress.setText(token.getContractAddress());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTokenClick(token);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return tokens.size();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!loading && !noMore && dy > 0
                        && layoutManager.findLastVisibleItemPosition() >= tokens.size() - 2) {
                    loading = true;
                    loadMore();
                }
            }
        });
        refresher.setRefreshing(true);
        loading = true;
        onRefresh();
    }

    @Click(R.id.tv_search)
    public void onSearchClick() {
        searchLayout.setVisibility(View.VISIBLE);
        searchEdit.requestFocus();
        inputMethodManager.showSoftInput(searchEdit, 0);
    }

    @Click(R.id.iv_back)
    public void onSearchBackClick() {
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        searchLayout.setVisibility(View.GONE);
        searchEdit.setText("");
    }

    @Click(R.id.btn_clear)
    public void onClearClick() {
        searchEdit.setText("");
    }

    @Override
    public void onRefresh() {
        loading = true;
        load(null);
    }

    @Override
    public void loadMore() {
        if (tokens.isEmpty()) {
            stopRefreshing();
            return;
        }
        load(tokens.get(tokens.size() - 1).getSortNum());
    }

    /** A page after sortNum (null: the first), of the search results while a keyword is typed. */
    @Background(serial = "load")
    public void load(Integer sortNum) {
        String keyword = searchEdit == null ? null : searchEdit.getText().toString().trim();
        try {
            TokenService service = ApiClient2.getService(TokenService.class);
            List<TokenService.TokenInfo> page = Utils.isEmpty(keyword)
                    ? service.listTokens(coinCode, sortNum) : service.searchTokens(coinCode, keyword, sortNum);
            showTokens(sortNum == null, page);
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
        loading = false;
    }

    @UiThread
    public void showTokens(boolean refresh, List<TokenService.TokenInfo> page) {
        refresher.setRefreshing(false);
        loading = false;
        if (refresh) {
            tokens.clear();
        }
        noMore = page == null || page.isEmpty();
        if (page != null) {
            tokens.addAll(page);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** The token picked goes back to the caller, which extracts it. */
    public void onTokenClick(TokenService.TokenInfo token) {
        setResult(RESULT_OK, new Intent().putExtra("tokenInfo", token));
        finish();
    }
}
