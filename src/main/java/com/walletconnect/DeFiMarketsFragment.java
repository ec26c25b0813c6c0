/*
 * Shows a paged, pull-to-refresh list of DEX markets for one category, with a sort toggle. After
 * the views are bound, setupList wires the adapter and setupRefresh starts the first load 400 ms
 * later. refreshData (UI thread) calls onRefresh, which runs fetchMarkets(true) on a background
 * thread, and showMarkets applies the result back on the UI thread. The adapter's scroll listener
 * calls loadMore, which runs fetchMarkets(false) with the last loaded item's id as the paging
 * cursor. The fragment and adapter share the list, the loading and no-more-data flags, and
 * sortType.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.markets.DeFiMarketsDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.fragment.markets.MarketsFragment;
import com.melrofen.model.markets.MarketDex;
import com.melrofen.model.markets.MarketDexData;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_defi_markets)
public class DeFiMarketsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @ViewById
    public RecyclerView recyclerView;
    /**
     * Compared against the localized "all" and "hot" strings; any other value is sent to the API
     * unchanged as the category filter.
     */
    @FragmentArg
    public String category;
    @ViewById
    public SwipeRefreshLayout refreshLayout;
    @ViewById
    public ImageView riseIcon;
    @ViewById
    public ImageView fallIcon;

    public DexMarketAdapter adapter;
    /**
     * Cycled by onSortClicked on the UI thread and read by fetchMarkets on the background thread
     * to choose the sort field and order.
     */
    public MarketsFragment.SortType sortType = MarketsFragment.SortType.SupplyValue;

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void finishRefreshing() {
        refreshLayout.setRefreshing(false);
        adapter.setNoMoreData(true);
        adapter.setLoading(false);
    }

    public final void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));

        // The first load goes through refreshData so the spinner and the adapter's loading flag
        // are set before the background fetch starts.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 400L);
    }

    public final void setupList() {
        // The adapter lives on the fragment instance, so rows survive view recreation. The layout
        // manager and listeners below are rebuilt on every call because the views are new each
        // time.
        if (adapter == null) {
            // The first argument is true only when the localization language code does not start
            // with "zh".
            adapter = new DexMarketAdapter(!getString(R.string.localization_language_code).startsWith("zh"),
                    new DexMarketAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(MarketDexData dexData) {
                            DeFiMarketsDetailActivity_.intentBuilder(DeFiMarketsFragment.this).marketDexData(dexData).start();
                        }
                    });
            adapter.setEmptyView(R.drawable.icon_markets_empty, getString(R.string.my_invitation_rank_my_empty), null);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        adapter.setLayoutManager(layoutManager);
        adapter.setLoadMoreThreshold(2);
        adapter.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // This listener, together with the threshold and setOnLoadMoreListener above, is what
        // triggers loadMore as the list nears its end.
        recyclerView.addOnScrollListener(adapter.scrollListener);
    }

    @AfterViews
    public void initViews() {
        setupList();
        setupRefresh();
    }

    @Override
    public void loadMore() {
        fetchMarkets(false);
    }

    @Click
    public void onSortClicked() {
        // After cycling, Rise highlights only the rise icon, Fall highlights only the fall icon,
        // and any other sort grays both. The list is then reloaded from the start because the
        // order has changed.
        sortType = sortType.getNext();
        final int active = ContextCompat.getColor(getContext(), R.color.home_coin_bg);
        final int unselected = ContextCompat.getColor(getContext(), R.color.gray_light);
        switch (sortType) {
            case Rise:
                riseIcon.setColorFilter(active);
                fallIcon.setColorFilter(unselected);
                break;
            case Fall:
                riseIcon.setColorFilter(unselected);
                fallIcon.setColorFilter(active);
                break;
            default:
                riseIcon.setColorFilter(unselected);
                fallIcon.setColorFilter(unselected);
                break;
        }

        refreshData();
    }

    @Override
    public void onRefresh() {
        // Clears a previous end-of-list so paging can resume after a refresh. The swipe gesture
        // calls this directly because the layout already shows its own spinner.
        adapter.setNoMoreData(false);
        fetchMarkets(true);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshData() {
        refreshLayout.setRefreshing(true);
        adapter.setLoading(true);
        onRefresh();
    }

    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void fetchMarkets(boolean refresh) {
        long startId = 0;
        if (!refresh) {
            ArrayList<MarketDexData> markets = adapter.getDexList();
            // With nothing loaded there is no cursor, so paging ends instead of refetching from
            // the start.
            if (markets == null || markets.size() == 0) {
                finishRefreshing();
                return;
            }
            startId = markets.get(markets.size() - 1).getId();
        }
        try {
            ArrayList<MarketDexData> list = null;

            // "All" and "hot" send a null category. Under SupplyValue they sort by "reserve" or
            // "tx_count" respectively. Example: category hot with sortType Fall sends sort field
            // "price_percent" with order "asc".
            boolean isAll = category.equals(getString(R.string.home_tool_all));
            if (isAll || category.equals(getString(R.string.discover_trends_hot))) {
                String subType = isAll ? "reserve" : "tx_count";
                // The order is null for SupplyValue, "desc" for Rise, and "asc" for any other sort
                // type.
                String order = sortType == MarketsFragment.SortType.SupplyValue ? null
                        : (sortType == MarketsFragment.SortType.Rise ? "desc" : "asc");
                MarketDex markets = ApiClient2.getService(MarketApi.class).listDexByType(startId, 20, null,
                        sortType == MarketsFragment.SortType.SupplyValue ? subType : "price_percent", order);

                if (markets != null) {
                    list = markets.getList();
                }
            } else {
                // Other categories send the category itself. Under SupplyValue they send neither a
                // sort field nor an order.
                String order = sortType == MarketsFragment.SortType.SupplyValue ? null
                        : (sortType == MarketsFragment.SortType.Rise ? "desc" : "asc");
                MarketDex markets = ApiClient2.getService(MarketApi.class).listDexByType(startId, 20, category,
                        sortType == MarketsFragment.SortType.SupplyValue ? null : "price_percent", order);
                if (markets != null) {
                    list = markets.getList();
                }
            }
            showMarkets(refresh, list);
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showInFragment(this, ApiErrorParser.getErrorMessage(e));
            // Passing null still clears the spinner and the loading flag, and a failed refresh
            // keeps the rows already shown.
            showMarkets(refresh, null);
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showMarkets(boolean refresh, ArrayList<MarketDexData> markets) {
        // A refresh replaces the rows only when a list came back. It marks no more data only when
        // both the new result and the current rows are empty.
        if (refresh) {
            refreshLayout.setRefreshing(false);
            if (markets != null) adapter.setDexList(markets);
            if ((markets == null || markets.size() == 0) &&
                    (adapter.getDexList() == null || adapter.getDexList().size() == 0)) {
                adapter.setNoMoreData(true);
            }
        } else {
            // Load-more appends to the adapter's own list and sets it back. An empty or null page
            // ends paging.
            if (markets != null && markets.size() > 0) {
                ArrayList<MarketDexData> list = adapter.getDexList();
                if (list != null) {
                    list.addAll(markets);
                    adapter.setDexList(list);
                }
            } else {
                adapter.setNoMoreData(true);
            }
        }
        // The loading flag is cleared on every path so the next load-more can fire.
        adapter.setLoading(false);
    }
}
