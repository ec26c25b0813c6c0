package com.walletconnect;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * The tokens of a chain (coinCode) to detect assets of, a page at a time or matching the search
 * text; the token picked goes back to the caller (as on TokenExtractSelectActivity).
 */
@EActivity(R.layout.activity_detect_assets_token_list)
public class DetectAssetsTokenListActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.et_search)
    public EditText searchEdit;
    @ViewById(R.id.btn_clear)
    public Button clearButton;
    @SystemService
    public InputMethodManager inputMethodManager;
    @Extra("coinCode")
    public String coinCode;

    public final List<TokenService.TokenInfo> tokens = new ArrayList<>();
    public boolean loading;
    public boolean noMore;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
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
        refresher.setOnRefreshListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new TokenAdapter());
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
        onRefresh();
    }

    @Click(R.id.btn_clear)
    public void onClearClick() {
        searchEdit.setText("");
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    @Override
    public void onRefresh() {
        loading = true;
        loadFirstPage();
    }

    @Background
    public void loadFirstPage() {
        load(null);
    }

    @Background
    public void loadMore() {
        load(tokens.isEmpty() ? null : tokens.get(tokens.size() - 1).getSortNum());
    }

    /** A page after sortNum (null: the first), of the search results while a keyword is typed. */
    public void load(Integer sortNum) {
        String keyword = searchEdit == null ? null : searchEdit.getText().toString().trim();
        List<TokenService.TokenInfo> page = null;
        try {
            TokenService service = ApiClient2.getService(TokenService.class);
            page = Utils.isEmpty(keyword)
                    ? service.listTokens(coinCode, sortNum) : service.searchTokens(coinCode, keyword, sortNum);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        showTokens(keyword, sortNum != null, page == null ? new ArrayList<TokenService.TokenInfo>() : page);
    }

    /** A page loaded for a search text other than the one now typed is dropped. */
    @UiThread
    public void showTokens(String keyword, boolean append, List<TokenService.TokenInfo> page) {
        if (!searchEdit.getText().toString().trim().equals(keyword)) {
            return;
        }
        refresher.setRefreshing(false);
        loading = false;
        if (!append) {
            tokens.clear();
        }
        noMore = page.isEmpty();
        tokens.addAll(page);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void onTokenClick(TokenService.TokenInfo token) {
        setResult(RESULT_OK, new Intent().putExtra("tokenInfo", token));
        finish();
    }

    public class TokenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = BrowserUtils.dpToPx(16.0F);
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final TokenService.TokenInfo token = tokens.get(position);
            ((TextView) holder.itemView).setText(token.getShowCode() + "  " + token.getName()
                    + "\n" + token.getContractAddress());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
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
    }
}
