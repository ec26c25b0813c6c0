package com.walletconnect;

import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.gasstation.GasStationAlipayQrGuideActivity_;
import com.melrofen.activity.gasstation.GasStationNewOrderActivity_;
import com.melrofen.activity.gasstation.GasStationOrderListActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.GasStationService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.AdPrice;
import com.melrofen.model.gasstation.GasStationOrder;
import com.melrofen.model.GasStationTicker;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Gas station: the gas packages on sale for a coin (coinCode) and the ways to pay for them, for
 * the wallet address given as mAddress, else the wallet's own address of the coin. The station's
 * coins are the one it opened with, then ETH and TRX (the coins the app opens it for); picking
 * another loads that coin's packages, for the wallet's own address of that coin; back on the first
 * coin, the address it opened with.
 */
@EActivity(R.layout.activity_gas_station)
public class GasStationActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_address)
    public TextView addressView;
    @ViewById(R.id.tv_tips1)
    public TextView tips1View;
    @ViewById(R.id.tv_tips3)
    public TextView tips3View;
    @ViewById(R.id.tv_selected_pay_way)
    public TextView selectedPayWayView;
    @ViewById(R.id.et_account)
    public EditText accountEdit;
    @ViewById(R.id.iv_selected_pay_way)
    public ImageView selectedPayWayIcon;
    @ViewById(R.id.iv_more_coins)
    public ImageView moreCoinsIcon;
    @ViewById(R.id.iv_first_coin)
    public ImageView firstCoinIcon;
    @ViewById(R.id.v_choose_pay_way)
    public LinearLayout choosePayWayLayout;
    @ViewById(R.id.v_account)
    public LinearLayout accountLayout;
    @ViewById(R.id.fl_switch)
    public FrameLayout switchLayout;
    @ViewById(R.id.v_receive_account)
    public FrameLayout receiveAccountLayout;
    @ViewById(R.id.btn_submit)
    public Button submitButton;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.rv_coins)
    public RecyclerView coinsRecyclerView;

    @SystemService
    public InputMethodManager inputMethodManager;
    @SystemService
    public Vibrator vibrator;

    @Extra
    public String coinCode;
    @Extra("mAddress")
    public String address;

    public GasTickerAdapter adapter;
    public List<GasStationTicker.GasTicker> tickers = new ArrayList<>();
    public GasStationTicker.GasTicker selectedTicker;
    public long fee;
    public GasStationTicker.Type type;
    public int percentage;
    public List<GasStationService.PaymentMethod> paymentMethods = new ArrayList<>();
    public GasStationService.PaymentMethod selectedPaymentMethod;
    public int receiveType;
    public final List<Coin> coins = new ArrayList<>();
    /** The address of the coin the station opened with: the caller's, else the wallet's own. */
    public String firstAddress;
    public ChooseCoinAdapter coinsAdapter;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        adapter = new GasTickerAdapter(tickers, 0L, new GasTickerAdapter.GasTickerClickListener() {
            @Override
            public void onTickerClick(GasStationTicker.GasTicker gasTicker) {
                selectedTicker = gasTicker;
                sync();
            }
        }, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        for (Coin coin : new Coin[]{Coin.fromValue(coinCode), Coin.ETH, Coin.TRX}) {
            if (!coins.contains(coin)) {
                coins.add(coin);
            }
        }
        firstCoinIcon.setImageResource(coins.get(0).getCoinIcon());
        coinsAdapter = new ChooseCoinAdapter(coins.get(0), coins, new ChooseCoinAdapter.OnCoinSelectedListener() {
            @Override
            public void onCoinSelected(Coin coin) {
                selectCoin(coin);
            }
        });
        coinsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        coinsRecyclerView.setAdapter(coinsAdapter);
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @AfterViews
    public void initData() {
        if (Utils.isEmpty(address)) {
            address = CoinAddressChecker.getStoredAddress(coinCode);
        }
        firstAddress = address;
        addressView.setText(address);
        load();
    }

    /**
     * Shows the refresh indicator and loads the packages and the ways to pay.
     */
    @UiThread
    public void load() {
        refresher.setRefreshing(true);
        refresh();
    }

    @Background
    public void refresh() {
        GasStationService service = ApiClient2.getService(GasStationService.class);
        final String code = coinCode;
        try {
            GasStationTicker ticker = service.getStationPrices(code);
            // Another coin was picked meanwhile: its own load shows its packages.
            if (!TextUtils.equals(code, coinCode)) {
                return;
            }
            List<GasStationTicker.GasTicker> list = ticker.getTickers() == null ? new ArrayList<GasStationTicker.GasTicker>() : ticker.getTickers();
            showTickers(list, ticker.getFee(), ticker.getType(), ticker.getPercentage());
            showPaymentMethods(service.getPaymentMethods());
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        }
    }

    @UiThread
    public void showTickers(List<GasStationTicker.GasTicker> assets, long fee, GasStationTicker.Type type, int percentage) {
        this.fee = fee;
        this.type = type;
        this.percentage = percentage;
        tickers.clear();
        tickers.addAll(assets);
        // A package no longer on sale is no longer selected.
        if (!tickers.contains(selectedTicker)) {
            selectedTicker = tickers.isEmpty() ? null : tickers.get(0);
        }
        refreshList();
    }

    @UiThread
    public void showPaymentMethods(List<GasStationService.PaymentMethod> paymentMethods) {
        this.paymentMethods.clear();
        if (paymentMethods != null) {
            this.paymentMethods.addAll(paymentMethods);
        }
        if (!this.paymentMethods.contains(selectedPaymentMethod)) {
            selectedPaymentMethod = this.paymentMethods.isEmpty() ? null : this.paymentMethods.get(0);
        }
        // The chooser holds a row per pay way; the tapped one becomes the selected pay way
        choosePayWayLayout.removeAllViews();
        for (final GasStationService.PaymentMethod method : this.paymentMethods) {
            TextView row = new TextView(this);
            row.setMinHeight(BrowserUtils.dpToPx(48));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setText(method.getPaymentMethod() == null ? "" : method.getPaymentMethod().name());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPaymentMethod = method;
                    choosePayWayLayout.setVisibility(View.GONE);
                    sync();
                }
            });
            choosePayWayLayout.addView(row);
        }
        sync();
    }

    @UiThread
    public void refreshList() {
        refresher.setRefreshing(false);
        adapter.notifyDataSetChanged();
        sync();
    }

    /**
     * Brings the pay way and the submit button in line with the current selection.
     */
    @UiThread
    public void sync() {
        if (selectedPaymentMethod != null && selectedPaymentMethod.getPaymentMethod() != null) {
            selectedPayWayView.setText(selectedPaymentMethod.getPaymentMethod().name());
        } else {
            selectedPayWayView.setText("");
        }
        submitButton.setEnabled(selectedTicker != null && selectedPaymentMethod != null);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showError(RetrofitError error) {
        refresher.setRefreshing(false);
        showMessage(ApiErrorParser.getErrorMessage(error));
    }

    @UiThread
    public void showMessage(String message) {
        ToastUtils.showMessage(this, message);
    }

    @Background
    public void acquire(Semaphore semaphore) {
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Background
    public void release(Semaphore semaphore) {
        semaphore.release();
    }

    @Click
    public void onHistoryClick() {
        GasStationOrderListActivity_.createIntentBuilder(this).setCoinCode(coinCode).start();
    }

    @Click
    public void onAddressClick() {
        ClipboardHelper.copy(address);
        showMessage(getString(R.string.address_copy_success));
    }

    @Click
    public void onPayWayClick() {
        choosePayWayLayout.setVisibility(choosePayWayLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Orders the selected package, paid the selected way from the account typed in; the order then opens. */
    @Click
    public void onSubmitClick() {
        if (selectedTicker == null || selectedPaymentMethod == null) {
            return;
        }
        showDefaultWaitDialog();
        createOrder(selectedTicker, selectedPaymentMethod, accountEdit.getText().toString().trim());
    }

    @Background
    public void createOrder(GasStationTicker.GasTicker ticker, GasStationService.PaymentMethod paymentMethod, String payInfo) {
        try {
            GasStationOrder order = ApiClient2.getService(GasStationService.class).createStationOrder(
                    CoinHelper.getCodePrefix(coinCode), payInfo, ticker.getVol(), address, receiveType,
                    paymentMethod.getPayType());
            onOrderCreated(order, paymentMethod);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            showError(e);
        }
    }

    @UiThread
    public void onOrderCreated(GasStationOrder order, GasStationService.PaymentMethod paymentMethod) {
        dismissProgressDialog();
        if (order == null) {
            return;
        }
        GasStationNewOrderActivity_.newBuilder(this).setCoinCode(coinCode).setOrderId(order.getId()).start();
        // An Alipay order is paid by scanning its QR code from the album: the guide shows how
        if (paymentMethod.getPaymentMethod() == AdPrice.PaymentMethod.Alipay) {
            GasStationAlipayQrGuideActivity_.intentBuilder(this).start();
        }
    }

    /** Switches where the gas goes: the wallet address (receive type 0) or the receive account (1). */
    @Click
    public void onSwitchClick() {
        receiveType = receiveType == 0 ? 1 : 0;
        receiveAccountLayout.setVisibility(receiveType == 1 ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the list of the station's coins. */
    @Click
    public void onMoreCoinsClick() {
        coinsRecyclerView.setVisibility(coinsRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Click
    public void onFirstCoinClick() {
        selectCoin(coins.get(0));
    }

    /** The station now sells the coin's gas: its packages load, and orders go to the coin and its wallet address. */
    public void selectCoin(Coin coin) {
        coinCode = coin.getCode();
        address = coin == coins.get(0) ? firstAddress : CoinAddressChecker.getStoredAddress(coinCode);
        addressView.setText(address);
        coinsAdapter.current = coin;
        coinsAdapter.notifyDataSetChanged();
        coinsRecyclerView.setVisibility(View.GONE);
        load();
    }

    @UiThread
    public void setCount(int count) {
    }

    @Background
    public void stop() {
    }
}
