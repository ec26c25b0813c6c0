package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.gasstation.GasStationNewOrderActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.GasStationService;
import com.melrofen.model.gasstation.GasStationOrder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's gas station orders for a coin, newest first, a page at a time (each page after the
 * last order shown). A tap opens the order.
 */
@EActivity(R.layout.activity_gas_station_order_list)
public class GasStationOrderListActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    @Extra
    public String coinCode;

    public final List<GasStationOrder> orders = new ArrayList<>();
    public OrderAdapter adapter;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        adapter = new OrderAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter.setLayoutManager(layoutManager);
        adapter.setMode(BaseListAdapter.MODE_PAGED);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        adapter.setOnLoadMoreListener(this);
        refresher.setOnRefreshListener(this);
    }

    @AfterViews
    public void initData() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Background
    @Override
    public void onRefresh() {
        try {
            showOrders(true, ApiClient2.getService(GasStationService.class).getStationOrders(coinCode, null));
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopLoading();
        }
    }

    @Background
    @Override
    public void loadMore() {
        GasStationOrder last = null;
        synchronized (orders) {
            if (!orders.isEmpty()) {
                last = orders.get(orders.size() - 1);
            }
        }
        if (last == null) {
            onRefresh();
            return;
        }
        try {
            Integer lastId = last.getId();
            showOrders(false, ApiClient2.getService(GasStationService.class).getStationOrders(coinCode, lastId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopLoading();
        }
    }

    /** A page of orders: the first replaces the list; an empty page ends it. */
    @UiThread
    public void showOrders(boolean first, List<GasStationOrder> page) {
        refresher.setRefreshing(false);
        synchronized (orders) {
            if (first) {
                orders.clear();
            }
            if (page != null) {
                orders.addAll(page);
            }
        }
        adapter.setLoading(false);
        adapter.setNoMoreData(page == null || page.isEmpty());
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void stopLoading() {
        refresher.setRefreshing(false);
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    public void openOrder(GasStationOrder order) {
        GasStationNewOrderActivity_.newBuilder(this).setCoinCode(coinCode).setOrderId(order.getId()).start();
    }

    public static class OrderAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
        public final GasStationOrderListActivity activity;

        public OrderAdapter(GasStationOrderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getContentItemCount() {
            return activity.orders.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            final GasStationOrder order = activity.orders.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(
                    (order.getVol() == null ? "" : order.getVol().toString()) + "  " + (order.getStatusName() == null ? "" : order.getStatusName()));
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(order.getCreatedAt());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.openOrder(order);
                }
            });
        }
    }
}
