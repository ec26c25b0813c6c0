package com.walletconnect;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckedTextView;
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
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.coin.CoinDetail;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.api.BackgroundExecutor;

/**
 * The user's coins: every coin the app supports, the chosen ones ticked. A tap adds or removes a
 * coin and saves the choice; the search field filters by code or name. RESULT_OK tells the
 * caller that the choice changed.
 */
@EActivity(R.layout.activity_coin_system_manager)
public class CoinSystemManagerActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.abl)
    public AppBarLayout appBarLayout;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.et_search)
    public EditText searchEdit;
    @ViewById(R.id.tv_cancel)
    public TextView cancelView;
    @ViewById(R.id.btn_clear)
    public Button clearButton;
    @ViewById(R.id.fl_search)
    public FrameLayout searchFrame;
    @ViewById(R.id.ll_search)
    public LinearLayout searchLayout;

    @Pref
    public AppPreferences_ preferences;
    @SystemService
    public InputMethodManager inputMethodManager;

    public final List<CoinDetail> allCoins = new ArrayList<>();
    public final List<CoinDetail> shownCoins = new ArrayList<>();
    public final Set<String> myCoinCodes = new LinkedHashSet<>();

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
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                refreshCoinList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_checked, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final CoinDetail coin = shownCoins.get(position);
                CheckedTextView row = (CheckedTextView) holder.itemView;
                row.setText(CoinHelper.getSimpleCode(coin.getCoinCode()) + "  " + (coin.getName() == null ? "" : coin.getName()));
                row.setChecked(myCoinCodes.contains(coin.getCoinCode()));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleCoin(coin);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return shownCoins.size();
            }
        });
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Background
    @Override
    public void onRefresh() {
        try {
            List<CoinDetail> mine = ApiClient2.getService(CoinApi.class).getMyCoins();
            final Set<String> codes = new LinkedHashSet<>();
            if (mine != null) {
                for (CoinDetail coin : mine) {
                    codes.add(coin.getCoinCode());
                }
            }
            final List<CoinDetail> systemCoins = ApiClient2.getService(CoinApi.class).getSystemCoins();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myCoinCodes.clear();
                    myCoinCodes.addAll(codes);
                    loadCoins(systemCoins);
                }
            });
        } catch (RetrofitError e) {
            e.printStackTrace();
            loadCoins(null);
        }
    }

    @UiThread
    public void loadCoins(List<CoinDetail> coins) {
        refresher.setRefreshing(false);
        if (coins != null) {
            allCoins.clear();
            allCoins.addAll(coins);
        }
        refreshCoinList();
    }

    /** The coins whose code or name holds the search text. */
    @UiThread
    public void refreshCoinList() {
        String query = searchEdit.getText().toString().trim().toLowerCase();
        shownCoins.clear();
        for (CoinDetail coin : allCoins) {
            String code = coin.getCoinCode() == null ? "" : coin.getCoinCode().toLowerCase();
            String name = coin.getName() == null ? "" : coin.getName().toLowerCase();
            if (query.isEmpty() || code.contains(query) || name.contains(query)) {
                shownCoins.add(coin);
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Adds or removes the coin and saves the user's coins; the change is undone if saving fails. */
    public void toggleCoin(final CoinDetail coin) {
        final String code = coin.getCoinCode();
        final boolean added = myCoinCodes.add(code);
        if (!added) {
            myCoinCodes.remove(code);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        final String codes = TextUtils.join(",", myCoinCodes);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean saved;
                try {
                    BooleanResult result = ApiClient2.getService(CoinApi.class).saveCoins(codes, codes);
                    saved = result != null && result.getResult();
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    saved = false;
                }
                final boolean ok = saved;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            setResult(Activity.RESULT_OK);
                        } else {
                            if (added) {
                                myCoinCodes.remove(code);
                            } else {
                                myCoinCodes.add(code);
                            }
                            refreshCoinList();
                            ToastUtils.show(CoinSystemManagerActivity.this, R.string.network_error);
                        }
                    }
                });
            }
        });
    }

    @Click(R.id.fl_search)
    public void openSearch() {
        searchLayout.setVisibility(View.VISIBLE);
        searchEdit.requestFocus();
        inputMethodManager.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    @Click(R.id.tv_cancel)
    public void closeSearch() {
        searchEdit.setText("");
        searchLayout.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    @Click(R.id.btn_clear)
    public void clearSearch() {
        searchEdit.setText("");
    }
}
