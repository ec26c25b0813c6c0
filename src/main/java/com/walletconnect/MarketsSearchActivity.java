package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.markets.DeFiMarketsDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.markets.MarketDex;
import com.melrofen.model.markets.MarketDexData;
import com.melrofen.model.markets.Markets;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Search screen whose mode init picks. With no popular-search tags it runs a ticker search over
 * locally loaded markets; otherwise it runs a DEX token search with a horizontal tag bar. Only one
 * of marketAdapter and dexAdapter is ever created.
 */
@EActivity(R.layout.activity_markets_search)
public class MarketsSearchActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @SystemService
    public InputMethodManager inputMethodManager;

    public MarketListAdapter marketAdapter;
    public DexMarketAdapter dexAdapter;
    public SearchSuggestionAdapter suggestionAdapter;

    @ViewById
    public EditText searchInput;

    @ViewById
    public ImageView clearButton;

    @ViewById
    public RecyclerView resultsList;

    @ViewById
    public RecyclerView defiResultsList;

    @ViewById
    public SwipeRefreshLayout refreshLayout;

    @Extra
    public ArrayList<String> popularSearches;

    public LoadingDialog loadingDialog;

    public TextWatcher searchTextWatcher;

    public String defaultSearchTag;

    public boolean isDexMode;

    /**
     * Runs before views are injected. The watcher touches searchInput only when text changes, and
     * by then the view exists.
     */
    public MarketsSearchActivity() {
        LoadingDialogBuilder builder = LoadingDialogBuilder.builder();
        builder.message(R.string.please_wait);
        loadingDialog = builder.build();

        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current text rather than the callback argument; empty text
                // hides the clear button.
                setClearButtonVisible(searchInput.getText().toString().isEmpty());
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };
    }

    public void setClearButtonVisible(boolean inputEmpty) {
        clearButton.setVisibility(inputEmpty ? View.GONE : View.VISIBLE);
    }

    @Click
    public void onBackClicked() {
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        finish();
    }

    @Click
    public void onClearClicked() {
        if (searchInput != null) {
            searchInput.setText("");
        }
    }

    /**
     * After 400 ms, stops the spinner and marks whichever adapter exists as having no more data.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopLoadingDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }

                // marketAdapter is checked first; at most one of the two adapters exists.
                if (marketAdapter != null) {
                    marketAdapter.setNoMoreData(true);
                    if (marketAdapter.isLoading()) {
                        marketAdapter.setLoading(false);
                    }
                } else if (dexAdapter != null) {
                    dexAdapter.setNoMoreData(true);
                    if (dexAdapter.isLoading()) {
                        dexAdapter.setLoading(false);
                    }
                }
            }
        }, 400);

    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showMarketResults(boolean isRefresh, ArrayList<Markets> results) {
        // A refresh replaces the list, and a null result keeps the old one. Load-more appends to
        // the current list and marks the end when nothing new arrives.
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
            if (results != null) {
                marketAdapter.setMarkets(results);
            }
            if (results == null || results.size() == 0) {
                if (marketAdapter.getMarkets() == null || marketAdapter.getMarkets().size() == 0) {
                    marketAdapter.setNoMoreData(true);
                }
            }
        } else {
            if (results != null && results.size() > 0) {
                ArrayList<Markets> markets = marketAdapter.getMarkets();
                if (markets != null) {
                    markets.addAll(results);
                    marketAdapter.setMarkets(markets);
                }
            } else {
                marketAdapter.setNoMoreData(true);
            }
        }

        // Loading is cleared whichever branch ran; the dialog is dismissed only while it is
        // showing.
        marketAdapter.setLoading(false);

        if (loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showDexResults(boolean isRefresh, ArrayList<MarketDexData> results, String key) {
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
            if (results != null) {
                dexAdapter.setDexList(results);
            }
            if (results == null || results.size() == 0) {

                if (dexAdapter.getDexList() == null || dexAdapter.getDexList().size() == 0) {
                    dexAdapter.setNoMoreData(true);
                }
            }
        } else {
            if (results != null && results.size() > 0) {
                ArrayList<MarketDexData> tokens = dexAdapter.getDexList();
                if (tokens != null) {
                    tokens.addAll(results);
                    dexAdapter.setDexList(tokens);
                }
            } else {
                dexAdapter.setNoMoreData(true);
            }
        }

        dexAdapter.setLoading(false);

        if (loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * popularSearches already holds the default tag at index 0, inserted by init. The hint shows
     * the currently selected tag.
     */
    public final void setupSuggestions() {

        if (suggestionAdapter == null) {
            suggestionAdapter = new SearchSuggestionAdapter(popularSearches, new SearchSuggestionAdapter.OnTagSelectedListener() {
                @Override
                public void onTagSelected(String suggestion) {
                    applySuggestion(suggestion);
                }
            });
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        suggestionAdapter.setLayoutManager(layoutManager);
        suggestionAdapter.setLoadMoreThreshold(2);
        // The tag bar lives in defiResultsList; search results always go to resultsList.
        defiResultsList.setLayoutManager(layoutManager);
        defiResultsList.setAdapter(suggestionAdapter);
        defiResultsList.addOnScrollListener(suggestionAdapter.scrollListener);
        defiResultsList.setVisibility(View.VISIBLE);

        searchInput.setHint(getString(R.string.markets_coin_search_defi, suggestionAdapter.getSelectedTag()));
    }

    public final void setupRefreshLayout() {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
    }

    public final void setupResultsList() {

        // Any language code not starting with "zh" makes this true.
        boolean isTraditional = !getString(R.string.localization_language_code).startsWith("zh");

        if (isDexMode) {
            if (dexAdapter == null) {

                dexAdapter = new DexMarketAdapter(isTraditional, new DexMarketAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(MarketDexData market) {
                        DeFiMarketsDetailActivity_.intentBuilder(MarketsSearchActivity.this).marketDexData(market).start();
                    }
                });
                dexAdapter.setEmptyView(R.drawable.icon_markets_empty,
                        getString(R.string.my_invitation_rank_my_empty),
                        null);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            dexAdapter.setLayoutManager(layoutManager);
            dexAdapter.setLoadMoreThreshold(2);
            // Only the DEX adapter gets a load-more listener. Ticker results arrive in one batch
            // with no paging.
            dexAdapter.setOnLoadMoreListener(this);
            resultsList.setLayoutManager(layoutManager);
            resultsList.setAdapter(dexAdapter);
            resultsList.addOnScrollListener(dexAdapter.scrollListener);

            // refresh after 400 ms
            resultsList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 400);

        } else {
            if (marketAdapter == null) {
                marketAdapter = new MarketListAdapter(true, true, isTraditional, null);
                marketAdapter.setEmptyView(R.drawable.icon_markets_empty,
                        getString(R.string.my_invitation_rank_my_empty),
                        null);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            marketAdapter.setLayoutManager(layoutManager);
            marketAdapter.setLoadMoreThreshold(2);
            resultsList.setLayoutManager(layoutManager);
            resultsList.setAdapter(marketAdapter);
            resultsList.addOnScrollListener(marketAdapter.scrollListener);
        }
    }

    @AfterViews
    public void init() {

        defaultSearchTag = getString(R.string.dapp_browser_popular_searches);

        // A null or empty list selects ticker mode. Otherwise the default tag is inserted at index
        // 0 of the passed list, becoming both the first chip and the value searchDex and
        // onLoadMore compare against.
        if (popularSearches == null || popularSearches.size() == 0) {
            isDexMode = false;
            searchInput.setHint(R.string.markets_coin_search_ticker);
        } else {
            isDexMode = true;
            popularSearches.add(0, defaultSearchTag);
            setupSuggestions();
        }

        setupResultsList();
        setupRefreshLayout();

        searchInput.addTextChangedListener(searchTextWatcher);

        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on Enter key-down with non-empty text. Returning false lets the
                // EditText handle every other key.
                if (KeyEvent.KEYCODE_ENTER == keyCode) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (searchInput.getText().toString().length() > 0) {
                            performSearch();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    public void performSearch() {
        // Spaces are stripped before the emptiness check, so whitespace-only input does nothing. A
        // dialog that is already showing blocks a second search.
        if (!Utils.isEmpty(searchInput.getText().toString().replace(" ", ""))) {
            if (loadingDialog.isAdded()) {
                return;
            }
            loadingDialog.show(getSupportFragmentManager());
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

            // start loading indicator
            refreshLayout.setRefreshing(true);

            if (marketAdapter != null || dexAdapter != null) {
                (marketAdapter != null ? marketAdapter : dexAdapter).setLoading(true);
            }

            // start searching
            onRefresh();
        }
    }

    @Background
    public void searchLocalMarkets(final boolean isRefresh, final String key) {

        MarketsRepository.getInstance().loadMarkets(new MarketsRepository.MarketsCallback() {
            @Override
            public void onSuccess(HashMap<String, Markets> result) {
                // RESULT_OK is set on every successful load, even one with zero matches.
                setResult(Activity.RESULT_OK);

                if (result != null && result.size() > 0) {
                    ArrayList<Markets> markets = new ArrayList<>();
                    for (Markets market : result.values()) {
                        if (market.getSymbol().toUpperCase().contains(key.toUpperCase())) {
                            markets.add(market);
                        }
                    }
                    showMarketResults(isRefresh, markets);
                } else {
                    showMarketResults(isRefresh, null);
                }
            }

            @Override
            public void onFailure(RetrofitError error) {
                error.printStackTrace();
                showMarketResults(isRefresh, null);
            }
        });
    }

    @Background
    public void searchDex(final boolean isRefresh, final String key) {

        try {
            MarketDex dex = null;
            // The default tag fetches the whole popular list in one request and filters it
            // locally. Other tags page on the server.
            if (suggestionAdapter.getSelectedTag().equals(defaultSearchTag)) {
                dex = ApiClient2.getService(MarketApi.class).listDex();
            } else {

                long lastId = 0;

                if (isRefresh) {
                    // load newest dex token
                    lastId = 0;
                } else {
                    // load more dex token
                    ArrayList<MarketDexData> tokens = dexAdapter.getDexList();
                    if (tokens == null || tokens.size() == 0) {
                        // no more items to load
                        stopLoadingDelayed();
                        return;
                    }

                    // Paging cursor is the id of the last loaded item; 0 requests the first page.
                    lastId = tokens.get(tokens.size() - 1).getId();
                }

                // load dex token from server
                dex = ApiClient2.getService(MarketApi.class).getDexToken(lastId, suggestionAdapter.getSelectedTag(), key);
            }

            if (dex == null) {
                // no more items to load
                showDexResults(isRefresh, null, key);
                return;
            }

            // For other tags the server has already applied the key. For the default tag with an
            // empty key, the whole list is shown.
            if (!suggestionAdapter.getSelectedTag().equals(defaultSearchTag) || Utils.isEmpty(key)) {
                showDexResults(isRefresh, dex.getList(), key);
                return;
            }

            if (dex.getList() == null || dex.getList().size() == 0) {
                // search from server returns no items
                showDexResults(isRefresh, null, key);
                return;
            }

            // Local filter for the default tag; it is case-sensitive, unlike the ticker search.
            ArrayList<MarketDexData> tokens = new ArrayList<>();

            // filter the popular tokens by key
            for (MarketDexData data : dex.getList()) {
                // match name or symbol
                if (data.getName().contains(key) || data.getSymbol().contains(key)) {
                    tokens.add(data);
                }
            }

            showDexResults(isRefresh, tokens, key);

        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
            showDexResults(isRefresh, null, key);
        }
    }

    @Override
    public void loadMore() {
        // The default tag has no server paging, so load-more ends at once.
        if (suggestionAdapter != null && suggestionAdapter.getSelectedTag().equals(defaultSearchTag)) {
            stopLoadingDelayed();
        } else {
            String key = searchInput.getText().toString().replace(" ", "");
            if (key.length() > 0) {
                searchDex(false, key);
            } else {
                stopLoadingDelayed();
            }
        }
    }

    /**
     * Shared entry for pull-to-refresh, performSearch and the delayed first load in DEX mode.
     */
    @Override
    public void onRefresh() {

        if (marketAdapter != null) {
            marketAdapter.setNoMoreData(false);
            marketAdapter.setLoading(true);
        } else if (dexAdapter != null) {
            dexAdapter.setNoMoreData(false);
            dexAdapter.setLoading(true);
        }

        String key = searchInput.getText().toString().replace(" ", "");
        // With a key, ticker mode searches locally and DEX mode falls through to searchDex.
        // Without a key, only DEX mode on the default tag loads (the popular list); anything else
        // just stops the spinner.
        if (key.length() > 0) {
            // user search key

            if (!isDexMode) {
                // ticker search
                searchLocalMarkets(true, key);
                return;
            }
        } else {
            if (!isDexMode || !suggestionAdapter.getSelectedTag().equals(defaultSearchTag)) {
                stopLoadingDelayed();
                return;
            }
        }

        searchDex(true, key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Clears the input and the list but starts no load itself. dexAdapter exists here because tags
     * are only shown in DEX mode.
     */
    public final void applySuggestion(String suggestion) {
        searchInput.setText("");
        searchInput.setHint(getString(R.string.markets_coin_search_defi, suggestion));
        if (refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        if (dexAdapter.isLoading()) {
            dexAdapter.setLoading(false);
        }
        dexAdapter.setDexList(new ArrayList<>());
    }
}
