package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.model.swap.SwapSaving;
import com.melrofen.model.swap.TxRecord;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's swap orders, with what membership has saved on swap fees above them. Pull to reload;
 * scrolling to the end loads the next page; an order opens its detail screen.
 */
@EActivity(R.layout.activity_crosschain_bridge_orders)
public class SwapOrderListActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.tv_saved_amount)
    public TextView savedAmountView;

    public final List<TxRecord> records = new ArrayList<>();
    public boolean loading;
    public boolean noMoreData;

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = BrowserUtils.dpToPx(15);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final TxRecord record = records.get(position);
            ((TextView) holder.itemView).setText(orDash(record.getInQuantity()) + " " + orDash(record.getInCoinCode())
                    + " → " + orDash(record.getOutQuantity()) + " " + orDash(record.getOutCoinCode())
                    + "\n" + orDash(record.getStatus()) + "  " + orDash(record.getCreatedAt()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrder(record);
                }
            });
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    };

    public static String orDash(String text) {
        return Utils.isEmpty(text) ? "--" : text;
    }

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !loading && !noMoreData && layoutManager.findLastVisibleItemPosition() >= records.size() - 1) {
                    loading = true;
                    loadMoreOrders();
                }
            }
        });
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
    }

    /** Reloads the saving and the first page of orders. */
    @Background
    @Override
    public void onRefresh() {
        loading = true;
        try {
            showSwapSaving(ApiClient2.getService(MembershipService.class).getSwapSaving());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        try {
            showOrderRecords(true, ApiClient2.getService(EthereumService.class).getSwapOrders(null));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showOrderRecords(true, null);
        }
    }

    @Background
    public void loadMoreOrders() {
        try {
            Long lastId = records.isEmpty() ? null : records.get(records.size() - 1).getId();
            showOrderRecords(false, ApiClient2.getService(EthereumService.class).getSwapOrders(lastId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showOrderRecords(false, null);
        }
    }

    /** The first page replaces the orders shown, on the UI thread; a later page is added to them. */
    @UiThread
    public void showOrderRecords(boolean firstPage, List<TxRecord> list) {
        refresher.setRefreshing(false);
        loading = false;
        if (firstPage) {
            records.clear();
        }
        noMoreData = list == null || list.isEmpty();
        if (list != null) {
            records.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void showSwapSaving(SwapSaving swapSaving) {
        savedAmountView.setText(swapSaving == null ? "--" : orDash(swapSaving.getAmount()));
    }

    /** The detail screen takes the order's transaction hash. */
    public void openOrder(TxRecord record) {
        Intent intent = new Intent().setClassName(this, "com.melrofen.activity.marketplace.SwapOrderActivity_");
        intent.putExtra("txHash", record.getTxHash());
        startActivity(intent);
    }
}
