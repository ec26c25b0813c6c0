/*
 * Shows a coin's or token's transaction history in a pull-to-refresh, paged list and opens the
 * accelerate screen for a transaction. onRefresh and loadMore call the transaction service off the
 * UI thread and pass each page to showResult, which edits the txs list the adapter was built on
 * and updates its loading and no-more-data flags. The first load is posted 300 ms after the views
 * are set up, and a successful return from the accelerate screen (request 102) refreshes again.
 * Server errors are reported as toasts by showError.
 */
package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.accelerate.TxAccelerateModeActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Tx;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_trade_record)
public class TradeRecordFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @FragmentArg
    public Coin coin;
    /**
     * Coin code used in the request path and the empty hint; when not passed, initViews fills it
     * from coin.getCode().
     */
    @FragmentArg
    public String code;

    @ViewById
    public RecyclerView recyclerView;
    @ViewById
    public SwipeRefreshLayout swipeRefreshLayout;

    public Runnable refreshRunnable;
    public Runnable stopRefreshRunnable;

    /**
     * Passed to the adapter's constructor; showResult edits this list and then calls
     * notifyDataSetChanged.
     */
    public List<Tx> txs = new ArrayList<>();
    public TradeRecordAdapter adapter;

    @Override
    @Background
    public void loadMore() {
        adapter.setLoading(true);
        // With nothing loaded there is no last id to page from, so the load ends as an empty page.
        if (txs.size() == 0) {
            showResult(false, null);
            return;
        }

        String coinCode;
        try {
            // Picks the path prefix: a token uses its own code, e.g. "USDT" becomes "usdt/"; BTC
            // uses an empty prefix; any other coin uses its lowercased path code plus a slash.
            if (coin.isToken()) {
                coinCode = code.toLowerCase() + "/";
            } else if (coin.isBtc()) {
                coinCode = "";
            } else {
                coinCode = coin.getCoinPathCode().toLowerCase() + "/";
            }
            List<Tx> moreTxs = ApiClient2.getService(TxService.class)
                    .getTransactions(coinCode, txs.get(txs.size() - 1).getId(), null, null, null);
            showResult(false, moreTxs);
        } catch (RetrofitError e) {
            showError(e);
            e.printStackTrace();
            // A failed call still ends as an empty page, so loading is cleared and paging stops.
            showResult(false, null);
        }
    }

    @Override
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void onRefresh() {
        adapter.setLoading(true);

        String coinCode;
        try {
            if (coin.isToken()) {
                coinCode = code.toLowerCase() + "/";
            } else if (coin.isBtc()) {
                coinCode = "";
            } else {
                coinCode = coin.getCoinPathCode().toLowerCase() + "/";
            }
            List<Tx> results = ApiClient2.getService(TxService.class)
                    .getTransactions(coinCode, null, null, null, null);
            showResult(true, results);
        } catch (RetrofitError e) {
            showError(e);
            e.printStackTrace();
            showResult(true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(stopRefreshRunnable);
        }
    }

    public FeedTxItemView.TradeItemListener itemListener = new FeedTxItemView.TradeItemListener() {
        @Override
        public void onDetailClick(String code) {
            String msg = code;

            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(msg);
            builder.setCancelable(false);
            builder.build().show(getFragmentManager());
        }

        @Override
        public void onAccelerate(String code, String from) {
            openAccelerate(code);
        }
    };

    @Background
    public void openAccelerate(String gotTxCode) {
        TxAccelerateModeActivity_.intentBuilder(this).txHash(gotTxCode).startForResult(102);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread
    public void showResult(boolean isRefresh, List<Tx> results) {
        if (swipeRefreshLayout != null) {

            // A load-more result that arrives while a refresh spinner is showing is dropped, so it
            // cannot append to the list the refresh is about to replace.
            if (swipeRefreshLayout.isRefreshing() && !isRefresh) {
                adapter.setLoading(false);
                return;
            }

            if (isRefresh) {
                swipeRefreshLayout.setRefreshing(false);
                // A refresh replaces the list only when it returned rows; an empty or failed
                // refresh keeps the old rows.
                if (results != null && results.size() != 0) {
                    txs.clear();
                }
            }

            if (results != null) {
                txs.addAll(results);
                adapter.notifyDataSetChanged();
            }

            adapter.setLoading(false);

            // Any empty or null result, whether from refresh or load-more, marks the end of data.
            adapter.setNoMoreData(results == null || results.size() == 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 matches the one passed to startForResult in openAccelerate.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both runnables are created in onCreate so they exist before initViews posts
        // refreshRunnable and before onRefresh posts stopRefreshRunnable.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        };

        stopRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                adapter.setLoading(false);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        };
    }


    @AfterViews
    public void initRefresh() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @AfterViews
    public void initViews() {
        if (code == null) {
            code = coin.getCode();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        adapter = new TradeRecordAdapter(txs, itemListener, code);
        adapter.setLayoutManager(linearLayoutManager);
        adapter.setLoadMoreThreshold(2);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        adapter.setLoadMoreThreshold(2);
        adapter.setOnLoadMoreListener(this);
        adapter.setEmptyView(R.drawable.icon_emptypage_transaction_g, String.format(getString(R.string.trade_record_empty_hint),
                Coin.getSimpleCode(code)), null);
        // Delays the first load by 300 ms; refresh then turns on the spinner and calls onRefresh.
        swipeRefreshLayout.postDelayed(refreshRunnable, 300);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void refresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            adapter.setLoading(true);
            onRefresh();
        }
    }

    @UiThread
    public void showError(RetrofitError error) {
        if (isAdded()) {
            // No response at all counts as a network error; a 404 shows nothing; a 400 that is not
            // a network failure shows the server's message from the error body, falling back to
            // the generic network error; every other status shows the generic text.
            if (error == null || error.getResponse() == null) {
                ToastUtils.showToast(getActivity(), getString(R.string.network_error));
                return;
            }
            if (error.getResponse().code() == 404) {
                return;
            }
            String message;
            if (error.getKind() != RetrofitError.Kind.NETWORK && error.getResponse().code() == 400) {
                ApiError errorObject = error.getBodyAs(ApiError.class);
                if (errorObject.getMessage() != null) {
                    message = errorObject.getMessage();
                } else {
                    message = getString(R.string.network_error);
                }
            } else {
                message = getString(R.string.network_error);
            }
            ToastUtils.showToast(getActivity(), message);
        }
    }
}
