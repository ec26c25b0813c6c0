/*
 * Lists staking or unstaking orders in two tabs, pending and finished, with pull-to-refresh and
 * paging. A refresh and each next-page load call getStakingOrders on a background thread. Each
 * call passes a cursor order id (null for the first page), the key of the current status and the
 * staking flag, then hands the result to onOrdersLoaded on the UI thread. Both paths share orders,
 * lastOrder and status, and onOrdersLoaded compares loadMoreFrom with lastOrder to discard pages
 * that no longer fit the list. Tab clicks reset the list and start a refresh, and are ignored
 * while a load runs.
 */
package com.melrofen.fragment.eth2;

import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.eth2.Eth2StakingOrder;
import com.walletconnect.Eth2StakingOrderAdapter;
import com.walletconnect.ApiClient2;
import com.walletconnect.Eth2Service;
import com.walletconnect.BaseListAdapter;
import com.walletconnect.LoadingDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_eth2_order_list)
public class Eth2QueueUnstakingOrderFragment extends LoadingDialogFragment implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {

    @ViewById public SwipeRefreshLayout refreshLayout;
    @ViewById public RecyclerView orderList;
    @ViewById public Button pendingTab;
    @ViewById public Button finishedTab;

    public Eth2StakingOrderAdapter adapter;
    /**
     * The same list object is passed to the adapter in initViews; it is cleared and filled in
     * place and never reassigned.
     */
    public List<Eth2StakingOrder> orders = new ArrayList<>();
    /**
     * Its key is the second argument of every getStakingOrders call; initViews switches it to
     * stakingPending when staking is true.
     */
    public OrderStatus status = OrderStatus.unstakingPending;
    /** Set from the "isStaking" argument (OrderPagerAdapter): the page lists staking orders. */
    public boolean staking;
    /** Last order in the list, written on the UI thread so the next-page load can read it. */
    private volatile Eth2StakingOrder lastOrder;
    /** Cursor order of the running next-page load. */
    private volatile Eth2StakingOrder loadMoreFrom;

    /**
     * Each status carries the key sent to the server: stakingPending 1, stakingFinished 0,
     * unstakingPending 0, unstakingFinished 1. So stakingPending and unstakingFinished send the
     * same key and differ only in the staking flag sent with it.
     */
    public enum OrderStatus {
        stakingPending(1),
        stakingFinished(0),
        unstakingPending(0),
        unstakingFinished(1);

        private int key;

        private OrderStatus(int key) {
            this.key = key;
        }

        public int getKey() {
            return key;
        }
    }

    @Click
    public void onFinishedTabClick() {
        // Ignored while the spinner is showing or while adapter.isLoading() returns true.
        if (refreshLayout.isRefreshing() || adapter.isLoading()) {
            return;
        }

        // Tapping the already selected tab does nothing, so the list is not cleared and reloaded.
        if (finishedTab.isSelected()) {
            return;
        }

        pendingTab.setSelected(false);
        finishedTab.setSelected(true);
        // status must be set before startRefresh, because onRefresh() reads status.getKey() for the
        // request.
        status = staking ? OrderStatus.stakingFinished : OrderStatus.unstakingFinished;
        orders.clear();
        // Clearing lastOrder along with the list keeps loadMore from paging on from an order of
        // the other tab.
        lastOrder = null;
        adapter.notifyDataSetChanged();
        startRefresh();
    }

    @Click
    public void onPendingTabClick() {
        if (refreshLayout.isRefreshing() || adapter.isLoading()) {
            return;
        }

        if (pendingTab.isSelected()) {
            return;
        }

        pendingTab.setSelected(true);
        finishedTab.setSelected(false);
        orders.clear();
        lastOrder = null;
        adapter.notifyDataSetChanged();
        // status only has to be set before startRefresh; onOrdersLoaded later passes it to the
        // adapter through setStatus.
        status = staking ? OrderStatus.stakingPending : OrderStatus.unstakingPending;
        startRefresh();
    }

    public void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
    }

    @AfterViews
    public void initViews() {
        // Without arguments, or without the isStaking key, getBoolean gives false and the page
        // shows unstaking orders.
        staking = getArguments() != null && getArguments().getBoolean("isStaking");
        if (staking) {
            status = OrderStatus.stakingPending;
        }
        pendingTab.setSelected(true);
        finishedTab.setSelected(false);

        setupRefreshLayout();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        // The adapter is built after status has been adjusted for staking, so its first status
        // matches the first request.
        adapter = new Eth2StakingOrderAdapter(orders, status, false);
        adapter.setLayoutManager(layoutManager);

        orderList.setLayoutManager(layoutManager);
        orderList.setAdapter(adapter);
        orderList.addOnScrollListener(adapter.scrollListener);

        adapter.setEmptyView(R.drawable.icon_guarantee_empty, " ", null);

        // The first refresh starts 200 ms after the views are set up, and the load-more listener
        // is attached only then, so no next-page request can start before the first refresh has
        // begun.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
                adapter.setOnLoadMoreListener(Eth2QueueUnstakingOrderFragment.this);
            }
        }, 200);
    }

    @UiThread
    public void startRefresh() {
        // onRefresh() is a @Background method, so the request runs off the main thread while the spinner
        // shows.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @UiThread
    public void onOrdersLoaded(List<Eth2StakingOrder> newOrders, boolean startAtBeginning) {
        // Results of a next-page load are dropped while a full refresh is running or when the
        // list changed since the page was requested
        if ((!refreshLayout.isRefreshing() && loadMoreFrom == lastOrder) || startAtBeginning) {
            if (startAtBeginning) {
                refreshLayout.setRefreshing(false);
                orders.clear();
            }
            if (newOrders != null) {
                orders.addAll(newOrders);
            }
            // lastOrder becomes the cursor for the next loadMore, or null when the list is empty.
            lastOrder = orders.isEmpty() ? null : orders.get(orders.size() - 1);
            adapter.setStatus(status);
            adapter.notifyDataSetChanged();
            // A failed refresh (null) or an empty page passes true to setNoMoreData; a failed
            // next page keeps further loads possible.
            adapter.setNoMoreData(newOrders == null ? startAtBeginning : newOrders.size() == 0);
        }
        // Loading is cleared even when the result was dropped, so tab clicks and further loads are
        // allowed again.
        adapter.setLoading(false);
    }

    @Override
    @Background
    public void loadMore() {
        // Read once into a local, so the null check, loadMoreFrom and the request id all use the
        // same order even if the UI thread changes lastOrder meanwhile.
        final Eth2StakingOrder last = lastOrder;
        if (orders == null || last == null) {
            adapter.setNoMoreData(true);
            return;
        }
        adapter.setLoading(true);
        // Recorded before the request so onOrdersLoaded can tell whether the list still ends at
        // this order.
        loadMoreFrom = last;

        try {
            Eth2Service service = ApiClient2.getService(Eth2Service.class);
            List<Eth2StakingOrder> moreOrders = service.getStakingOrders(last.getId(), status.getKey(), staking);
            onOrdersLoaded(moreOrders, false);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onOrdersLoaded(null, false);
        }
    }

    @Override
    @Background
    public void onRefresh() {
        adapter.setLoading(true);

        try {
            Eth2Service service = ApiClient2.getService(Eth2Service.class);
            // A null cursor asks for the first page.
            List<Eth2StakingOrder> newOrders = service.getStakingOrders(null, status.getKey(), staking);
            onOrdersLoaded(newOrders, true);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onOrdersLoaded(null, true);
        } finally {
            // Posted in finally, so the spinner stops even if getStakingOrders throws something
            // other than RetrofitError and onOrdersLoaded is never reached.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }
}
