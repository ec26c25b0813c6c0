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
import com.melrofen.api.service.UnconfirmedTxStats;
import com.melrofen.model.tx.EvmChainUnconfirmedTx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Unconfirmed transactions of each EVM chain, reloaded on pull. One load runs at a time: the
 * semaphore is taken before the load and given back after the list is shown.
 */
@EActivity(R.layout.activity_network_monitoring)
public class NetworkMonitoringActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout swipeRefreshLayout;

    public final List<EvmChainUnconfirmedTx> chainTxs = new ArrayList<>();
    public final Semaphore loadPermit = new Semaphore(1);

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                EvmChainUnconfirmedTx chain = chainTxs.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(CoinHelper.getSimpleCode(chain.getCoinCode()));
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(chain.getTxs() + "  " + (chain.getGasPrice() == null ? "" : chain.getGasPrice()));
            }

            @Override
            public int getItemCount() {
                return chainTxs.size();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadInBackground();
            }
        });
        refresh();
    }

    @UiThread
    public void refresh() {
        swipeRefreshLayout.setRefreshing(true);
        loadInBackground();
    }

    @Background
    public void loadInBackground() {
        // A load already running shows its own result; this one only ends the spinner.
        if (!loadPermit.tryAcquire()) {
            finishLoading();
            return;
        }
        syncInBackground(loadPermit);
    }

    @Background
    public void syncInBackground(Semaphore semaphore) {
        try {
            showTransactions(true, ApiClient2.getService(UnconfirmedTxStats.class).listEvmChainTxs(), semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showTransactions(false, null, semaphore);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTransactions(boolean success, List<EvmChainUnconfirmedTx> list, Semaphore semaphore) {
        if (success) {
            chainTxs.clear();
            if (list != null) {
                chainTxs.addAll(list);
            }
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        finishLoading();
        releaseInBackground(semaphore);
    }

    @Background
    public void releaseInBackground(Semaphore semaphore) {
        semaphore.release();
    }

    @UiThread
    public void finishLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
