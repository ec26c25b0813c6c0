package com.walletconnect;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.TxAccelerated;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The transactions the user had accelerated (the history of the acceleration orders), refreshed on
 * pull and paged by the id of the last row.
 */
@EActivity(R.layout.activity_tx_accelerated_list)
public class TxAcceleratedListActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public final List<TxAccelerated> txs = new ArrayList<>();
    public boolean loading;
    public boolean noMore;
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
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TxAccelerated tx = txs.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(tx.getTxHash());
                ((TextView) holder.itemView.findViewById(android.R.id.text2))
                        .setText(CoinHelper.getSimpleCode(tx.getCoinCode()) + "  " + tx.getCreatedAt() + "  " + tx.getStatus());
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
                    load(false);
                }
            }
        });
        refresher.setRefreshing(true);
        loading = true;
        load(true);
    }

    @Background
    public void load(boolean refresh) {
        try {
            Long sinceId = refresh || txs.isEmpty() ? null : txs.get(txs.size() - 1).getId();
            showTxs(refresh, ApiClient2.getService(AccelerateService.class).getAcceleratedTxs(sinceId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLoadFailed();
        }
    }

    @UiThread
    public void showTxs(boolean refresh, List<TxAccelerated> list) {
        refresher.setRefreshing(false);
        loading = false;
        if (refresh) {
            txs.clear();
        }
        noMore = list == null || list.isEmpty();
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
    public void showLoadFailed() {
        refresher.setRefreshing(false);
        loading = false;
        runQueuedRefresh();
    }
}
