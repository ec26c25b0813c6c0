package com.walletconnect;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.Order;
import com.melrofen.ui.base.list.item.CenterLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's OTC orders of one coin (argument "coin_code", then the tab chosen): ad orders and
 * instant orders, ongoing or completed, of one month.
 */
@EFragment(R.layout.fragment_fiat_trade_otc_orders)
public class OtcCoinsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseListAdapter.OnLoadMoreListener {
    // Assumed order_status filter values: 0 ongoing, 1 completed.
    public static final int STATUS_ONGOING = 0;
    public static final int STATUS_COMPLETE = 1;

    @ViewById(R.id.rv_coins)
    public RecyclerView rvCoins;
    @ViewById(R.id.iv_more_coins)
    public ImageView ivMoreCoins;
    @ViewById(R.id.btn_ongoing)
    public Button btnOngoing;
    @ViewById(R.id.btn_complete)
    public Button btnComplete;
    @ViewById(R.id.tv_choose_month)
    public TextView tvChooseMonth;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView rv;

    public final List<Coin> coins = new ArrayList<>();
    public String coinCode;
    public int orderStatus = STATUS_ONGOING;
    public String date = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());

    public final List<Order> orders = new ArrayList<>();
    public final List<MultisigOrder> multisigOrders = new ArrayList<>();
    public final TradeListAdapter adapter = new TradeListAdapter();
    public CoinTabAdapter coinAdapter;
    public LinearLayoutManager coinLayoutManager;
    private volatile Integer loadMoreLastId;

    @AfterViews
    public void initViews() {
        if (coinCode == null && getArguments() != null) {
            coinCode = getArguments().getString("coin_code");
        }
        coinLayoutManager = new CenterLayoutManager(getContext());
        coinLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvCoins.setLayoutManager(coinLayoutManager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(this);
        rv.setAdapter(adapter);
        rv.addOnScrollListener(adapter.scrollListener);
        refresher.setOnRefreshListener(this);
        tvChooseMonth.setText(date);
        btnOngoing.setSelected(orderStatus == STATUS_ONGOING);
        btnComplete.setSelected(orderStatus == STATUS_COMPLETE);
        showCoins();
        reload();
    }

    /** The coins to choose from; the list loads for coin_code, or the first coin without one. */
    public void setCoins(List<Coin> coinList) {
        coins.clear();
        coins.addAll(coinList);
        if (coinCode == null && !coins.isEmpty()) {
            coinCode = coins.get(0).getCode();
        }
        if (rvCoins != null) {
            showCoins();
            reload();
        }
    }

    public final void showCoins() {
        int selected = 0;
        for (int i = 0; i < coins.size(); i++) {
            if (coins.get(i).getCode().equalsIgnoreCase(coinCode)) {
                selected = i;
            }
        }
        coinAdapter = new CoinTabAdapter(coins, selected, new CoinTabAdapter.CoinSelectListener() {
            @Override
            public void onCoinSelected(Coin coin, int position) {
                coinCode = coin.getCode();
                coinLayoutManager.smoothScrollToPosition(rvCoins, new RecyclerView.State(), position);
                reload();
            }
        });
        rvCoins.setAdapter(coinAdapter);
    }

    @Click(R.id.iv_more_coins)
    public void onMoreCoinsClicked() {
        if (coinAdapter != null && coinAdapter.getItemCount() > 0) {
            rvCoins.smoothScrollToPosition(coinAdapter.getItemCount() - 1);
        }
    }

    @Click(R.id.btn_ongoing)
    public void onOngoingClicked() {
        setOrderStatus(STATUS_ONGOING);
    }

    @Click(R.id.btn_complete)
    public void onCompleteClicked() {
        setOrderStatus(STATUS_COMPLETE);
    }

    public final void setOrderStatus(int status) {
        if (orderStatus == status) {
            return;
        }
        orderStatus = status;
        btnOngoing.setSelected(status == STATUS_ONGOING);
        btnComplete.setSelected(status == STATUS_COMPLETE);
        reload();
    }

    @Click(R.id.fl_choose_month)
    public void onChooseMonthClicked() {
        FiatTradeOrderTimeBaseDialog dialog = FiatTradeOrderTimeDialog.builder().setDate(date).build();
        dialog.setListener(new FiatTradeOrderTimeBaseDialog.OnDateChosenListener() {
            @Override
            public void onDateChosen(String chosen) {
                date = chosen;
                tvChooseMonth.setText(chosen);
                reload();
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /** Empties the list and loads both kinds of orders again. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void reload() {
        if (coinCode == null) {
            return;
        }
        orders.clear();
        multisigOrders.clear();
        adapter.setKeyword(coinCode);
        showLoading();
        refreshInBackground(true);
        refreshAsync();
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void loadMore() {
        loadMoreLastId = orders.isEmpty() ? null : orders.get(orders.size() - 1).getId();
        refreshInBackground(false);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void showLoading() {
        refresher.setRefreshing(true);
    }

    /** The ad orders: the first page when refreshing, else the page after the last one shown. */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void refreshInBackground(boolean refresh) {
        Integer lastId = refresh ? null : loadMoreLastId;
        try {
            showOrders(refresh, ApiClient2.getService(OtcInstantApi.class).getOtcOrders(coinCode, lastId, orderStatus, date));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showOrders(refresh, null);
        }
    }

    /** The instant orders of the month, shown above the ad orders. */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void refreshAsync() {
        try {
            showMultisigOrders(true, ApiClient2.getService(OtcInstantApi.class).getOrders(coinCode, null, orderStatus, date));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showMultisigOrders(true, null);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void showOrders(boolean refresh, List<Order> page) {
        if (refresh) {
            orders.clear();
        }
        if (page != null) {
            orders.addAll(page);
        }
        adapter.setNoMoreData(page == null || page.isEmpty());
        refreshUi();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void showMultisigOrders(boolean refresh, List<MultisigOrder> list) {
        if (refresh) {
            multisigOrders.clear();
        }
        if (list != null) {
            multisigOrders.addAll(list);
        }
        refreshUi();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void refreshUi() {
        refresher.setRefreshing(false);
        List<Object> items = new ArrayList<>();
        items.addAll(multisigOrders);
        items.addAll(orders);
        adapter.setLoading(false);
        adapter.setItems(items);
    }
}
