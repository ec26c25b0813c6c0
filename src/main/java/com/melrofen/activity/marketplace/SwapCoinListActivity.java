/*
 * Screen for picking a swap coin. It loads token list metadata, a ban list and a token list,
 * merges them with stored custom coins, fetches wallet balances, shows the sorted result and
 * returns the chosen coin to the caller. Loading begins after the chain fetch in onViewsReady,
 * through startRefresh and loadAll. The three list loads run on the serial "swapLists" background
 * queue and share one single-permit Semaphore, so each acquire waits for the previous step's
 * release. The token list step keeps its permit through balances until onListLoaded.
 */
package com.melrofen.activity.marketplace;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.swap.Chain;
import com.melrofen.model.swap.Coin;
import com.melrofen.model.swap.SwapConfigure;
import com.melrofen.model.swap.TokenListInfo;
import com.melrofen.model.swap.TokensResult;
import com.melrofen.util.Utils;
import com.walletconnect.MembershipService;
import com.walletconnect.BrowserUtils;
import com.walletconnect.TokenListFileService;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.SwapCoinInfoDialog;
import com.walletconnect.SwapCustomCoins;
import com.walletconnect.SwapCoinInfoDialogBuilder;
import com.walletconnect.SwapCoinListAdapter;
import com.walletconnect.SwapBanList;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.GasUtils;
import com.walletconnect.SwapTokenListStore;
import com.walletconnect.SwapTokenListInfoLoader;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_crosschain_bridge_coins)
public class SwapCoinListActivity extends BaseDialogActivity {
    /**
     * Put at index 0 of coinList on every applyCoinList call. The field is static, so it is shared
     * by every instance of this screen.
     */
    public static Coin defaultCoin = new Coin("ETH", "Ethereum");
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public RecyclerView recyclerView;
    @ViewById
    public SwipeRefreshLayout swipeRefreshLayout;
    @ViewById
    public FrameLayout emptyLayout;
    @ViewById
    public EditText searchEdit;
    @ViewById
    public Button clearButton;
    @ViewById
    public TextView feeTipView;

    @Pref
    public AppPreferences_ prefs;
    /**
     * isForward decides which of the two extras is the source and which is the target; see
     * getSourceCoin and getTargetCoin.
     */
    @Extra
    public Coin extraCoinFirst;
    @Extra
    public Coin extraCoinSecond;
    /**
     * An empty listKey makes loadBalances skip the balance query. It is also the key under which
     * token, ban and custom lists are saved.
     */
    @Extra
    public String listKey;
    @Extra
    public boolean isForward = true;
    @Extra
    public long chainId = 1L;

    public SwapCoinListAdapter adapter;
    /**
     * Rebuilt by applyCoinList and handed to the adapter. The balance callbacks write into it by
     * index.
     */
    public List<Coin> coinList = new ArrayList<>();
    public List<Coin> customCoins = new ArrayList<>();
    /**
     * Filled by loadBanList and read by containsCoin. The semaphore order makes the ban list load
     * finish before applyCoinList filters remote coins against it.
     */
    public List<Coin> banCoins = new ArrayList<>();
    /**
     * Set by openUrl. Once it is set, clicks on the fee-tip link reopen it without a new request.
     */
    public String openedUrl;
    /**
     * Custom while a single coin found by address lookup is shown. onSearch switches back to
     * Default.
     */
    public TokenListType listType = TokenListType.Default;
    /**
     * Set in loadTokenListInfo's callback. When it is null there are no URLs, so the ban list and
     * token list loads skip their downloads.
     */
    public TokenListInfo tokenListInfo;

    public TextWatcher searchWatcher = new SearchTextWatcher(this);

    /**
     * A native coin always sorts ahead of a non-native one. Otherwise larger balances come first: lhs 3, rhs 5
     * gives 5 - 3 = 2, a positive result, so lhs goes after rhs.
     */
    public static Comparator<Coin> balanceComparator = new Comparator<Coin>() {
        @Override
        public int compare(Coin lhs, Coin rhs) {
            // Two native coins compare equal, so Collections.sort, which is stable, keeps their
            // current order.
            if (lhs.isNative() && rhs.isNative())
                return 0;
            if (rhs.isNative())
                return 2;
            if (lhs.isNative())
                return -2;

            BigDecimal amount = rhs.getBalance().subtract(lhs.getBalance());

            return amount.signum() > 0 ? 1 : (amount.signum() == 0 ? 0 : -1);
        }
    };

