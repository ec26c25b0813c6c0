/*
 * Lists the wallet's importable coins and returns the one tapped. After the views are bound,
 * setupRefresh starts loadCoins on a background thread. loadCoins builds the list from
 * Coin.values() and hands it to showCoins on the UI thread, which replaces allCoins and calls
 * filterCoins. filterCoins rebuilds shownCoins from allCoins using the current search text, and
 * the adapter draws only shownCoins. The search bar, its clear button and back all end up calling
 * filterCoins again through the text watcher.
 */
package com.walletconnect;

import android.app.Activity;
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
import com.melrofen.activity.receive.MyReceiveAddressActivity;
import com.melrofen.api.service.TokenService;
import com.melrofen.bitcoin.alt.Coin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Picks the coin of keys being imported, from the coins the wallet can import (for a multisig
 * import, those with multisig support), with a search by name or code. The pick goes back as a
 * Coin under MyReceiveAddressActivity.TOKEN_INFO_EXTRA_KEY.
 */
@EActivity(R.layout.activity_choose_coin)
public class ChooseCoinActivity extends BaseDialogActivity {
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_search)
    public TextView searchView;
    @ViewById(R.id.et_search)
    public EditText searchInput;
    @ViewById(R.id.ll_search)
    public LinearLayout searchLayout;
    @ViewById(R.id.btn_clear)
    public Button clearButton;

    @SystemService
    public InputMethodManager inputMethodManager;

    @Extra("isHd")
    public boolean isHd;
    @Extra("isMultisig")
    public boolean isMultisig;

    /**
     * Full list from the last successful load. Only showCoins writes it, and both showCoins and
     * filterCoins run on the UI thread.
     */
    public final List<TokenService.TokenInfo> allCoins = new ArrayList<>();
    /**
     * Subset of allCoins that matches the search. The adapter takes its count and rows from here,
     * so every change is followed by notifyDataSetChanged.
     */
    public final List<TokenService.TokenInfo> shownCoins = new ArrayList<>();

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are plain TextViews built in code with 16dp padding on every side, so no row
            // layout is inflated.
            TextView row = new TextView(parent.getContext());
            int padding = BrowserUtils.dpToPx(16.0F);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The info is captured per bind, so the listener picks the coin shown in this row;
            // each rebind of a recycled holder replaces the listener.
            final TokenService.TokenInfo info = shownCoins.get(position);
            ((TextView) holder.itemView).setText(info.getDisplayCode() + "  " + info.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseCoin(info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return shownCoins.size();
        }
    };

    @AfterViews
    public void initViews() {
        // The toolbar is optional in the layout. Its built-in title is cleared before it becomes
        // the action bar.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        // Search starts hidden. onSearchClick shows it, and closeSearch hides it again.
        searchLayout.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs after views are bound because it touches refresher and searchInput. It turns the
     * spinner on before the first load, and showCoins turns it off.
     */
    @AfterViews
    public void setupRefresh() {
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCoins();
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs the filter, including clearing to empty from btn_clear or
                // closeSearch, so an empty query brings back the full list.
                filterCoins();
            }
        });
        refresher.setRefreshing(true);
        loadCoins();
    }

    /**
     * The wallet's own coins (no tokens); a multisig import keeps those with multisig support.
     */
    @Background
    public void loadCoins() {
        List<TokenService.TokenInfo> list = new ArrayList<>();
        for (Coin coin : Coin.values()) {
            // Tokens are always skipped. For a multisig import, coins without multisig version 1
            // support are skipped too, and since isMultisig is an extra, the filter stays fixed
            // for this screen.
            if (coin.isToken() || (isMultisig && !coin.isSupportMultisigVersion1())) {
                continue;
            }
            list.add(new TokenService.TokenInfo(coin));
        }
        // Success is always true here because the list comes from the Coin enum rather than from a
        // request.
        showCoins(true, list);
    }

    /**
     * Every coin comes with the first load, so there is no next page.
     */
    @Background
    public void loadMore() {
        stopRefreshing();
    }

    @UiThread
    public void showCoins(boolean success, List<TokenService.TokenInfo> coins) {
        stopRefreshing();
        // On failure the previous list stays on screen and only the spinner stops.
        if (success) {
            allCoins.clear();
            allCoins.addAll(coins);
            filterCoins();
        }
    }

    @UiThread
    public void stopRefreshing() {
        // refresher can be null if this runs before the views are bound.
        if (refresher != null) {
            refresher.setRefreshing(false);
        }
    }

    public final void filterCoins() {
        // The query is trimmed and lower-cased with Locale.ROOT, as contains does with each field,
        // so matching ignores case and the device locale; for example " BTC " becomes "btc" and
        // matches a code "BTC".
        String query = searchInput.getText().toString().trim().toLowerCase(Locale.ROOT);
        shownCoins.clear();
        for (TokenService.TokenInfo info : allCoins) {
            // A coin is kept if its name, code or display code contains the query. An empty query
            // keeps every coin.
            if (query.isEmpty() || contains(info.getName(), query) || contains(info.getCode(), query)
                    || contains(info.getDisplayCode(), query)) {
                shownCoins.add(info);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Null text never matches, so a coin with no name can still match by its code.
     */
    public static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    public void chooseCoin(TokenService.TokenInfo info) {
        // The row's code is mapped back to a Coin. If no Coin matches, the tap does nothing and
        // the screen stays open.
        Coin coin = Coin.fromValue(info.getCode());
        if (coin == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(MyReceiveAddressActivity.TOKEN_INFO_EXTRA_KEY, coin);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Click(R.id.tv_search)
    public void onSearchClick() {
        searchLayout.setVisibility(View.VISIBLE);
        // Focus goes to the field first, so the keyboard opens on the search input.
        searchInput.requestFocus();
        inputMethodManager.showSoftInput(searchInput, 0);
    }

    @Click(R.id.btn_clear)
    public void onClearClick() {
        // Setting empty text fires afterTextChanged, which refilters to the full list.
        searchInput.setText("");
    }

    /**
     * Back closes an open search first; otherwise it leaves the screen.
     */
    @Click(R.id.iv_back)
    public void onBackClick() {
        if (searchLayout.getVisibility() == View.VISIBLE) {
            closeSearch();
        } else {
            finish();
        }
    }

    @UiThread
    public void closeSearch() {
        // The keyboard is hidden using the input's window token, and the text is cleared so the
        // full list returns before the bar is hidden.
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        searchInput.setText("");
        searchLayout.setVisibility(View.GONE);
    }
}
