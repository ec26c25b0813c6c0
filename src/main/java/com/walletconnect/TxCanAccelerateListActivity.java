package com.walletconnect;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.accelerate.TxAccelerateModeActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Tx;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The wallet's BTC transactions still waiting for a confirmation, each with a button to speed it
 * up; picking one asks the acceleration fee and then opens the choice of how to accelerate it.
 */
@EActivity(R.layout.activity_tx_can_accelerate_list)
public class TxCanAccelerateListActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    @Pref
    public AppPreferences_ prefs;

    public final List<Tx> txs = new ArrayList<>();
    public boolean loading;
    public boolean noMore;
    private volatile Long pageCursor;
    private boolean refreshQueued;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loading) {
                    refreshQueued = true;
                } else {
                    loading = true;
                    load(true);
                }
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TxCanAccelerateItemView view = AccelerateTxItemView.build(parent.getContext());
                view.setClickedAccelerateListener(new TxCanAccelerateItemView.ClickedAccelerateListener() {
                    @Override
                    public void onAccelerate(Tx item) {
                        showProgress(true);
                        checkAccelerate(item);
                    }
                });
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TxCanAccelerateItemView) holder.itemView).bind(txs.get(position));
            }

            @Override
            public int getItemCount() {
                return txs.size();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!loading && !noMore && dy > 0
                        && layoutManager.findLastVisibleItemPosition() >= txs.size() - 2) {
                    loading = true;
                    loadMore();
                }
            }
        });
        refresher.setRefreshing(true);
        loading = true;
        load(true);
    }

    /** A page of the wallet's BTC transactions; only the unconfirmed ones can be accelerated. */
    @Background
    public void load(boolean refresh) {
        try {
            Long sinceId = refresh ? null : pageCursor;
            List<Tx> page = ApiClient2.getService(TxService.class).getTransactions(Coin.BTC.getCoinPathUrl(), sinceId, null, null, null);
            if (page != null && !page.isEmpty()) {
                pageCursor = page.get(page.size() - 1).getId();
            }
            List<Tx> pending = new ArrayList<>();
            if (page != null) {
                for (Tx tx : page) {
                    if (tx.getConfirmations() == 0) {
                        pending.add(tx);
                    }
                }
            }
            // A null list tells showTxs that no page follows.
            showTxs(!refresh, page == null || page.isEmpty() ? null : pending);
            if (refresh && pending.isEmpty() && (page == null || page.isEmpty())) {
                showNoTxs();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    @Background
    public void loadMore() {
        load(false);
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
        loading = false;
        runQueuedRefresh();
    }

    @UiThread
    public void showNoTxs() {
        ToastUtils.show(this, R.string.tx_accelerate_no_accelerated);
    }

    @UiThread
    public void showTxs(boolean isLoadMore, List<Tx> list) {
        refresher.setRefreshing(false);
        loading = false;
        if (!isLoadMore) {
            txs.clear();
        }
        noMore = list == null;
        if (list != null) {
            txs.addAll(list);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        runQueuedRefresh();
    }

    private void runQueuedRefresh() {
        if (refreshQueued) {
            refreshQueued = false;
            refresher.setRefreshing(true);
            loading = true;
            load(true);
        }
    }

    @UiThread
    public void showProgress(boolean show) {
        if (show) {
            showDefaultWaitDialog();
        } else {
            dismissProgressDialog();
        }
    }

    /** Asks the acceleration fee of tx; when the server offers one, the ways to accelerate it open. */
    @Background
    public void checkAccelerate(Tx tx) {
        try {
            ApiClient2.getService(AccelerateService.class).getAccelerateFeeByHash(tx.getTxHash(), false);
            showProgress(false);
            TxAccelerateModeActivity_.intentBuilder(this).txHash(tx.getTxHash()).start();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showProgress(false);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(TxCanAccelerateListActivity.this, R.string.accelerate_tx_request_fee_error);
                }
            });
        }
    }
}
