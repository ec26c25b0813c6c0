package com.walletconnect;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.RenRenBitExchangeService;
import com.melrofen.model.exchange.ExchangeOrder;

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
 * The user's exchange orders, wallet-paid or PieBank-paid (isPieBank), newest first; pull to
 * refresh, and the next page loads as the list reaches its end.
 */
@EFragment(R.layout.fragment_my_exchange_orders)
public class BaseMyExchangeOrdersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseListAdapter.OnLoadMoreListener {
    @FragmentArg
    public boolean isPieBank;

    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public final List<ExchangeOrder> orders = new ArrayList<>();
    public final OrderAdapter adapter = new OrderAdapter();

    @AfterViews
    public void initViews() {
        refreshLayout.setOnRefreshListener(this);
    }

    @AfterViews
    public void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setEmptyView(0, getString(R.string.exchange_no_trades), null);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        refreshData();
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void refreshData() {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /** While the first page loads, the list's end asks for no page after it. */
    @Override
    public void onRefresh() {
        adapter.setLoading(true);
        refreshInBackground();
    }

    @Override
    public void loadMore() {
        updateInBackground(isPieBank);
    }

    /** The first page. */
    @Background
    public void refreshInBackground() {
        try {
            showOrders(true, loadOrders(isPieBank, null));
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopLoading();
        }
        dismissLoading();
    }

    /** The page after the last order shown. */
    @Background
    public void updateInBackground(boolean isPieBank) {
        Long lastId = orders.isEmpty() ? null : orders.get(orders.size() - 1).getId();
        try {
            showOrders(false, loadOrders(isPieBank, lastId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopLoading();
        }
    }

    public final List<ExchangeOrder> loadOrders(boolean isPieBank, Long lastId) {
        RenRenBitExchangeService service = ApiClient2.getService(RenRenBitExchangeService.class);
        return isPieBank ? service.getPieBankOrders(lastId) : service.getOrders(lastId);
    }

    /** refresh replaces the list, otherwise the page is appended; an empty page ends paging. */
    @UiThread
    public void showOrders(boolean refresh, List<ExchangeOrder> page) {
        if (refresh) {
            orders.clear();
        }
        if (page != null) {
            orders.addAll(page);
        }
        adapter.setLoading(false);
        adapter.setNoMoreData(page == null || page.isEmpty());
        adapter.notifyDataSetChanged();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopLoading() {
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void dismissLoading() {
        refreshLayout.setRefreshing(false);
    }

    public class OrderAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
        @Override
        public int getContentItemCount() {
            return orders.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            ExchangeOrderItemView view = ExchangeOrderItemView_.build(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ExchangeOrderItemView) holder.itemView).bindOrder(orders.get(position));
        }
    }
}
