package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.puretrade.PureTradeActivity_;
import com.melrofen.activity.puretrade.PureTradeOrderDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.Ad;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
import com.melrofen.model.puretrade.PureTradeCreateResult;
import com.melrofen.model.puretrade.PureTradeOrdersStatus;
import com.melrofen.model.puretrade.PureTradeToDo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The user's pure-trade orders in four tabs: requests to check (to-dos), deals (the user's ads),
 * ongoing and completed orders of one month. Red points mark tabs with something new.
 */
@EActivity(R.layout.activity_pure_trade_order_list)
public class PureTradeOrderListActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseListAdapter.OnLoadMoreListener, TradeListAdapter.TradeActionListener {
    public static final int TAB_CHECKING = 0;
    public static final int TAB_DEAL = 1;
    public static final int TAB_ONGOING = 2;
    public static final int TAB_COMPLETE = 3;

    @Extra("pureTradeCreateResult")
    public PureTradeCreateResult createResult;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_checking)
    public TextView checkingTab;
    @ViewById(R.id.tv_deal)
    public TextView dealTab;
    @ViewById(R.id.tv_ongoing)
    public TextView ongoingTab;
    @ViewById(R.id.tv_complete)
    public TextView completeTab;
    @ViewById(R.id.tv_choose_month)
    public TextView monthText;
    @ViewById(R.id.tv_tips)
    public TextView tipsText;
    @ViewById(R.id.iv_checking_red_point)
    public ImageView checkingRedPoint;
    @ViewById(R.id.iv_deal_red_point)
    public ImageView dealRedPoint;
    @ViewById(R.id.iv_ongoing_red_point)
    public ImageView ongoingRedPoint;
    @ViewById(R.id.fl_choose_month)
    public FrameLayout chooseMonthLayout;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public int tab = TAB_CHECKING;
    public String date = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
    public final List<Object> items = new ArrayList<>();
    public final TradeListAdapter adapter = new TradeListAdapter();

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        refresher.setOnRefreshListener(this);
        monthText.setText(date);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Coming from a new order, the ongoing orders show it; else the requests to check first.
        selectTab(createResult != null ? TAB_ONGOING : TAB_CHECKING);
        loadStatus();
    }

    public final void selectTab(int tab) {
        this.tab = tab;
        checkingTab.setSelected(tab == TAB_CHECKING);
        dealTab.setSelected(tab == TAB_DEAL);
        ongoingTab.setSelected(tab == TAB_ONGOING);
        completeTab.setSelected(tab == TAB_COMPLETE);
        chooseMonthLayout.setVisibility(tab == TAB_ONGOING || tab == TAB_COMPLETE ? View.VISIBLE : View.GONE);
        reload();
    }

    public final void reload() {
        items.clear();
        adapter.clearItems();
        refresher.setRefreshing(true);
        loadOrders(true);
    }

    @Override
    public void onRefresh() {
        reload();
        loadStatus();
    }

    @Override
    public void loadMore() {
        loadOrders(false);
    }

    /** A to-do answered or an order changed elsewhere: the red points and the list follow. */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        loadStatusForPush();
    }

    @Background
    public void loadStatus() {
        try {
            showStatus(ApiClient2.getService(OtcInstantApi.class).getOrdersStatus(), false);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @Background
    public void loadStatusForPush() {
        try {
            showStatus(ApiClient2.getService(OtcInstantApi.class).getOrdersStatus(), true);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showStatus(PureTradeOrdersStatus status, boolean fromPushMessage) {
        checkingRedPoint.setVisibility(status != null && status.hasChecking() ? View.VISIBLE : View.GONE);
        dealRedPoint.setVisibility(status != null && status.hasDeal() ? View.VISIBLE : View.GONE);
        ongoingRedPoint.setVisibility(status != null && status.hasOngoing() ? View.VISIBLE : View.GONE);
        if (fromPushMessage) {
            reload();
        }
    }

    /** The first page when refreshing, else the page after the last item shown. */
    @Background
    public void loadOrders(boolean refreshing) {
        Object last = refreshing || items.isEmpty() ? null : items.get(items.size() - 1);
        OtcInstantApi api = ApiClient2.getService(OtcInstantApi.class);
        try {
            if (tab == TAB_CHECKING) {
                Integer lastId = last instanceof PureTradeToDo ? ((PureTradeToDo) last).getId() : null;
                List<PureTradeToDo> page = api.getUserToDoOrders(null, lastId);
                showToDos(page != null && !page.isEmpty(), page);
            } else if (tab == TAB_DEAL) {
                Integer lastId = last instanceof Ad ? Integer.valueOf(((Ad) last).getId()) : null;
                List<Ad> page = api.getUserAds(null, lastId);
                showAds(page != null && !page.isEmpty(), page);
            } else {
                Integer lastId = last instanceof MultisigOrder ? ((MultisigOrder) last).getId() : null;
                int status = tab == TAB_ONGOING ? OtcCoinsFragment.STATUS_ONGOING : OtcCoinsFragment.STATUS_COMPLETE;
                List<MultisigOrder> page = api.getOrders(null, lastId, status, date);
                showOrders(page != null && !page.isEmpty(), page);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLoadFailed();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAds(boolean hasNext, List<Ad> ads) {
        showPage(TAB_DEAL, hasNext, ads);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrders(boolean hasNext, List<MultisigOrder> orders) {
        if (tab == TAB_ONGOING || tab == TAB_COMPLETE) {
            showPage(tab, hasNext, orders);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showToDos(boolean hasNext, List<PureTradeToDo> todos) {
        showPage(TAB_CHECKING, hasNext, todos);
    }

    public final void showPage(int pageTab, boolean hasNext, List<?> page) {
        // A page that arrives after the tab changed belongs to another list.
        if (pageTab != tab) {
            return;
        }
        refresher.setRefreshing(false);
        if (page != null) {
            items.addAll(page);
        }
        adapter.setLoading(false);
        adapter.setNoMoreData(!hasNext);
        adapter.setItems(new ArrayList<Object>(items));
        tipsText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showLoadFailed() {
        refresher.setRefreshing(false);
        adapter.setLoading(false);
    }

    /** Refuses the order request. */
    @Background
    public void rejectToDo(PureTradeToDo todo) {
        try {
            ApiClient2.getService(OtcInstantApi.class).cancelOrderToDo(todo.getId(), todo.getCoinCode());
            onItemChanged();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /** Takes the ad down. */
    @Background
    public void cancelAd(Ad ad) {
        try {
            ApiClient2.getService(OtcInstantApi.class).cancelAd(Integer.parseInt(ad.getId()), ad.getCoinCode());
            onItemChanged();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onItemChanged() {
        reload();
        loadStatus();
    }

    /** The bank video proof of the order at index in the list, then shown. */
    @Background
    public void loadBankVideo(int index) {
        if (index < 0 || index >= items.size() || !(items.get(index) instanceof MultisigOrder)) {
            return;
        }
        int orderId = ((MultisigOrder) items.get(index)).getId();
        try {
            showBankVideo(orderId, ApiClient2.getService(BankVideoApi.class).getBankVideoInfo(orderId));
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /** The proof is looked at on the order's detail screen. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBankVideo(int orderId, PureTradeBankVideoInfo info) {
        PureTradeOrderDetailActivity_.intent(this).orderId(orderId).start();
    }

    @Override
    public void onAdClicked(Ad ad) {
        cancelAd(ad);
    }

    /** Accepting opens the pure-trade screen, where the order is made. */
    @Override
    public void onPureTradeAccepted(PureTradeToDo pureTradeToDo) {
        PureTradeActivity_.intent(this).start();
    }

    @Override
    public void onPureTradeRejected(PureTradeToDo pureTradeToDo) {
        rejectToDo(pureTradeToDo);
    }

    @Click(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @Click(R.id.tv_checking)
    public void onCheckingClick() {
        selectTab(TAB_CHECKING);
    }

    @Click(R.id.tv_deal)
    public void onDealClick() {
        selectTab(TAB_DEAL);
    }

    @Click(R.id.tv_ongoing)
    public void onOngoingClick() {
        selectTab(TAB_ONGOING);
    }

    @Click(R.id.tv_complete)
    public void onCompleteClick() {
        selectTab(TAB_COMPLETE);
    }

    @Click(R.id.fl_choose_month)
    public void onChooseMonthClick() {
        FiatTradeOrderTimeBaseDialog dialog = FiatTradeOrderTimeDialog.builder().setDate(date).build();
        dialog.setListener(new FiatTradeOrderTimeBaseDialog.OnDateChosenListener() {
            @Override
            public void onDateChosen(String chosen) {
                date = chosen;
                monthText.setText(chosen);
                reload();
            }
        });
        dialog.show(getSupportFragmentManager());
    }
}
