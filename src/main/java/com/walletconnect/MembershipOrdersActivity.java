package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.membership.MembershipOrder;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's membership payments: coin amount, months bought, date and status of each, newest
 * first, paged as the list is scrolled.
 */
@EActivity(R.layout.activity_membership_orders)
public class MembershipOrdersActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseListAdapter.OnLoadMoreListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public List<MembershipOrder> orders = new ArrayList<>();
    public OrderAdapter adapter = new OrderAdapter();

    @AfterViews
    public void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @AfterViews
    public void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setEmptyView(0, getString(R.string.dc_cash_tx_no_data), null);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        adapter.setLoading(true);
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            showOrders(false, ApiClient2.getService(MembershipService.class).getOrders(null));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLoadError();
        }
    }

    @Override
    public void loadMore() {
        if (orders.isEmpty()) {
            adapter.setLoading(false);
            return;
        }
        final Long lastId = orders.get(orders.size() - 1).getId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    showOrders(true, ApiClient2.getService(MembershipService.class).getOrders(lastId));
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    showLoadError();
                }
            }
        }).start();
    }

    @UiThread
    public void showOrders(boolean isLoadMore, List<MembershipOrder> result) {
        refresher.setRefreshing(false);
        if (!isLoadMore) {
            orders.clear();
        }
        if (result != null) {
            orders.addAll(result);
        }
        adapter.setLoading(false);
        adapter.setNoMoreData(result == null || result.isEmpty());
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void showLoadError() {
        refresher.setRefreshing(false);
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
        ToastUtils.showMessageRes(this, R.string.network_error);
    }

    /**
     * One row an order: amount and coin, months and date, and the status in its colour.
     */
    public class OrderAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
        @Override
        public int getContentItemCount() {
            return orders.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), android.R.layout.simple_list_item_2, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            MembershipOrder order = orders.get(position);
            TextView amountText = (TextView) holder.itemView.findViewById(android.R.id.text1);
            TextView detailText = (TextView) holder.itemView.findViewById(android.R.id.text2);
            String amount = new BigDecimal(order.getTotalFee()).movePointLeft(order.getUnitDecimal())
                    .stripTrailingZeros().toPlainString();
            amountText.setText(amount + " " + order.getDisplayCode());
            StringBuilder detail = new StringBuilder();
            detail.append(order.getMonths());
            if (order.getCreateAt() != null) {
                detail.append("  ").append(DateFormat.getDateTimeInstance().format(order.getCreateAt()));
            }
            if (order.getStatus() != null) {
                detail.append("  ").append(getString(order.getStatus().nameRes()));
                detailText.setTextColor(ContextCompat.getColor(MembershipOrdersActivity.this, order.getStatus().colorRes()));
            }
            detailText.setText(detail);
        }
    }
}
