package com.walletconnect;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.MultisigOrder;
import com.melrofen.ui.base.list.item.CenterLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's OKU trade orders of one coin, ongoing or completed, of one month; the coin tabs are
 * the OTC coins.
 */
@EActivity(R.layout.activity_oku_trade_order_list)
public class OkuTradeOrderListBaseActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseListAdapter.OnLoadMoreListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv_coins)
    public RecyclerView coinsRecyclerView;
    @ViewById(R.id.iv_more_coins)
    public ImageView moreCoinsImage;
    @ViewById(R.id.btn_ongoing)
    public Button ongoingButton;
    @ViewById(R.id.btn_complete)
    public Button completeButton;
    @ViewById(R.id.tv_choose_month)
    public TextView monthText;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView orderRecyclerView;

    public final List<Coin> coins = new ArrayList<>();
    public String coinCode = Coin.USDT.getCode();
    public int orderStatus = OtcCoinsFragment.STATUS_ONGOING;
    public String date = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
    public final List<MultisigOrder> orders = new ArrayList<>();
    /** Counts the reloads; a page asked for before the last one (another coin, status or month) is dropped. */
    public int reloads;
    public final TradeListAdapter adapter = new TradeListAdapter();
    public CenterLayoutManager coinLayoutManager;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        coinLayoutManager = new CenterLayoutManager(this);
        coinLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        coinsRecyclerView.setLayoutManager(coinLayoutManager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        orderRecyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(this);
        orderRecyclerView.setAdapter(adapter);
        orderRecyclerView.addOnScrollListener(adapter.scrollListener);
        refresher.setOnRefreshListener(this);
        monthText.setText(date);
        ongoingButton.setSelected(true);
        coins.add(Coin.fromValue(coinCode));
        refresher.setRefreshing(true);
        loadInBackground();
    }

    /** The OTC coins for the tabs (the chosen coin alone when they can't be had), then the orders. */
    @Background
    public void loadInBackground() {
        try {
            UserService.ExOtcCoinCodes result = ApiClient2.getService(UserService.class).getExOtcCoinCodes();
            if (result == null || result.getExOtcCoinCodes() == null) {
                refreshOrders();
                return;
            }
            List<Coin> loaded = new ArrayList<>();
            for (String code : result.getExOtcCoinCodes()) {
                Coin coin = Coin.fromValue(code);
                if (coin.code.equalsIgnoreCase(code) && !loaded.contains(coin)) {
                    loaded.add(coin);
                }
            }
            synchronized (coins) {
                coins.clear();
                coins.addAll(loaded);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        refreshOrders();
    }

    public final void showCoins() {
        int selected = 0;
        for (int i = 0; i < coins.size(); i++) {
            if (coins.get(i).getCode().equalsIgnoreCase(coinCode)) {
                selected = i;
            }
        }
        coinsRecyclerView.setAdapter(new CoinTabAdapter(coins, selected, new CoinTabAdapter.CoinSelectListener() {
            @Override
            public void onCoinSelected(Coin coin, int position) {
                coinCode = coin.getCode();
                coinLayoutManager.smoothScrollToPosition(coinsRecyclerView, new RecyclerView.State(), position);
                reload();
            }
        }));
    }

    /** Shows the coin tabs and loads the first page. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshOrders() {
        showCoins();
        reload();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void reload() {
        orders.clear();
        reloads++;
        adapter.setKeyword(coinCode);
        refresher.setRefreshing(true);
        loadOrders(true, reloads, null);
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void loadMore() {
        loadOrders(false, reloads, orders.isEmpty() ? null : orders.get(orders.size() - 1).getId());
    }

    /** The first page when refreshing, else the page after lastId, the last order shown (null: none). */
    @Background
    public void loadOrders(boolean refresh, int reload, Integer lastId) {
        try {
            showOrders(refresh, reload, ApiClient2.getService(OtcInstantApi.class).getOrders(coinCode, lastId, orderStatus, date));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showOrders(refresh, reload, null);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrders(boolean refresh, int reload, List<MultisigOrder> page) {
        if (reload != reloads) {
            return;
        }
        refresher.setRefreshing(false);
        if (refresh) {
            orders.clear();
        }
        if (page != null) {
            orders.addAll(page);
        }
        adapter.setLoading(false);
        adapter.setNoMoreData(page == null || page.isEmpty());
        adapter.setItems(new ArrayList<Object>(orders));
    }

    @Click(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @Click(R.id.iv_more_coins)
    public void onMoreClick() {
        if (coinsRecyclerView.getAdapter() != null && coinsRecyclerView.getAdapter().getItemCount() > 0) {
            coinsRecyclerView.smoothScrollToPosition(coinsRecyclerView.getAdapter().getItemCount() - 1);
        }
    }

    @Click(R.id.btn_ongoing)
    public void onOngoingClick() {
        setOrderStatus(OtcCoinsFragment.STATUS_ONGOING);
    }

    @Click(R.id.btn_complete)
    public void onCompleteClick() {
        setOrderStatus(OtcCoinsFragment.STATUS_COMPLETE);
    }

    public final void setOrderStatus(int status) {
        if (orderStatus == status) {
            return;
        }
        orderStatus = status;
        ongoingButton.setSelected(status == OtcCoinsFragment.STATUS_ONGOING);
        completeButton.setSelected(status == OtcCoinsFragment.STATUS_COMPLETE);
        reload();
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
