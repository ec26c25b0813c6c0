package com.melrofen.activity.coin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.melrofen.R;
import com.melrofen.activity.rpc.AddCustomCoinActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.coin.CoinDetail;
import com.walletconnect.ApiClient2;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.CoinApi;
import com.walletconnect.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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
 * Every coin the app supports, with the ones the user follows (shown on the home page) marked; a
 * tap follows or unfollows (Type.Follow) or switches the home page to the coin (Type.Switch,
 * handed back as CHANGE_COIN_CODE). Coins can be searched, and a custom coin added.
 */
@EActivity(R.layout.activity_coin_switch_follow)
public class CoinSwitchFollowActivity extends BaseDialogActivity {
    public static final int REQUEST_CUSTOM_COIN = 7401;

    public enum Type {
        Follow,
        Switch
    }

    @Extra
    public Type mType = Type.Follow;
    @Extra
    public String currentCoinCode;

    @Pref
    public AppPreferences_ prefs;
    @SystemService
    public InputMethodManager inputMethodManager;

    @ViewById(R.id.abl)
    public AppBarLayout appBarLayout;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv_normal)
    public RecyclerView rvNormal;
    @ViewById(R.id.rv_search)
    public RecyclerView rvSearch;
    @ViewById(R.id.refresher_normal)
    public SwipeRefreshLayout refresherNormal;
    @ViewById(R.id.refresher_search)
    public SwipeRefreshLayout refresherSearch;
    @ViewById(R.id.et_search)
    public EditText etSearch;
    @ViewById(R.id.tv_cancel)
    public TextView tvCancel;
    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.tv_search)
    public TextView tvSearch;
    @ViewById(R.id.btn_clear)
    public Button btnClear;
    @ViewById(R.id.fl_search)
    public FrameLayout flSearch;
    @ViewById(R.id.ll_search)
    public LinearLayout llSearch;
    @ViewById(R.id.v_add_custom_coin)
    public LinearLayout vAddCustomCoin;

    public final List<CoinDetail> systemCoins = new ArrayList<>();
    public final Set<String> followed = new LinkedHashSet<>();
    public final CoinAdapter normalAdapter = new CoinAdapter();
    public final CoinAdapter searchAdapter = new CoinAdapter();
    public boolean searching;
    public boolean changed;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        rvNormal.setLayoutManager(new LinearLayoutManager(this));
        rvNormal.setAdapter(normalAdapter);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(searchAdapter);
        refresherNormal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCoins(true);
            }
        });
        refresherSearch.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchCoins(true, etSearch.getText().toString().trim());
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (searching) {
                    searchCoins(true, s.toString().trim());
                }
            }
        });
        vAddCustomCoin.setVisibility(mType == Type.Follow ? View.VISIBLE : View.GONE);
        refreshViews();
        refresherNormal.setRefreshing(true);
        loadCoins(true);
    }

    /**
     * The search list replaces the coin list while searching.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshViews() {
        llSearch.setVisibility(searching ? View.VISIBLE : View.GONE);
        refresherSearch.setVisibility(searching ? View.VISIBLE : View.GONE);
        refresherNormal.setVisibility(searching ? View.GONE : View.VISIBLE);
        flSearch.setVisibility(searching ? View.GONE : View.VISIBLE);
        btnClear.setVisibility(etSearch.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The supported coins and the user's own.
     */
    @Background
    public void loadCoins(boolean refresh) {
        try {
            CoinApi api = ApiClient2.getService(CoinApi.class);
            List<CoinDetail> all = api.getSystemCoins();
            List<CoinDetail> mine = api.getMyCoins();
            synchronized (systemCoins) {
                systemCoins.clear();
                if (all != null) {
                    systemCoins.addAll(all);
                }
                followed.clear();
                if (mine != null) {
                    for (CoinDetail coin : mine) {
                        followed.add(coin.getCode());
                    }
                }
            }
            showCoins(refresh, new ArrayList<>(systemCoins), false);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showCoins(refresh, new ArrayList<CoinDetail>(), false);
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    /**
     * Coins whose code or name holds the keyword, from the supported ones.
     */
    @Background
    public void searchCoins(boolean refresh, String keyword) {
        String key = keyword == null ? "" : keyword.toLowerCase();
        List<CoinDetail> found = new ArrayList<>();
        synchronized (systemCoins) {
            for (CoinDetail coin : systemCoins) {
                String code = coin.getCode() == null ? "" : coin.getCode().toLowerCase();
                String name = coin.getName() == null ? "" : coin.getName().toLowerCase();
                if (code.contains(key) || name.contains(key)) {
                    found.add(coin);
                }
            }
        }
        showSearchResult(found);
    }

    public void showSearchResult(final List<CoinDetail> coins) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresherSearch.setRefreshing(false);
                searchAdapter.setCoins(coins);
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCoins(boolean refresh, List<CoinDetail> coins, boolean hasMore) {
        refresherNormal.setRefreshing(false);
        if (refresh) {
            normalAdapter.setCoins(coins);
        } else {
            normalAdapter.addCoins(coins);
        }
    }

    public void onCoinClicked(CoinDetail coin) {
        if (mType == Type.Switch) {
            Intent data = new Intent();
            data.putExtra("CHANGE_COIN_CODE", coin.getCode());
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        synchronized (systemCoins) {
            if (followed.contains(coin.getCode())) {
                followed.remove(coin.getCode());
            } else {
                followed.add(coin.getCode());
            }
        }
        normalAdapter.notifyDataSetChanged();
        searchAdapter.notifyDataSetChanged();
        saveFollowed();
    }

    /**
     * The followed coins are the user's coins and the ones the home page shows.
     */
    public void saveFollowed() {
        final String codes;
        synchronized (systemCoins) {
            codes = android.text.TextUtils.join(",", new ArrayList<>(followed));
        }
        showDefaultWaitDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BooleanResult result = ApiClient2.getService(CoinApi.class).saveCoins(codes, codes);
                    changed = changed || (result != null && result.isSuccess());
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(CoinSwitchFollowActivity.this, ApiErrorParser.getErrorMessage(e));
                    loadCoins(true);
                }
                dismissProgressDialog();
            }
        }).start();
    }

    @Click(R.id.fl_search)
    public void onSearchClick() {
        searching = true;
        refreshViews();
        etSearch.requestFocus();
        inputMethodManager.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
        searchCoins(true, etSearch.getText().toString().trim());
    }

    @Click(R.id.tv_cancel)
    public void onCancelClick() {
        searching = false;
        etSearch.setText("");
        inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        refreshViews();
    }

    @Click(R.id.btn_clear)
    public void onClearClick() {
        etSearch.setText("");
    }

    @Click(R.id.v_add_custom_coin)
    public void onAddCustomCoinClick() {
        AddCustomCoinActivity_.intentBuilder(this).startForResult(REQUEST_CUSTOM_COIN);
    }

    @Click(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (searching) {
            onCancelClick();
            return;
        }
        if (changed) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CUSTOM_COIN && resultCode == Activity.RESULT_OK) {
            changed = true;
            loadCoins(true);
        }
    }

    /**
     * One row a coin: code and name, followed ones marked, the current coin in bold.
     */
    public class CoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<CoinDetail> coins = new ArrayList<>();

        public void setCoins(List<CoinDetail> list) {
            coins.clear();
            coins.addAll(list);
            notifyDataSetChanged();
        }

        public void addCoins(List<CoinDetail> list) {
            coins.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return coins.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CoinDetail coin = coins.get(position);
            TextView row = (TextView) holder.itemView;
            final boolean isFollowed;
            synchronized (systemCoins) {
                isFollowed = followed.contains(coin.getCode());
            }
            String mark = mType == Type.Follow && isFollowed ? "\u2713 " : "";
            row.setText(mark + coin.getDisplayName() + "\n" + (coin.getName() == null ? "" : coin.getName()));
            row.setTypeface(null, coin.getCode() != null && coin.getCode().equals(currentCoinCode) ? Typeface.BOLD : Typeface.NORMAL);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCoinClicked(coin);
                }
            });
        }
    }
}
