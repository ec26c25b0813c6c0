package com.walletconnect;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.fragment.multsend.MultSendFragment;
import com.melrofen.model.batchtx.BatchTxsCoin;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.coin.CoinTab;
import com.melrofen.model.exception.BatchTxCoinsException;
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
 * Picks the coin to send in a batch: one tab a chain batch sending works on, the chain's coins
 * held under it (searchable), the coin now chosen (batchTxsCoin) marked. The pick goes back as
 * switch_coin_detail.
 */
@EActivity(R.layout.activity_switch_coin)
public class BatchTxsCoinsActivity extends BaseDialogActivity {
    @Extra
    public BatchTxsCoin batchTxsCoin;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.v_main_coins)
    public LinearLayout tabsLayout;
    @ViewById(R.id.et_search)
    public EditText searchEdit;
    @ViewById(R.id.btn_clear)
    public Button clearButton;
    @SystemService
    public InputMethodManager inputMethodManager;

    public final List<CoinTab> coinTabs = new ArrayList<>();
    public final List<CoinDetail> coins = new ArrayList<>();
    public final CoinAdapter adapter = new CoinAdapter();
    public CoinTab selectedTab;
    public Integer lastId;
    public boolean hasMore;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (hasMore && dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    hasMore = false;
                    loadMore();
                }
            }
        });
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCoins(true);
            }
        });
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
                filterCoins(s.toString().trim());
            }
        });
        clearButton.setVisibility(View.GONE);
        refresher.setRefreshing(true);
        loadTabs();
    }

    @Background
    public void loadTabs() {
        try {
            showTabs(new ArrayList<>(BatchTxCoins.getInstance().getCoinTabs()));
        } catch (BatchTxCoinsException e) {
            e.printStackTrace();
            stopRefreshing();
            showEmpty();
        }
    }

    /**
     * One tab a chain; the tab of the coin now chosen is selected first.
     */
    @UiThread
    public void showTabs(List<CoinTab> tabs) {
        coinTabs.clear();
        coinTabs.addAll(tabs);
        tabsLayout.removeAllViews();
        CoinTab first = tabs.isEmpty() ? null : tabs.get(0);
        for (final CoinTab tab : tabs) {
            TextView tabView = new TextView(this);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tabView.setPadding(padding, padding, padding, padding);
            tabView.setText(Utils.isEmpty(tab.getName()) ? CoinHelper.getSimpleCode(tab.getCoinCode()) : tab.getName());
            tabView.setTag(tab);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
            tabsLayout.addView(tabView);
            String current = batchTxsCoin == null ? null : batchTxsCoin.getCoinCode();
            if (current != null && current.equalsIgnoreCase(tab.getCoinCode())) {
                first = tab;
            }
        }
        if (first == null) {
            stopRefreshing();
            showEmpty();
        } else {
            selectTab(first);
        }
    }

    @UiThread
    public void selectTab(CoinTab tab) {
        selectedTab = tab;
        // a next page waits for this tab's first page, so it is never asked after another tab's lastId
        hasMore = false;
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            TextView tabView = (TextView) tabsLayout.getChildAt(i);
            tabView.setTypeface(null, tabView.getTag() == tab ? Typeface.BOLD : Typeface.NORMAL);
        }
        refresher.setRefreshing(true);
        loadCoins(true);
    }

    /**
     * A chain batch sending no longer works on leaves the tabs.
     */
    @UiThread
    public void removeTab(CoinTab deletedCoinTab) {
        coinTabs.remove(deletedCoinTab);
        showTabs(new ArrayList<>(coinTabs));
    }

    /**
     * The coins held on the selected chain; firstLoad starts over from the first page.
     */
    @Background
    public void loadCoins(boolean firstLoad) {
        CoinTab tab = selectedTab;
        if (tab == null) {
            stopRefreshing();
            return;
        }
        if (!BatchTxCoins.getInstance().isSupported(tab.getCoinCode())) {
            removeTab(tab);
            return;
        }
        try {
            String code = tab.getCoinCode();
            String address = CoinAddressChecker.getStoredAddress(code);
            List<CoinDetail> list = ApiClient2.getService(CoinService.class).getCoins(code, firstLoad ? null : lastId,
                    Utils.isEmpty(address) ? MultSendFragment.loadUserAddress(code) : address, null);
            showCoins(tab, firstLoad, list == null ? new ArrayList<CoinDetail>() : list);
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @Background
    public void loadMore() {
        loadCoins(false);
    }

    /**
     * A page loaded for a tab no longer selected is dropped.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCoins(CoinTab tab, boolean firstLoad, List<CoinDetail> coinDetails) {
        if (tab != selectedTab) {
            return;
        }
        stopRefreshing();
        if (firstLoad) {
            coins.clear();
        }
        coins.addAll(coinDetails);
        hasMore = !coinDetails.isEmpty();
        if (!coinDetails.isEmpty()) {
            // rows without an id end the paging
            lastId = coinDetails.get(coinDetails.size() - 1).getId();
            hasMore = lastId != null;
        }
        if (coins.isEmpty()) {
            showEmpty();
        }
        filterCoins(searchEdit.getText().toString().trim());
    }

    @UiThread
    public void filterCoins(String keyword) {
        String key = keyword == null ? "" : keyword.toLowerCase();
        List<CoinDetail> rows = new ArrayList<>();
        for (CoinDetail coin : coins) {
            String code = coin.getDisplayName() == null ? "" : coin.getDisplayName().toLowerCase();
            String name = coin.getName() == null ? "" : coin.getName().toLowerCase();
            if (key.isEmpty() || code.contains(key) || name.contains(key)) {
                rows.add(coin);
            }
        }
        adapter.setRows(rows);
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showEmpty() {
        adapter.setRows(new ArrayList<CoinDetail>());
    }

    @Click(R.id.btn_clear)
    public void onClearClicked() {
        searchEdit.setText("");
    }

    public void onCoinClicked(CoinDetail coin) {
        BatchTxsCoin picked = new BatchTxsCoin(coin.getCode(), coin.getDisplayName(), coin.getDecimal(), coin.getContractAddress());
        Intent data = new Intent();
        data.putExtra("switch_coin_detail", picked);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public class CoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<CoinDetail> rows = new ArrayList<>();

        public void setRows(List<CoinDetail> list) {
            rows.clear();
            rows.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return rows.size();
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
            final CoinDetail coin = rows.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(coin.getDisplayName() + "\n" + (coin.getName() == null ? "" : coin.getName()));
            boolean current = batchTxsCoin != null && coin.getCode() != null && coin.getCode().equals(batchTxsCoin.getCoinCode());
            row.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCoinClicked(coin);
                }
            });
        }
    }
}
