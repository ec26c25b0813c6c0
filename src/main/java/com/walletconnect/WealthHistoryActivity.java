package com.walletconnect;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.financialplan.UserFinancialAccount;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's finished wealth plan accounts, paged with pull-to-refresh: plan name over the
 * balance and coin. No row layout stands in res, so the row is built in code.
 */
@EActivity(R.layout.activity_wealth_history)
public class WealthHistoryActivity extends BaseDialogActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public final List<UserFinancialAccount> accounts = new ArrayList<>();
    public BaseListAdapter<RecyclerView.ViewHolder> adapter;
    /** Set by a refresh: the next page shown replaces the rows. */
    public volatile boolean replaceOnShow;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        adapter = new BaseListAdapter<RecyclerView.ViewHolder>() {
            @Override
            public int getContentItemCount() {
                return accounts.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding / 2, padding, padding / 2);
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                row.addView(new TextView(parent.getContext()));
                row.addView(new TextView(parent.getContext()));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
                UserFinancialAccount account = accounts.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                ((TextView) row.getChildAt(0)).setText(account.getPlanName());
                ((TextView) row.getChildAt(1)).setText(account.getBalance() + " " + account.getCoinCode());
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setMode(BaseListAdapter.MODE_PAGED);
        adapter.setEmptyView(0, getString(R.string.dc_cash_tx_no_data), null);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        refreshLayout.setOnRefreshListener(this);
        startRefresh();
    }

    @UiThread
    public void startRefresh() {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        loadAccounts(true);
    }

    @Override
    @Background
    public void loadMore() {
        loadAccounts(false);
    }

    /** refreshing reads the first page; else the page after the last account shown. */
    @Background
    public void loadAccounts(boolean refreshing) {
        adapter.setLoading(true);
        Integer index = refreshing || accounts.isEmpty() ? null : accounts.get(accounts.size() - 1).getIndex();
        try {
            List<UserFinancialAccount> items = ApiClient2.getService(FinancialPlanApi.class).getHistoryAccounts(index);
            replaceOnShow = refreshing;
            showAccounts(items == null || items.isEmpty(), items);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showAccounts(true, null);
        }
    }

    @UiThread
    public void showAccounts(boolean isEnd, List<UserFinancialAccount> items) {
        refreshLayout.setRefreshing(false);
        if (replaceOnShow && items != null) {
            accounts.clear();
        }
        replaceOnShow = false;
        if (items != null) {
            accounts.addAll(items);
        }
        adapter.setLoading(false);
        adapter.setNoMoreData(isEnd);
        adapter.notifyDataSetChanged();
    }
}