    /**
     * Makes the first occurrence of clickableText in lineText clickable through a CoinLinkSpan.
     * With an empty clickableText, or one not found in the line, the line is shown without a link.
     * Example: lineText "Fee 0.3% terms" with clickableText "terms" gives key 9 and a span over 9
     * to 14.
     */
    public void setHighlightedText(TextView tv, String lineText, String clickableText) {
        SpannableString ss = new SpannableString(lineText);
        if (!Utils.isEmpty(clickableText) && lineText.contains(clickableText)) {
            int key = lineText.indexOf(clickableText);
            // The span receives the substring it covers, which equals clickableText.
            // CoinLinkSpan.onClick checks that they match before acting.
            ss.setSpan(new CoinLinkSpan(clickableText, lineText.substring(key, key +
                    clickableText.length())), key, key + clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A transparent highlight hides the default pressed background on the link.
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setText(ss);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Setting the text fires the search watcher. The direct onSearch call then returns a Custom
     * list to Default right away.
     */
    @Click
    public void onClearClick() {
        searchEdit.setText("");
        searchEdit.setSelection(0);

        onSearch("");
    }

    /**
     * A custom coin is saved through SwapCustomCoins under listKey and chainId before the result
     * is returned.
     */
    public void onCoinSelected(Coin coin) {
        if (coin.isCustom()) {
            // custom ERC20
            SwapCustomCoins.getInstance().addCoin(listKey, coin, chainId);
        }

        returnResult(coin);
    }

    @UiThread
    public void onListLoaded(Semaphore semaphore) {
        if (coinList.size() > 0)
            Collections.sort(coinList, balanceComparator);
        swipeRefreshLayout.setRefreshing(false);
        adapter.showDefaultList(coinList);
        releaseSemaphore(semaphore);
    }

    public enum TokenListType {
        Default,
        Custom
    }

    /**
     * Returns the coin under the "token_info" extra with RESULT_OK and closes the screen.
     */
    public void returnResult(Coin coin) {
        Intent data = new Intent();
        data.putExtra("token_info", coin);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * In the forward direction the second extra is the source and the first is the target;
     * otherwise the roles swap.
     */
    public Coin getSourceCoin() {
        return isForward ? extraCoinSecond : extraCoinFirst;
    }

    public Coin getTargetCoin() {
        return isForward ? extraCoinFirst : extraCoinSecond;
    }

    /**
     * Turns off pull-to-refresh, so a load only starts from here. After 400 ms it shows the
     * spinner and starts loadAll.
     */
    public final void startRefresh() {
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                loadAll();
            }
        }, 400);

    }

    /**
     * Creates the adapter only once. It has to exist before startRefresh, because onListLoaded,
     * updateEmptyState and the search watcher all use it.
     */
    public final void initAdapter() {
        if (adapter == null) {
            adapter = new SwapCoinListAdapter(coinList, customCoins, getTargetCoin(), listType, new SwapCoinListAdapter.OnCoinClickListener() {
                @Override
                public void onCoinClick(Coin coin) {
                    onCoinClicked(coin);
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Wires the search box, then fetches the chain configuration. The success path and the error
     * path both go on to initAdapter and startRefresh, so the list loads even when the chain fetch
     * fails.
     */
    @AfterViews
    public void onViewsReady() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Returning true consumes an Enter key-down while text is present. The search itself is
        // driven only by the text watcher.
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                return (KeyEvent.KEYCODE_ENTER == keyCode) &&
                        (event.getAction() == KeyEvent.ACTION_DOWN) && searchEdit.getText().toString().length() > 0;
            }
        });
        GasUtils.getInstance().fetchChains(new GasUtils.Callback() {
            @Override
            public void onError() {
                dismissProgressDialog();
                initAdapter();
                startRefresh();
            }

            @Override
            public void onChains(List<Chain> l) {
                dismissProgressDialog();
                // The fee tip is shown only when the first chain is a SwapConfigure with a
                // non-empty tip. Otherwise feeTipView keeps its layout visibility.
                if (l != null && l.size() > 0 && l.get(0) instanceof SwapConfigure) {
                    SwapConfigure configure = (SwapConfigure) l.get(0);
                    if (configure != null && !Utils.isEmpty(configure.getFeeTip())) {
                        String fee_tips = getString(R.string.swap_fee_tips, configure.getFeeTip());
                        // The attribute string becomes the link. Clicking it opens the user
                        // agreement URL through CoinLinkSpan.
                        setHighlightedText(feeTipView, fee_tips, getString(R.string.swap_fee_tips_attribute));
                        feeTipView.setVisibility(View.VISIBLE);
                    }
                }
                initAdapter();
                startRefresh();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent goes through onNewIntent.
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Without a token version, the cached list is used. A missing saved version, or 0 from
     * SwapTokenListStore.getInstance().getCoinCount(1L), forces a download. Otherwise the list is stale only when the versions differ.
     */
    public boolean isTokenListStale() {
        if (tokenListInfo == null || Utils.isEmpty(tokenListInfo.getTokenVersion()))
            return false;

        // getOr("") makes a version that was never saved read as empty, which counts as stale.
        String version = prefs.swapTokenListVersion().getOr("");
        if (Utils.isEmpty(version))
            return true;

        if (SwapTokenListStore.getInstance().getCoinCount(1L) == 0)
            return true;

        return !version.equals(tokenListInfo.getTokenVersion());
    }

    /**
     * Uses the same rule as isTokenListStale without the stored-count check. No ban version keeps
     * the cache; a missing or different saved version means a download.
     */
    public boolean isBanListStale() {
        if (tokenListInfo == null || Utils.isEmpty(tokenListInfo.getBanVersion()))
            return false;

        String version = prefs.swapBanListVersion().getOr("");
        if (Utils.isEmpty(version))
            return true;

        return !version.equals(tokenListInfo.getBanVersion());
    }

    /**
     * Matches the address against banCoins without regard to case. Example: "0xAbC" matches a ban
     * entry "0xabc". An empty ban list or empty address gives false, and ban entries with no
     * address are skipped.
     */
    public boolean containsCoin(String address) {
        if (banCoins == null || banCoins.size() == 0 || Utils.isEmpty(address))
            return false;

        for (Coin coin : banCoins) {
            if (Utils.isEmpty(coin.getAddress()))
                continue;

            if (coin.getAddress().toLowerCase().equals(address.toLowerCase()))
                return true;
        }

        return false;
    }

    /**
     * Runs on a background thread. With no listKey or no coins it finishes the load at once.
     * Otherwise it passes the stored ETH address straight to BalanceQueryCallback, which starts
     * the batch or finishes when the address is empty.
     */
    @Background
    public void loadBalances(Semaphore semaphore) {
        if (Utils.isEmpty(listKey) || coinList.size() == 0) {
            onListLoaded(semaphore);
            return;
        }

        // Fully qualified because the imported Coin here is the swap model class.
        String code = com.melrofen.bitcoin.alt.Coin.ETH.getCode();

        new BalanceQueryCallback(this, semaphore).onAddress(CoinAddressChecker.getStoredAddress(code));
    }

    /**
     * Removes at most one entry: the first one that matches the source coin. Two native coins
     * match by chain id alone; two non-native coins match by chain id and exact, case-sensitive
     * address. A native coin never matches a non-native one.
     */
    public void removeDuplicateCoin() {
        Coin sourceCoin = getSourceCoin();
        // Once set, the flag stays true, so the current index is removed and the loop ends.
        boolean isRemove = false;
        if (coinList.size() > 0) {
            for (int i = 0; i < coinList.size(); i++) {
                Coin tokenInfo = coinList.get(i);
                //native coin
                if (sourceCoin.isNative() && tokenInfo.isNative()) {
                    if (sourceCoin.getChainId() == tokenInfo.getChainId()) {
                        isRemove = true;
                    }
                }
                //custom coin
                if (!sourceCoin.isNative() && !tokenInfo.isNative()) {
                    if (sourceCoin.getChainId() == tokenInfo.getChainId() &&
                            sourceCoin.getAddress().equals(tokenInfo.getAddress())) {
                        isRemove = true;
                    }
                }

                if (isRemove) {
                    coinList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Third step on the serial queue; it waits for the permit that loadBanList releases. Without a
     * token URL it releases at once and applies only the custom coins, passing a null semaphore so
     * the later release does nothing. Otherwise the permit travels through applyCoinList and
     * loadBalances to onListLoaded.
     */
    @Background(serial = "swapLists")
    public void loadTokenList(Semaphore semaphore) {
        acquireSemaphore(semaphore);
        if (tokenListInfo == null || Utils.isEmpty(tokenListInfo.getTokenUrl())) {
            releaseSemaphore(semaphore);
            applyCoinList(null, null);
            return;
        }

        if (isTokenListStale()) {
            try {
                URL urlinfo = new URL(tokenListInfo.getTokenUrl());
                String baseUrl;
                // getPort() is -1 when the URL has no explicit port, so the port is added only for
                // positive values. The base URL and the path go separately to the Retrofit
                // service.
                if (urlinfo.getPort() > 0) {
                    baseUrl = urlinfo.getProtocol() + "://" + urlinfo.getHost() + ":" + urlinfo.getPort();
                } else {
                    baseUrl = urlinfo.getProtocol() + "://" + urlinfo.getHost();
                }

                List<Coin> coins;

                // The response shape depends on GasUtils.useDefaultPriorityFee(): either a plain
                // coin list or a TokensResult that wraps the coins. Both are saved before they are
                // applied.
                if (GasUtils.useDefaultPriorityFee()) {
                    coins = ApiClient2.getServiceForBaseUrl(TokenListFileService.class, baseUrl)
                            .getCoins(urlinfo.getPath());

                    saveTokenList(coins);
                } else {
                    TokensResult tokensResult = ApiClient2.getServiceForBaseUrl(TokenListFileService.class, baseUrl)
                            .getTokensResult(urlinfo.getPath());
                    saveTokenList(tokensResult.getCoins());
                    coins = tokensResult.getCoins();
                }
                applyCoinList(coins, semaphore);
                return;
            } catch (RetrofitError retrofitError) {
                retrofitError.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // After a download failure no remote coins are applied, but the semaphore is still
            // passed on, so balances run and the permit is still released.
            applyCoinList(null, semaphore);
        } else {
            // The list is not stale, so the cached coins for chainId are used.
            List<Coin> coins = SwapTokenListStore.getInstance().getCoins(chainId);
            Log.i("SwapTokenList query", String.valueOf(coins.size()));
            applyCoinList(coins, semaphore);
        }
    }

    /**
     * Fetches the user agreement URL on a background thread. On failure openUrl(null) still
     * dismisses the wait dialog that CoinLinkSpan showed.
     */
    @Background
    public void loadRemoteDefault() {
        try {
            openUrl(ApiClient2.getService(MembershipService.class).getMembershipInfo(1).getUserAgreementUrl());
        } catch (RetrofitError error) {
            error.printStackTrace();
            openUrl(null);
        }
    }

    /**
     * First step. The permit is released only inside the loader callback, so loadBanList, blocked
     * in acquire on the serial queue, starts only after tokenListInfo is set.
     */
    @Background(serial = "swapLists")
    public void loadTokenListInfo(Semaphore semaphore) {
        acquireSemaphore(semaphore);
        SwapTokenListInfoLoader.getInstance().load(new SwapTokenListInfoLoader.Callback() {
            @Override
            public void onLoaded(TokenListInfo info) {
                tokenListInfo = info;
                releaseSemaphore(semaphore);
            }
        });
    }

    /**
     * Second step. It downloads the ban list when stale, or else reads it from SwapBanList for
     * chainId. On a download error banCoins keeps its previous contents, and the permit is still
     * released at the end.
     */
    @Background(serial = "swapLists")
    public void loadBanList(Semaphore semaphore) {
        acquireSemaphore(semaphore);
        if (tokenListInfo == null || Utils.isEmpty(tokenListInfo.getBanUrl())) {
            releaseSemaphore(semaphore);
            return;
        }

        if (isBanListStale()) {
            try {
                String endpoint = tokenListInfo.getBanUrl();
                Log.i("endpoint", endpoint);
                URL urlinfo = new URL(endpoint);
                String baseUrl;
                if (urlinfo.getPort() > 0) {
                    baseUrl = urlinfo.getProtocol() + "://" + urlinfo.getHost() + ":" + urlinfo.getPort();
                } else {
                    baseUrl = urlinfo.getProtocol() + "://" + urlinfo.getHost();
                }

                TokensResult tokensResult = ApiClient2.getServiceForBaseUrl(TokenListFileService.class, baseUrl)
                        .getTokensResult(urlinfo.getPath());

                banCoins = tokensResult.getCoins();
                // Saving stores the ban version too, so the next run treats this list as current.
                saveBanList(banCoins);
                releaseSemaphore(semaphore);
                return;
            } catch (RetrofitError retrofitError) {
                retrofitError.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            List<Coin> coins = SwapBanList.getInstance().getCoins(chainId);
            Log.i("SwapBanTokenList query", String.valueOf(coins.size()));
            banCoins = coins;
        }
        releaseSemaphore(semaphore);
    }

    /**
     * Called by SearchRunnable when no remote lookup is needed, and by onClearClick. Leaving
     * Custom mode restores the Default list and filters it with the term. In Default mode the
     * watcher has already filtered, so only the empty state is refreshed.
     */
    public void onSearch(String term) {
        if (listType == TokenListType.Custom) {
            listType = TokenListType.Default;
            adapter.setListType(listType);

            adapter.getFilter().filter(term);
        }
        updateEmptyState();
    }

    /**
     * Opens an info-only dialog with no confirm action, unlike the dialog in onCoinClicked.
     */
    public void showCoinInfo(Coin coin) {
        if (coin == null)
            return;

        SwapCoinInfoDialogBuilder.DialogBuilder builder = SwapCoinInfoDialogBuilder.builder();
        builder.coin(coin);
        builder.infoOnly(true);
        builder.build().showDialog(getSupportFragmentManager());
    }

    /**
     * Shows either the empty layout or the list, never both, based on the adapter's item count.
     */
    public void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always dismisses the wait dialog. A non-empty URL is kept in openedUrl so later link clicks
     * skip the request.
     */
    @UiThread
    public void openUrl(String url) {
        dismissProgressDialog();
        if (Utils.isEmpty(url))
            return;

        openedUrl = url;

        BrowserUtils.open(this, url, true);
    }

    /**
     * Rebuilds coinList on the main thread: custom coins first, then accepted remote coins that
     * are not banned, then defaultCoin at index 0. It then removes the source-side duplicate and
     * starts balances with the same semaphore. It runs after loadBanList, so containsCoin sees the
     * current banCoins.
     */
    @UiThread
    public void applyCoinList(List<Coin> coins, Semaphore semaphore) {
        coinList.clear();
        List<Coin> customCoins = SwapCustomCoins.getInstance().getCoins(1L);
        if (customCoins != null && customCoins.size() > 0)
            coinList.addAll(customCoins);

        if (coins != null && coins.size() > 0) {
            for (Coin coin : coins) {
                boolean isApply;
                // Remote coins are kept only with chain id 5 or 1 (chosen by GasUtils.useDefaultPriorityFee()) and a
                // non-empty address and name. Rejected coins are only logged.
                if (GasUtils.useDefaultPriorityFee()) {
                    isApply = coin.getChainId() == 5 && !Utils.isEmpty(coin.getAddress()) && !Utils.isEmpty(coin.getName());
                } else {
                    isApply = coin.getChainId() == 1 && !Utils.isEmpty(coin.getAddress()) && !Utils.isEmpty(coin.getName());
                }
                if (isApply && !containsCoin(coin.getAddress())) {
                    coinList.add(coin);
                } else {
                    Log.i("token info", ApiClient2.gson.toJson(coin));
                }
            }
        }
        // Inserting at 0 after the loop puts the default coin ahead of the custom and remote coins
        // until onListLoaded sorts the list.
        coinList.add(0, defaultCoin);
        removeDuplicateCoin();
        loadBalances(semaphore);
    }

    /**
     * Checks the cases in this order: a coin with info opens the info dialog; a custom coin shown
     * by address lookup needs confirmation before it is selected; any other coin is selected at
     * once.
     */
    public void onCoinClicked(Coin coin) {
        if (coin.isInfoAvailable()) {
            showCoinInfo(coin);
        } else if (coin.isCustom() && listType == TokenListType.Custom) {
            SwapCoinInfoDialogBuilder.DialogBuilder builder = SwapCoinInfoDialogBuilder.builder();
            builder.coin(coin);
            builder.infoOnly(false);
            SwapCoinInfoDialog coinDialog = builder.build();
            coinDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    onCoinSelected(coin);
                }
            });
            coinDialog.showDialog(getSupportFragmentManager());
        } else {
            onCoinSelected(coin);
        }

    }

    /**
     * Link span for the fee tip. It opens the cached agreement URL, or first fetches it behind a
     * wait dialog.
     */
    public class CoinLinkSpan extends ClickableSpan {
        public final String displayText;
        public final String keyword;

        public CoinLinkSpan(String keyWord, String content) {
            displayText = content;
            keyword = keyWord;
        }

        @Override
        public void onClick(View widget) {
            // Acts only when the covered text equals the keyword, as setHighlightedText arranges.
            if (!Utils.isEmpty(keyword) && keyword.equals(displayText)) {
                if (!Utils.isEmpty(openedUrl)) {
                    BrowserUtils.open(SwapCoinListActivity.this, openedUrl, true);
                } else {
                    showDefaultWaitDialog();
                    loadRemoteDefault();
                }

            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.new_blue, null));
            ds.bgColor = Color.TRANSPARENT;
        }
    }

    /**
     * A null or empty list is not saved and its version is not stored, so the next run still finds
     * the list stale and downloads it again.
     */
    public void saveTokenList(List<Coin> coins) {
        if (coins == null || coins.size() == 0)
            return;

        SwapTokenListStore.getInstance().saveCoins(listKey, coins, chainId);

        if (tokenListInfo != null && !Utils.isEmpty(tokenListInfo.getTokenVersion()))
            prefs.edit().swapTokenListVersion().put(tokenListInfo.getTokenVersion()).apply();
    }

    /**
     * Follows the same rule as saveTokenList: nothing is saved and no version is stored for a null
     * or empty ban list.
     */
    public void saveBanList(List<Coin> coins) {
        if (coins == null || coins.size() == 0)
            return;

        SwapBanList.getInstance().saveCoins(listKey, coins, chainId);

        if (tokenListInfo != null && !Utils.isEmpty(tokenListInfo.getBanVersion()))
            prefs.edit().swapBanListVersion().put(tokenListInfo.getBanVersion()).apply();
    }

    /**
     * A null semaphore means no ordering is applied. An interrupt is logged and the step goes on.
     */
    public void acquireSemaphore(Semaphore semaphore) {
        if (semaphore != null) {
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // The single permit makes the three loads run one after another
    @Background
    public void loadAll() {
        // The three calls only queue tasks and return at once. Their order comes from the serial
        // queue together with the permit, which loadTokenList hands down to onListLoaded.
        Semaphore semaphore = new Semaphore(1);
        loadTokenListInfo(semaphore);
        loadBanList(semaphore);
        loadTokenList(semaphore);
    }

    /**
     * Accepts null because loadTokenList passes null when there is no token URL.
     */
    public void releaseSemaphore(Semaphore semaphore) {
        if (semaphore != null) {
            semaphore.release();
        }
    }

}
