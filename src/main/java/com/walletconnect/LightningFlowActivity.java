package com.walletconnect;

import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.lightning.LightninigTransferActivity_;
import com.melrofen.activity.lightning.LightningReceivingActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.LightningService;
import com.melrofen.api.service.PriceService;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.lightning.LightningFlow;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The lightning wallet of a coin (mCoinDetail): its balance with the USD value in the header and
 * its payments page by page; receive and send open their screens.
 */
@EActivity(R.layout.activity_lightning_flow)
public class LightningFlowActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.v_header)
    public BalanceView headerView;

    @Extra("mCoinDetail")
    public CoinDetail coinDetail;

    public final List<LightningFlow> flows = new ArrayList<>();
    public final FlowAdapter adapter = new FlowAdapter();
    public boolean hasMore;
    public boolean loading;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        titleText.setText(coinDetail.getSymbol());
        headerView.bind(coinDetail, null);
        refresher.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                if (dy > 0 && hasMore && !loading && manager.findLastVisibleItemPosition() >= flows.size() - 2) {
                    loading = true;
                    loadMore();
                }
            }
        });
    }

    @AfterViews
    public void startLoading() {
        startRefresh();
    }

    @UiThread
    public void startRefresh() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Background
    @Override
    public void onRefresh() {
        loadBalance();
        try {
            showFlows(false, ApiClient2.getService(LightningService.class).getFlows(coinDetail.getCode(), null));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showFlows(false, null);
        }
    }

    @Background
    @Override
    public void loadMore() {
        Long sinceId = flows.isEmpty() ? null : flows.get(flows.size() - 1).getId();
        try {
            showFlows(true, ApiClient2.getService(LightningService.class).getFlows(coinDetail.getCode(), sinceId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showFlows(true, null);
        }
    }

    /** A failed page (null) keeps what is shown and stops paging until the next refresh. */
    @UiThread
    public void showFlows(boolean more, List<LightningFlow> flowList) {
        refresher.setRefreshing(false);
        loading = false;
        if (!more && flowList != null) {
            flows.clear();
        }
        if (flowList != null) {
            flows.addAll(flowList);
        }
        hasMore = flowList != null && !flowList.isEmpty();
        adapter.notifyDataSetChanged();
    }

    @Background
    public void loadBalance() {
        try {
            LightningService.LightningBalance balance = ApiClient2.getService(LightningService.class).getBalance(coinDetail.getCode());
            loadPrice(BigInteger.valueOf(balance.getBalance()));
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /** The USD price of the coin; without it the balance shows alone. */
    @Background
    public void loadPrice(BigInteger amount) {
        double price = 0;
        try {
            price = ApiClient2.getService(PriceService.class).getPrice(coinDetail.getCode(), "USD").getPrice();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        showBalance(amount, price);
    }

    @UiThread
    public void showBalance(BigInteger amount, double usdToBtcAmount) {
        headerView.showBalance(amount, usdToBtcAmount);
    }

    @Click(R.id.v_receive)
    public void onReceiveClick() {
        LightningReceivingActivity_.intent(this).start();
    }

    @Click(R.id.v_send)
    public void onSendClick() {
        LightninigTransferActivity_.builder(this).start();
    }

    /** One row per payment: signed amount, memo and time. */
    public class FlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = BrowserUtils.dpToPx(16.0F);
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LightningFlow flow = flows.get(position);
            String amount = (flow.getAmount() > 0 ? "+" : "") + UnitUtil.format(flow.getAmount(), coinDetail.getDecimal());
            String time = DateFormat.format("yyyy-MM-dd HH:mm", flow.getCreatedAt() * 1000L).toString();
            ((TextView) holder.itemView).setText(amount + " " + coinDetail.getSymbol() + "\n"
                    + (flow.getMemo() == null ? "" : flow.getMemo() + "\n") + time);
        }

        @Override
        public int getItemCount() {
            return flows.size();
        }
    }
}
