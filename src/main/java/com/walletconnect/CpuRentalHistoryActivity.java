package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eos.rental.CpuRentalDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.model.eos.CpuRentalDetail;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's CPU rental orders, paged, pull to refresh; a tap opens the order.
 */
@EActivity(R.layout.activity_cpu_rental_history)
public class CpuRentalHistoryActivity extends BaseDialogActivity implements BaseListAdapter.OnLoadMoreListener {

    public static final int PAGE_SIZE = 20;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public final List<CpuRentalDetail> orders = new ArrayList<>();
    /** The next page to load (pages start at 1). */
    public int nextPage = 1;

    public final BaseListAdapter<RecyclerView.ViewHolder> adapter = new BaseListAdapter<RecyclerView.ViewHolder>() {
        @Override
        public int getContentItemCount() {
            return orders.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            CpuRentalItemBaseView itemView = CpuRentalItemView.build(parent.getContext());
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CpuRentalDetail order = orders.get(position);
            CpuRentalItemBaseView item = (CpuRentalItemBaseView) holder.itemView;
            item.tvAmount.setText(order.getCpuAmount());
            item.tvValidity.setText(String.valueOf(order.getValidity()));
            item.tvPrice.setText(order.getTotal());
            item.vContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CpuRentalDetailActivity_.intent(CpuRentalHistoryActivity.this)
                            .setCpuRentalDetail(order).setOrderId(order.getId()).start();
                }
            });
        }
    };

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter.setLayoutManager(layoutManager);
        adapter.setMode(BaseListAdapter.MODE_PAGED);
        adapter.setEmptyView(R.drawable.icon_emptypage_transaction_g, " ", null);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @AfterViews
    public void initData() {
        refresher.setRefreshing(true);
        refresh();
    }

    @Background(serial = "history")
    public void refresh() {
        try {
            List<CpuRentalDetail> page = ApiClient2.getService(EOSService.class).getCpuRentalOrders(1, PAGE_SIZE);
            nextPage = 2;
            onHistoryLoaded(true, page);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onRequestError(e);
        }
        stopRefreshing();
    }

    @Background(serial = "history")
    @Override
    public void loadMore() {
        adapter.setLoading(true);
        try {
            List<CpuRentalDetail> page = ApiClient2.getService(EOSService.class).getCpuRentalOrders(nextPage, PAGE_SIZE);
            nextPage++;
            onHistoryLoaded(false, page);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onRequestError(e);
        }
    }

    /** success: the first page, which replaces the list; otherwise a further page, appended. */
    @UiThread
    public void onHistoryLoaded(boolean success, List<CpuRentalDetail> result) {
        if (success) {
            orders.clear();
        }
        if (result != null) {
            orders.addAll(result);
        }
        adapter.setLoading(false);
        adapter.setNoMoreData(result == null || result.size() < PAGE_SIZE);
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void onRequestError(RetrofitError e) {
        adapter.setLoading(false);
        ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
    }
}
