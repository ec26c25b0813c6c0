package com.walletconnect;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.order.MyInstantOrderDetailActivity_;
import com.melrofen.activity.order.MyInstantSellOrderDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.InstantOrder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's instant-trade orders of one coin paid from the wallet, newest first, with
 * pull-to-refresh and paging back from the last order shown; a tapped order opens its detail.
 * (No row layout stands in the tree: a plain text row.)
 */
@EFragment(R.layout.fragment_my_instant_orders)
public class BaseInstantOrdersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @FragmentArg
    public String coinCode;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public final OrderAdapter adapter = new OrderAdapter();

    /** The last order shown when a load-more starts, taken on the UI thread. */
    private volatile InstantOrder loadMoreFrom;

    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        refresher.setOnRefreshListener(this);
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
    }

    @AfterViews
    public void afterViews() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    /**
     * Shows the orders of another coin from the first page. The second argument is the order to
     * page back from; its only caller passes null (first page), which is all this handles.
     */
    public void reload(String coinCode, Integer fromOrderId) {
        this.coinCode = coinCode;
        if (refresher != null) {
            refresher.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        adapter.setNoMoreData(false);
        refreshInBackground();
    }

    @Override
    public void loadMore() {
        adapter.setLoading(true);
        loadMoreFrom = adapter.orders.isEmpty() ? null : adapter.orders.get(adapter.orders.size() - 1);
        fetchOrdersInBackground();
    }

    /** The first page. */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @Background
    public void refreshInBackground() {
        try {
            showOrders(true, ApiClient2.getService(PiebankApi.class).listWalletOrders(coinCode, null));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        } finally {
            hideLoading();
        }
    }

    /** The page before the last order shown. */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @Background
    public void fetchOrdersInBackground() {
        InstantOrder last = loadMoreFrom;
        if (last == null) {
            hideLoading();
            return;
        }
        try {
            showOrders(false, ApiClient2.getService(PiebankApi.class)
                    .listWalletOrders(coinCode, last.getOrderId()));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        } finally {
            hideLoading();
        }
    }

    /** fromSync: the orders replace the shown ones (a refresh) instead of following them. */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrders(boolean fromSync, List<InstantOrder> orders) {
        if (fromSync) {
            adapter.orders.clear();
        }
        if (orders == null || orders.isEmpty()) {
            adapter.setNoMoreData(true);
        } else {
            adapter.orders.addAll(orders);
        }
        adapter.notifyDataSetChanged();
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideLoading() {
        refresher.setRefreshing(false);
        adapter.setLoading(false);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread
    public void showError(RetrofitError error) {
        ToastUtils.showInFragment(this, ApiErrorParser.getErrorMessage(error));
    }

    public class OrderAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
        public final List<InstantOrder> orders = new ArrayList<>();

        @Override
        public int getContentItemCount() {
            return orders.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setMinHeight(parent.getResources().getDimensionPixelSize(R.dimen.popup_window_height_item));
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            final InstantOrder order = orders.get(position);
            ((TextView) holder.itemView).setText(order.getOrderNo() + "  " + order.getTotalAmount() + "  " + order.getStatusName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A sell order opens its own detail, which loads the order by its id.
                    if (order.isSell()) {
                        v.getContext().startActivity(new Intent(v.getContext(), MyInstantSellOrderDetailActivity_.class)
                                .putExtra("instantOrderId", order.getOrderId()).putExtra("coinCode", coinCode));
                        return;
                    }
                    MyInstantOrderDetailActivity_.newIntentBuilder(v.getContext()).instantOrder(order).coinCode(coinCode).start();
                }
            });
        }
    }
}
