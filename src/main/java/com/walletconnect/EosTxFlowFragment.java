/*
 * Shows an account's EOS action history in a swipe-to-refresh list with paged loading. Once the
 * views exist, setupList builds the adapter over displayedTransactions and posts a first refresh
 * 300 ms later. onRefresh and loadMore fetch on a background thread and hand their results to
 * onTransactionsLoaded on the UI thread. transactions accumulates every fetched trace, while
 * displayedTransactions is the list instance given to the adapter, so it is cleared and refilled
 * in place with one entry per transaction id rather than replaced.
 */
package com.walletconnect;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.EosActionTrace;
import com.melrofen.model.EosTxList;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_eos_tx_flow)
public class EosTxFlowFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {

    @FragmentArg
    public Coin coin = Coin.EOSM;

    @ViewById
    public RecyclerView txList;
    @ViewById
    public SwipeRefreshLayout refresher;

    public TradeTraceAdapter adapter;

    public Runnable refreshRunnable;

    public List<EosActionTrace> transactions = new ArrayList<>();
    public List<EosActionTrace> displayedTransactions = new ArrayList<>();
    /**
     * Copied into the adapter at construction and pushed again through setTimestamp on each load;
     * only a refresh that returns at least one action updates it.
     */
    public long lastIrreversibleBlock = 0;

    @AfterViews
    public void setupRefresher() {
        refresher.setColorSchemeColors(getResources().getIntArray(
                R.array.material_colors));
        refresher.setOnRefreshListener(this);
    }

    // Keeps only the first trace of each transaction id.
    public final List<EosActionTrace> distinctTransactions() {
        // Quadratic scan that keeps input order: for traces A1, B, A2, where A1 and A2 share an
        // id, the result is A1, B.
        List<EosActionTrace> distinctList = new ArrayList<>();
        for (EosActionTrace trx : transactions) {
            boolean contains = false;
            for (EosActionTrace distinctTrx : distinctList) {
                if (trx.getTxId().equals(distinctTrx.getTxId())) {
                    contains = true;
                    break;
                }
            }

            if (!contains) distinctList.add(trx);
        }

        return distinctList;
    }

    @AfterViews
    public void setupList() {
        // Held in a field so the same runnable can be posted through the refresher; it routes to
        // refreshFromHandler, which shows the spinner before fetching.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                refreshFromHandler();
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new TradeTraceAdapter(displayedTransactions, lastIrreversibleBlock, coin.getCode());
        adapter.setLayoutManager(layoutManager);
        adapter.setMode(2);
        txList.setLayoutManager(layoutManager);
        txList.setAdapter(adapter);
        txList.addOnScrollListener(adapter.scrollListener);
        adapter.setMode(2);
        adapter.setOnLoadMoreListener(this);
        adapter.setEmptyView(
            R.drawable.icon_emptypage_transaction_g,
            String.format(getString(R.string.trade_record_empty_hint), coin.getSimpleCoincode()),
            null);
        // The first load is posted with a 300 ms delay rather than run inline.
        refresher.postDelayed(refreshRunnable, 300);
    }

    @Override
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void onRefresh() {
        try {
            EosTxList list = null;
            List<EosActionTrace> transactions = null;
            // A refresh needs a selected account with a non-empty name; otherwise transactions
            // stays null and onTransactionsLoaded treats the refresh as an empty result.
            if (CoinRegistry.getSelectedAccount(coin.getCode()) != null &&
                    !Utils.isEmpty(CoinRegistry.getSelectedAccount(coin.getCode()).getAccountName())) {
                // loadMore passes the last trace's seq in this last argument instead of null.
                list = ApiClient2.getService(TxService.class).getEosTxList(coin.getCoinPathCode(),
                        CoinRegistry.getSelectedAccount(coin.getCode()).getAccountName(), null);

                if(list != null
                        && list.actions != null
                        && list.actions.size() > 0){
                    transactions = new ArrayList<>();
                    transactions.addAll(list.actions);
                    // The response is reversed before use, so the last element of transactions is
                    // the one whose seq loadMore uses as its cursor.
                    Collections.reverse(transactions);
                    lastIrreversibleBlock = list.lastIrreversibleBlock;
                }
            }

            onTransactionsLoaded(true, transactions);
        } catch (RetrofitError e) {
            e.printStackTrace();
            // A network failure is reported as a reload with no data: the existing rows stay, and
            // the adapter is marked as having no more data.
            onTransactionsLoaded(true, null);
        }

        // This reset is posted even when onTransactionsLoaded has already cleared the spinner,
        // which covers the paths where it returned early.
        if(refresher != null) {
            refresher.post(new Runnable() {
                @Override
                public void run() {
                    refresher.setRefreshing(false);
                    adapter.setLoading(false);
                }
            });
        }
    }

    @Override
    @Background
    public void loadMore() {
        // Paging stops when there is no account name, nothing has been loaded yet, or the last
        // loaded trace has a seq of 0 or less; in that case the adapter is told there is no more
        // data.
        if (CoinRegistry.getSelectedAccount(coin.getCode()) != null
                && !Utils.isEmpty(CoinRegistry.getSelectedAccount(coin.getCode()).getAccountName())
                && transactions.size() > 0
                && transactions.get(transactions.size() - 1).seq > 0) {
            adapter.setLoading(true);
            try {
                EosTxList list = ApiClient2.getService(TxService.class).getEosTxList(coin.getCoinPathCode(),
                        CoinRegistry.getSelectedAccount(coin.getCode()).getAccountName(), transactions.get(transactions.size() - 1).seq);

                if (list != null && list.actions != null && list.actions.size() > 0) {
                    List<EosActionTrace> filtered = new ArrayList<>();
                    filtered.addAll(list.actions);
                    Collections.reverse(filtered);
                    onTransactionsLoaded(false, filtered);
                } else {
                    onTransactionsLoaded(false, null);
                }
            } catch (RetrofitError e) {
                e.printStackTrace();
                onTransactionsLoaded(false, null);
            }
        } else {
            adapter.setLoading(false);
            adapter.setNoMoreData(true);
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshFromHandler() {
        if (refresher != null) {
            refresher.setRefreshing(true);
            adapter.setLoading(true);
            // This runs on the UI thread, but onRefresh is a background method, so the fetch
            // itself still leaves this thread.
            onRefresh();
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread
    public void onTransactionsLoaded(boolean reaload, List<EosActionTrace> ret) {
        // A null refresher means there is no view to update, so the result is dropped.
        if (refresher == null)
            return;

        // While refresher.isRefreshing() is true, a load-more result is dropped and only the loading state is
        // cleared.
        if (refresher.isRefreshing() && !reaload) {
            adapter.setLoading(false);
            return;
        }

        // A reload replaces the lists only when it brought data; an empty or failed reload keeps
        // the current rows.
        if (reaload) {
            refresher.setRefreshing(false);
            if (ret != null && ret.size() != 0) {
                transactions.clear();
                displayedTransactions.clear();
            }
        }

        if (ret != null) {
            // Page example: with transactions [t5, t4] and a page [t4, t3], transactions becomes
            // [t5, t4, t4, t3] and displayedTransactions becomes [t5, t4, t3].
            transactions.addAll(ret);
            displayedTransactions.clear();
            displayedTransactions.addAll(distinctTransactions());
            adapter.setTimestamp(lastIrreversibleBlock);
            adapter.notifyDataSetChanged();
        }

        adapter.setLoading(false);
        // Any null or empty result, from a refresh or from paging, marks the end of the data until
        // a later load returns rows.
        adapter.setNoMoreData(ret == null || ret.size() == 0);
    }
}
