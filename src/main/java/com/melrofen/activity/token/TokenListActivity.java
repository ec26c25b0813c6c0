/*
 * Lists tokens for the current theme's parent coin, either through listTokens (Normal mode) or
 * searchTokens with a keyword (Search mode). Rows can be picked, followed, unfollowed or have
 * their contract address copied. User actions on the UI thread start @Background network calls,
 * whose @UiThread result handlers change the shared tokens list and push it to the adapter with
 * setTokens. Paging uses the last row's sortNum as the cursor, while a refresh starts from a null
 * cursor. On leaving, the screen returns the picked token under INTENT_TOKEN_INFO and uses
 * RESULT_TOKENS_CHANGED whenever dataChanged was set.
 */
package com.melrofen.activity.token;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.walletconnect.ToastUtils;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ApiClient2;
import com.walletconnect.TokenListAdapter;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.LoadingDialog;
import com.walletconnect.ClipboardHelper;
import com.walletconnect.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_token_list)
public class TokenListActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener
        , TokenListAdapter.TokenRowListener {

    /**
     * Extra key under which finishWithToken returns the chosen token in the result intent.
     */
    public static String INTENT_TOKEN_INFO = "intent_token_info";
    /** The result when tokens were followed or unfollowed here. */
    public static final int RESULT_TOKENS_CHANGED = RESULT_FIRST_USER;

    @ViewById
    public SwipeRefreshLayout swipeRefresh;

    @ViewById
    public RecyclerView recyclerView;

    @ViewById
    public Toolbar tb;

    @ViewById
    public TextView tvTitle, tvSearch;

    @ViewById
    public EditText etSearch;

    @ViewById
    public LinearLayout llSearch;

    @ViewById
    public Button btnClear;

    @SystemService
    public InputMethodManager imm;

    @Pref
    public AppPreferences_ appPreferences;

    public TokenListAdapter tokenListAdapter;
    /**
     * Rows the adapter shows; changes are followed by tokenListAdapter.setTokens(tokens, mode). Positions
     * given to the row callbacks index into this list.
     */
    public List<TokenService.TokenInfo> tokens = new ArrayList<>();

    /**
     * Holds the Normal-mode rows while Search mode is active; setMode copies them in on entering
     * Search and back into tokens on leaving it.
     */
    public List<TokenService.TokenInfo> savedTokens = new ArrayList<>();

    /**
     * Chooses the load endpoint and is passed to the adapter on each setTokens call.
     */
    public ActivityType mode = ActivityType.Normal;

    /**
     * Search text sent to searchTokens; setMode(Normal) resets it to null, and only onSearchClick
     * in Search mode with non-empty text assigns it.
     */
    public String keyword = null;
    /**
     * Shown before each follow or unfollow request and closed in that request's finally block
     * through dismissLoading.
     */
    public LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * Set after any successful follow or unfollow; it switches the result code to RESULT_TOKENS_CHANGED.
     */
    public boolean dataChanged = false;

    @AfterViews
    public void initViews() {
        if (tb != null) {
            tb.setTitle("");
            setSupportActionBar(tb);
            getSupportActionBar().setElevation(0);
        }
        setupAdapter();
    }

    @AfterViews
    public void initSwipeRefresh() {
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Builds the adapter over tokens, attaches its scroll listener for paging, schedules the first
     * load and wires the search field; it must run after the views are bound.
     */
    public void setupAdapter() {
        tokenListAdapter = new TokenListAdapter(tokens, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        tokenListAdapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(tokenListAdapter);
        recyclerView.addOnScrollListener(tokenListAdapter.scrollListener);
        tokenListAdapter.setMode(BaseListAdapter.MODE_PAGED);

        // Deferred by 200 ms. The first load runs only when tokenListAdapter.isLoading() is false, and the
        // listener is attached after that check.
        swipeRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!tokenListAdapter.isLoading()) {
                    refresh();
                }

                tokenListAdapter.setOnLoadMoreListener(TokenListActivity.this);
            }
        }, 200);

        etSearch.addTextChangedListener(searchWatcher);
        // Applies the starting mode, Normal by default, which shows the title, hides the search
        // bar and pushes an empty list to the adapter.
        setMode(mode);

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled only on key down, in Search mode, with non-empty text;
                // returning false otherwise lets the field process the key.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mode == ActivityType.Search && etSearch.getText().toString().length() > 0) {
                        onSearchClick();

                        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

                        return true;
                    }
                }

                return false;
            }
        });
    }

    @UiThread
    public void refreshItem(int pos) {
        tokenListAdapter.notifyItemChanged(pos);
    }

    @Background
    public void followToken(TokenService.TokenInfo item, int pos, boolean finishAfterDone) {
        try {
            onFollowResult(ApiClient2.getService(TokenService.class).updateToken(
                    currentTheme.getCoin().getParentCode().toLowerCase(),
                    item.getCode().toLowerCase(),
                    item.getCode().toLowerCase()).isSuccess(), pos, finishAfterDone);
        } catch (RetrofitError e) {
            e.printStackTrace();
            refreshItem(pos);
        } finally {
            dismissLoading();
        }
    }

    @UiThread
    public void onFollowResult(boolean result, int pos, boolean finishAfterDone) {
        if (result) {
            dataChanged = true;
            ToastUtils.show(this, getString(R.string.token_search_follow) + " "
                    + getString(R.string.token_unfollow_success));

            tokens.get(pos).setAdd(true);
            tokenListAdapter.notifyItemChanged(pos);

            if (finishAfterDone) {
                swipeRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishWithToken(tokens.get(pos));
                    }
                }, 1000);
            }
        } else {
            refreshItem(pos);
            ToastUtils.show(this, getString(R.string.token_search_follow) + getString(R.string.token_unfollow_failure));
        }
    }

    @UiThread
    public void dismissLoading() {
        if (loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    @Background
    public void unfollowToken(int pos) {
        try {
            onUnfollowResult(ApiClient2.getService(TokenService.class).deleteToken(
                    currentTheme.getCoin().getParentCode().toLowerCase(),
                    tokens.get(pos).getCode().toLowerCase()).isSuccess(), pos);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onUnfollowResult(false, pos);
        } finally {
            dismissLoading();
        }
    }

    @UiThread
    public void onUnfollowResult(boolean result, int pos) {
        if (result) {
            dataChanged = true;
            ToastUtils.show(this, getString(R.string.token_unfollow) + getString(R.string.token_unfollow_success));

            tokens.remove(pos);
            tokenListAdapter.setTokens(tokens, mode);
        } else {
            ToastUtils.show(this, getString(R.string.token_unfollow) + getString(R.string.token_unfollow_failure));
        }
    }

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field hides the clear button, because setClearVisible(true) means gone;
            // typed text shows it.
            setClearVisible(etSearch.getText().toString().isEmpty());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @UiThread
    public void onTokensLoaded(boolean refresh, List<TokenService.TokenInfo> list) {
        if (swipeRefresh.isRefreshing() && !refresh) {
            return;
        }

        // A refresh with a non-null list replaces the rows; a null list, meaning a failed request,
        // keeps the current rows on screen.
        if (refresh) {
            swipeRefresh.setRefreshing(false);

            if (list != null && list.size() >= 0) {
                tokens.clear();
            }
        }


        if (list != null) {
            tokens.addAll(list);
            tokenListAdapter.setTokens(tokens, mode);
        }

        // Normal mode shows an empty view with no image or text, while Search mode shows the
        // search-empty image and prompt.
        if (mode == ActivityType.Normal) {
            tokenListAdapter.setEmptyView(0, null, null);
        } else {
            tokenListAdapter.setEmptyView(R.drawable.icon_emptypage_search_g, getString(R.string.token_search_empty_start), null);
        }

        tokenListAdapter.setLoading(false);
        // Null or empty marks the end of paging. Example: a refresh returning 20 rows leaves
        // paging open, and a next page returning 0 rows sets noMoreData.
        tokenListAdapter.setNoMoreData(list == null || list.size() == 0);
    }

    @Background
    @Override
    public void loadMore() {
        tokenListAdapter.setLoading(true);

        if (tokens.size() == 0) {
            onTokensLoaded(false, null);

            return;
        }

        try {
            List<TokenService.TokenInfo> data;

            if (mode == ActivityType.Normal) {
                data = ApiClient2.getService(TokenService.class).listTokens(
                        currentTheme.getCoin().getParentCode().toLowerCase(), tokens.get(tokens.size() - 1).getSortNum());
            } else {
                data = ApiClient2.getService(TokenService.class).searchTokens(
                        currentTheme.getCoin().getParentCode().toLowerCase(), keyword, tokens.get(tokens.size() - 1).getSortNum());
            }

            onTokensLoaded(false, data);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onTokensLoaded(false, null);
        }
    }

    @Background
    @Override
    public void onRefresh() {
        tokenListAdapter.setLoading(true);

        try {
            List<TokenService.TokenInfo> data;

            if (mode == ActivityType.Normal) {
                data = ApiClient2.getService(TokenService.class).listTokens(
                        currentTheme.getCoin().getParentCode().toLowerCase(), null);
            } else {
                data = ApiClient2.getService(TokenService.class).searchTokens(
                        currentTheme.getCoin().getParentCode().toLowerCase(), keyword, null);
            }

            onTokensLoaded(true, data);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onTokensLoaded(true, null);
        }

        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Click
    public void onClearClick() {
        if (etSearch != null) {
            etSearch.setText("");
        }
    }

    @Click
    public void onSearchClick() {
        if (mode == ActivityType.Normal) {
            setMode(ActivityType.Search);
        } else {
            if (etSearch.getText().toString().isEmpty()) {
                return;
            }

            keyword = etSearch.getText().toString();
        }

        refresh();
    }

    @UiThread
    public void refresh() {
        swipeRefresh.setRefreshing(true);
        tokenListAdapter.setLoading(true);

        onRefresh();
    }

    @Click
    public void onBackClick() {
        if (mode == ActivityType.Search) {
            setMode(ActivityType.Normal);
            refresh();
        } else {
            if (dataChanged) {
                setResult(RESULT_TOKENS_CHANGED);
            }

            finish();
        }
    }

    /**
     * A protected token returns without finishing. Otherwise the launching intent is reused as the
     * result data, with the token added.
     */
    public void finishWithToken(TokenService.TokenInfo item) {
        if (isProtectedToken(item)) {
            return;
        }

        final Intent intent = getIntent();
        intent.putExtra(INTENT_TOKEN_INFO, item);

        setResult(dataChanged ? RESULT_TOKENS_CHANGED : RESULT_OK, intent);
        finish();
    }

    /**
     * True only when the current coin is ERC20 and the token's code or show code equals the stored
     * currentCoin preference; an absent preference is compared as "".
     */
    public boolean isProtectedToken(final TokenService.TokenInfo item) {
        return currentTheme.getCoin().isERC20Coin() &&
                (item.getCode().equals(appPreferences.currentCoin().getOr(""))
                        || item.getShowCode().equals(appPreferences.currentCoin().getOr("")));
    }

    /**
     * Moves rows between tokens and savedTokens. Entering Search saves tokens into savedTokens and
     * then empties tokens. Entering Normal copies savedTokens back into tokens and then empties
     * savedTokens. It also toggles the title, the search bar and the keyboard.
     */
    public void setMode(ActivityType type) {
        mode = type;
        List<TokenService.TokenInfo> temp;

        if (mode == ActivityType.Normal) {
            tvTitle.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);

            etSearch.setText("");
            tvSearch.setText("");
            keyword = null;
            tvSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_search_black_24dp));
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

            tokens.clear();
            tokens.addAll(savedTokens);
            temp = savedTokens;
        } else {
            tvTitle.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);

            tvSearch.setText(R.string.token_search);
            tvSearch.setBackgroundDrawable(null);

            etSearch.requestFocus();
            imm.showSoftInput(etSearch, 0);

            savedTokens.clear();
            savedTokens.addAll(tokens);
            temp = tokens;
        }

        // temp points to the list just copied from, so each switch leaves exactly one of the two
        // lists holding the saved rows.
        temp.clear();
        tokenListAdapter.setTokens(tokens, mode);
    }

    @Override
    public void onTokenClick(int pos) {
        TokenService.TokenInfo item = tokens.get(pos);

        if (item.isAdd() || mode == ActivityType.Normal) {
            finishWithToken(item);
        } else {
            if (!item.isAdd()) {
                loadingDialog.show(getSupportFragmentManager());
                followToken(item, pos, true);
            }
        }
    }

    @Override
    public void onFollowClick(int pos) {
        if (mode == ActivityType.Search) {
            if (tokens.get(pos) != null && !tokens.get(pos).isAdd()) {
                loadingDialog.show(getSupportFragmentManager());
                followToken(tokens.get(pos), pos, false);
            }
        }
    }

    @Override
    public void onContractClick(int pos) {
        if (tokens != null && tokens.size() > 0) {
            if (tokens.get(pos) != null) {
                // Copies the contract address and warns to check it before use.
                ClipboardHelper.copy(tokens.get(pos).getContractAddress());
                ToastUtils.showMessage(this, getString(R.string.token_contract_address_copy_warming_info, tokens.get(pos).getContractAddress()));
            }
        }
    }

    @Override
    public void onUnfollowClick(int pos) {
        if (tokens != null) {
            if (pos < tokens.size()) {
                if (isProtectedToken(tokens.get(pos))) {
                    ToastUtils.show(this, getString(R.string.token_unfollow_error));

                    return;
                }

                loadingDialog.show(getSupportFragmentManager());
                unfollowToken(pos);
            }
        }
    }

    /**
     * The argument means hide, so true sets GONE and false sets VISIBLE.
     */
    public void setClearVisible(boolean isGone) {
        btnClear.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    /**
     * The two list modes, each carrying an int exposed by getValue.
     */
    public enum ActivityType {
        Normal(0),
        Search(1);

        private int value;

        ActivityType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
