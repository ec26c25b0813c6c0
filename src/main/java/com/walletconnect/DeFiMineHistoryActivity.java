package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.dapp.Dapp;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 发现-历史访问记录页
 *
 */
@EActivity(R.layout.activity_defi_mine_history)
public class DeFiMineHistoryActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public SwipeRefreshLayout refreshLayout;
    @ViewById
    public RecyclerView recyclerView;

    /**
     * 历史记录adapter
     */
    public DappHistoryAdapter adapter;
    /**
     * Signs in the dapp's coin account, when that coin needs it, before a dapp opens.
     */
    public AccountLoginFlow accountLoginFlow;

    @AfterViews
    public void initViews() {
        setupToolbar();
        accountLoginFlow = new AccountLoginFlow(this);

        // An existing adapter is kept, so its items and empty view persist.
        if(adapter == null) {
            adapter = new DappHistoryAdapter(new DAppItemListener(this));
            adapter.setEmptyView(R.drawable.icon_markets_empty, getString(R.string.my_invitation_rank_my_empty), null);
        }
        // The adapter and the list share one layout manager instance.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter.setLayoutManager(manager);
        adapter.setMode(2);
        adapter.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        setupRefresh();
    }

    /**
     * A refresh fetches from the start with a null lastId. Load-more pages after the last item's
     * id. With no items, load-more stops paging without a request.
     */
    @Background
    public void loadDapps(boolean isRefresh) {
        ArrayList<Dapp> dapps = new ArrayList<>();
        Integer lastId = null;
        try {

            if (!isRefresh) {
                List<Dapp> list = adapter.getItems();
                if(list != null && list.size() > 0) {
                    lastId = list.get(list.size() - 1).getId();
                } else {
                    showLoadFailed();
                    return;
                }
            }
            dapps = ApiClient2.getService(DappService.class).getHistory(lastId);
            onDappsLoaded(isRefresh, dapps);
        } catch (RetrofitError e) {
            // On failure an empty list is passed on. A refresh then clears the list, and either
            // path marks no more pages and stops loading.
            onDappsLoaded(isRefresh, dapps);
            e.printStackTrace();
            // Errors without a response, and 403 responses, show no toast.
            if (e.getResponse() != null && e.getResponse().code() != 403) {
                ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
            }
        }
    }

    @Background
    public void deleteHistoryItem(Dapp dapp) {
        try {
            // The item is removed only when the server reports success. The wait dialog closes on
            // every path.
            if(ApiClient2.getService(DappService.class).deleteHistory(dapp.getId()).isSuccess()) {
                removeDappItem(dapp);
            }
            dismissProgressDialog();
        } catch(RetrofitError e) {
            dismissProgressDialog();
        }
    }

    @Background
    public void clearAllHistory() {
        try {
            // The result is ignored. showRefreshing reloads from the first page to show the
            // server's state.
            ApiClient2.getService(DappService.class).clearHistory(null);
            showRefreshing();
            dismissProgressDialog();
        } catch(RetrofitError e) {
            dismissProgressDialog();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onDappsLoaded(boolean isRefresh, ArrayList<Dapp> dapps) {
        // A null refresh layout means the views are gone, so results are dropped.
        if (refreshLayout == null)
            return;

        if (isRefresh) {
            refreshLayout.setRefreshing(false);
            adapter.updateItems(dapps);

            if (dapps == null || dapps.size() == 0)
                adapter.setNoMoreData(true);
        } else {
            if (dapps != null && dapps.size() > 0) {
                List<Dapp> list = adapter.getItems();
                if(list != null) {
                    list.addAll(dapps);
                    adapter.updateItems(list);
                }
            } else {
                adapter.setNoMoreData(true);
            }
        }
        adapter.setLoading(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showLoadFailed() {
        if(refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            adapter.setNoMoreData(true);
            adapter.setLoading(false);
        }
    }

    @Click
    public void onClearClick() {
        // The confirmation appears only when there are items to clear.
        if(adapter != null && adapter.getItems() != null && adapter.getItems().size() != 0) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(R.string.dapp_browser_clear_search_history_record);
            builder.positiveText(getString(R.string.ok));
            builder.negativeText(getString(R.string.cancel));
            ConfirmDialog dialog = builder.build();
            dialog.setDismissible(false);
            dialog.setOnConfirmListener(new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clearAllHistory();
                        }
                    }, 400);
                }
            });
            dialog.show(getSupportFragmentManager());
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showRefreshing() {
        if (refreshLayout == null)
            return;

        if (!refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(true);
        adapter.setLoading(true);
        onRefresh();
    }

    @Override
    public void loadMore() {
        loadDapps(false);
    }

    /**
     * Pull-to-refresh entry. It clears the no-more flag first so paging can resume, then reloads
     * from the first page.
     */
    @Override
    public void onRefresh() {
        adapter.setNoMoreData(false);
        loadDapps(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    /**
     * A risk check that could not be made is not repeated: after a short pause the dapp opens.
     */
    public void scheduleRetry(Runnable retry) {
        new Handler().postDelayed(retry, 400L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (accountLoginFlow != null && accountLoginFlow.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void removeDappItem(Dapp dapp) {
        adapter.removeItem(dapp);
    }

    public final void setupRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
            // The first load starts 400 ms after setup, through showRefreshing.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRefreshing();
                }
            }, 400L);
        } else {
            onRefresh();
        }
    }

    public final void setupToolbar() {
        if (toolbar != null) {
            // An empty title keeps the toolbar free of title text.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }
    }
}
