/*
 * Shows a pull-to-refresh list of exchange markets for the coinCode argument and reports a tapped
 * market to an optional listener. The first load starts automatically shortly after the views
 * exist. Each load fetches on a background thread and hands the result back to the UI thread,
 * where the adapter's data, empty state and loading flag are updated.
 */
package com.walletconnect;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.ex.ExMarket;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_ex_market)
public class ExMarketFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @FragmentArg
    public String coinCode;
    @FragmentArg
    public String symbol;
    @ViewById
    public SwipeRefreshLayout swipeRefreshLayout;
    @ViewById
    public RecyclerView recyclerView;

    public ExMarketAdapter adapter;
    public OnMarketSelectedListener marketListener;

    @AfterViews
    public void initViews() {
        // The recycler setup must run first, because the delayed refresh posted by
        // setupSwipeRefresh dereferences adapter.
        setupRecyclerView();
        setupSwipeRefresh();
    }

    public final void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(
                getResources().getIntArray(R.array.material_colors));
        // After 400 ms the spinner and the adapter loading flag are switched on by hand and
        // onRefresh is called, since setRefreshing does not fire the listener itself.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                adapter.setLoading(true);
                onRefresh();
            }
        }, 400L);
    }

    public final void setupRecyclerView() {
        // The adapter is created once and reused if the view is rebuilt, so loaded markets
        // survive; the layout manager and scroll listener are attached anew to each recycler view.
        if (adapter == null) {
            adapter = new ExMarketAdapter(symbol, new ExMarketAdapter.OnMarketClickListener() {
                @Override
                public void onMarketClick(ExMarket market) {
                    if (marketListener == null) return;
                    marketListener.onMarketSelected(market);
                }
            });
            adapter.setEmptyState(R.drawable.icon_detailed_emptypage_t_b,
                    getString(R.string.exchange_no_trades), null);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter.attachLayoutManager(layoutManager);
        adapter.setLayoutMode(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
    }

    @Override
    public void onRefresh() {
        // The empty state is hidden for the duration of the load; onMarketsLoaded decides whether
        // to show it again.
        adapter.setShowEmpty(false);
        loadMarkets(true);
    }

    @Background
    public void loadMarkets(boolean isRefresh) {
        try {
            ArrayList<ExMarket> markets = ApiClient2.getService(ExchangeApi.class).getMarketsByType(coinCode);
            if (markets != null) {
                onMarketsLoaded(isRefresh, markets);
            } else {
                onMarketsLoaded(isRefresh, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onMarketsLoaded(isRefresh, null);
        }
    }

    public interface OnMarketSelectedListener {
        void onMarketSelected(ExMarket market);
    }

    @UiThread
    public void onMarketsLoaded(boolean isRefresh, List<ExMarket> markets) {
        // On refresh, a non-empty result replaces the data; an empty or failed one keeps the old
        // rows and shows the empty state only when there are none.
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
            if (markets != null && markets.size() > 0) {
                adapter.setData(markets);
            } else {
                if (adapter.getData() == null || adapter.getData().size() == 0) {
                    adapter.setShowEmpty(true);
                }
            }
        } else {
            // Otherwise new markets are appended to the current list, and an empty or failed page
            // shows the empty state.
            if (markets != null && markets.size() > 0) {
                List<ExMarket> currentMarkets = adapter.getData();
                if (currentMarkets != null) {
                    currentMarkets.addAll(markets);
                    adapter.setData(currentMarkets);
                }
            } else {
                adapter.setShowEmpty(true);
            }
        }
        // Runs on every path so the adapter does not stay in its loading state.
        adapter.setLoading(false);
    }
}
