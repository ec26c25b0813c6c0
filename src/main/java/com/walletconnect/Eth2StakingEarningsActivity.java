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
import com.melrofen.api.RetrofitError;
import com.melrofen.model.eth2.Eth2Earnings;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's ETH2 staking earnings: the total on top, the earnings list below, refreshed on pull
 * and paged by the id of the last item.
 */
@EActivity(R.layout.activity_eth2_staking_earnings)
public class Eth2StakingEarningsActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_earnings_total)
    public TextView totalView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public final List<Eth2Earnings> earningsList = new ArrayList<>();
    public boolean loading;
    public boolean noMore;
    /** The total from the last refresh, shown with the list. */
    public String totalAmount;

    @AfterViews
    public void initToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
    }

    @AfterViews
    public void initList() {
        refresher.setOnRefreshListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Eth2Earnings earnings = earningsList.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(earnings.getAmount());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(earnings.getDate());
            }

            @Override
            public int getItemCount() {
                return earningsList.size();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!loading && !noMore && dy > 0 && !refresher.isRefreshing()
                        && layoutManager.findLastVisibleItemPosition() >= earningsList.size() - 2) {
                    loading = true;
                    refresher.setEnabled(false);
                    loadMore();
                }
            }
        });
        startRefresh();
    }

    @UiThread
    public void startRefresh() {
        refresher.setRefreshing(true);
        loading = true;
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            Eth2Service service = ApiClient2.getService(Eth2Service.class);
            Eth2Service.Earnings total = service.getEarnings();
            totalAmount = total == null ? null : total.getAmount();
            showEarnings(true, service.getEarningsList(null));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(ApiErrorParser.getErrorMessage(e));
        }
    }

    @Override
    @Background
    public void loadMore() {
        if (earningsList.isEmpty()) {
            showEarnings(false, null);
            return;
        }
        try {
            String lastId = earningsList.get(earningsList.size() - 1).getId();
            showEarnings(false, ApiClient2.getService(Eth2Service.class).getEarningsList(lastId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread
    public void showEarnings(boolean refresh, List<Eth2Earnings> earnings) {
        refresher.setRefreshing(false);
        refresher.setEnabled(true);
        loading = false;
        totalView.setText(totalAmount);
        if (refresh) {
            earningsList.clear();
        }
        noMore = earnings == null || earnings.isEmpty();
        if (earnings != null) {
            earningsList.addAll(earnings);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @UiThread
    public void showError(String error) {
        refresher.setRefreshing(false);
        refresher.setEnabled(true);
        loading = false;
        ToastUtils.show(this, error);
    }
}
