package com.walletconnect;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.financialplan.FinancialPlanDepositDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.financialplan.UserFinancialAccountFlow;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The flows of one financial plan account, page by page, under its balance (balanceStr in
 * coinCode).
 */
@EActivity(R.layout.activity_financial_plan_flow)
public class FinancialPlanFlowActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tv_balance)
    public TextView balanceView;
    @Extra("userFinancialAccountId")
    public int userFinancialAccountId;
    @Extra("balanceStr")
    public String balanceStr;
    @Extra("coinCode")
    public String coinCode;
    @Extra("unitDecimal")
    public Integer unitDecimal;

    public final List<UserFinancialAccountFlow> flows = new ArrayList<>();
    public FinancialFlowAdapter adapter;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        balanceView.setText(balanceStr + " " + CoinHelper.getSimpleCode(coinCode));
        adapter = new FinancialFlowAdapter(new FinancialFlowAdapter.OnFlowClickListener() {
            @Override
            public void onFlowClick(UserFinancialAccountFlow flow) {
                FinancialPlanDepositDetailActivity_.intentBuilder(FinancialPlanFlowActivity.this).setFlow(flow)
                        .setUnitDecimal(unitDecimal).start();
            }
        }, userFinancialAccountId);
        adapter.setEmptyView(R.drawable.icon_emptypage_money_b_t, getString(R.string.financial_plan_empty), null);
        adapter.setMode(BaseListAdapter.MODE_PAGED);
        adapter.setOnLoadMoreListener(new BaseListAdapter.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadFlows(true);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadFlows(false);
    }

    /** The first page, or (loadMore) the page after the last flow shown. A failure shows no rows. */
    @Background(serial = "flows")
    public void loadFlows(boolean loadMore) {
        String lastFlowId;
        synchronized (flows) {
            lastFlowId = loadMore && !flows.isEmpty() ? flows.get(flows.size() - 1).getId() : null;
        }
        List<UserFinancialAccountFlow> page = null;
        try {
            page = ApiClient2.getService(FinancialPlanApi.class).getFlows(userFinancialAccountId, lastFlowId);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        showFlows(loadMore, page);
    }

    @UiThread
    public void showFlows(boolean loadMore, List<UserFinancialAccountFlow> page) {
        refreshLayout.setRefreshing(false);
        adapter.setLoading(false);
        synchronized (flows) {
            if (!loadMore) {
                flows.clear();
            }
            if (page != null) {
                flows.addAll(page);
            }
        }
        adapter.setNoMoreData(page != null && page.isEmpty());
        adapter.setItems(flows);
    }
}
