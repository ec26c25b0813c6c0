package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.ex.ExMarketActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.model.Currency;
import com.melrofen.model.ex.ExKline;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.ExOrder;
import com.melrofen.model.ex.ExSocketResult;
import com.melrofen.widget.chart.DepthView;
import com.melrofen.widget.chart.KlineView;
import com.melrofen.widget.chart.utils.TimeUtil;
import com.rey.material.widget.ProgressView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_ex_kline)
public class ExchangeKlineActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView marketNameText;
    @ViewById
    public TextView lastPriceText;
    @ViewById
    public TextView cnyPriceText;
    @ViewById
    public TextView changeText;
    @ViewById
    public TextView highText;
    @ViewById
    public TextView lowText;
    @ViewById
    public DepthView depthView;
    @ViewById
    public ListView buyListView;
    @ViewById
    public ListView sellListView;

    @ViewById
    public TextView precisionText;
    @ViewById
    public RelativeLayout chartLoadingLayout;
    @ViewById
    public KlineView klineView;
    @ViewById
    public ProgressView loadingProgress;
    @ViewById
    public TextView periodTitleText;

    @ViewById
    public LinearLayout depthPanel;
    @ViewById
    public TextView depthTabView;
    @ViewById
    public LinearLayout dealPanel;
    @ViewById
    public TextView dealTabView;
    @ViewById
    public ListView dealListView;
    @ViewById
    public SwipeRefreshLayout refreshLayout;
    @ViewById
    public TextView rangeText;
    @ViewById
    public RelativeLayout chartContainer;
    @Pref
    public AppPreferences_ prefs;
    @Extra
    public ExMarket market;
    @Extra
    public int chartMode;
    public ExCache socketManager = ExCache.getInstance();
    public ExKline.Time klineTime;
    public BigDecimal basePrice = BigDecimal.ZERO;
    public BigDecimal cnyPrice = BigDecimal.ZERO;
    public int selectedPrecision = -1;
    public OrderBookAdapter buyAdapter;
    public OrderBookAdapter sellAdapter;
    public DealAdapter dealAdapter;
    public ExSocketResult.Depth depth;
    public ArrayList<ExSocketResult.Deal> deals;
    public ExSocketResult.MarketToday marketToday;
    public PeriodPopup periodPopup;
    public PeriodPopup.PopupState popupState;
    public boolean popupShowing;

    /**
     * Maps a position in the period popup grid to a kline period. Positions 1 to 14 pick their
     * period in turn. Position 0 and any other value fall back to FEN1, so a bad index never
     * throws. This order must match ExKline.Time.getTitleList, which fills that grid.
     */
    public final ExKline.Time timeForIndex(int index) {
        switch (index) {
            case 1:
                return ExKline.Time.FEN3;
            case 2:
                return ExKline.Time.FEN5;
            case 3:
                return ExKline.Time.FEN10;
            case 4:
                return ExKline.Time.FEN15;
            case 5:
                return ExKline.Time.FEN30;
            case 6:
                return ExKline.Time.SHI1;
            case 7:
                return ExKline.Time.SHI2;
            case 8:
                return ExKline.Time.SHI4;
            case 9:
                return ExKline.Time.SHI6;
            case 10:
                return ExKline.Time.SHI12;
            case 11:
                return ExKline.Time.TIAN1;
            case 12:
                return ExKline.Time.TIAN3;
            case 13:
                return ExKline.Time.ZHOU1;
            case 14:
                return ExKline.Time.YUE1;
            default:
                return ExKline.Time.FEN1;
        }
    }

    /**
     * Runs off the main thread. cnyPrice keeps its previous value, zero at first, when the result
     * is null or not positive. Network errors are only printed. The new price reaches the screen
     * only on the next updateToday.
     */
    @Background
    public void fetchCnyPrice() {
        try {
            PriceService service = ApiClient2.getService(PriceService.class);
            PriceService.PriceResult priceResult = service.getPrice(CoinHelper.getCodePrefix(market.getCoin()), Currency.CNY.currencyCode());
            if (priceResult != null && priceResult.getPrice() > 0) {
                cnyPrice = BigDecimal.valueOf(priceResult.getPrice());
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /**
     * A pull gesture calls onRefresh, which clears the shown data and subscribes again.
     */
    public final void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
    }

    /**
     * Adapters are created once and reused on later calls, then attached again each time. Their
     * price-select listeners are empty, so tapping an order row here does nothing.
     */
    public void initAdapters() {
        if (buyAdapter == null) {
            buyAdapter = new OrderBookAdapter(ExOrder.Side.Buy, market, new OrderBookAdapter.PriceSelectListener() {
                @Override
                public void onPriceSelected(ArrayList<String> entry) {
                }
            });
        }
        buyListView.setAdapter(buyAdapter);
        if (sellAdapter == null) {
            sellAdapter = new OrderBookAdapter(ExOrder.Side.Sell, market, new OrderBookAdapter.PriceSelectListener() {
                @Override
                public void onPriceSelected(ArrayList<String> entry) {
                }
            }, false);
        }
        sellListView.setAdapter(sellAdapter);
        if (dealAdapter == null) {
            dealAdapter = new DealAdapter();
        }
        dealListView.setAdapter(dealAdapter);
    }

    public final void initPeriodPopup() {
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.popup_activity_ex_kline_item, ExKline.Time.getTitleList(this));
        periodPopup = new PeriodPopup(this, R.layout.popup_activity_ex_kline, -1, -2) {
            @Override
            public void onInit() {
            }

            @Override
            public void onBindViews() {
                GridView gridView = (GridView) getContentView();
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // klineTime is set before the title and the subscription so both use the
                        // new period. The x-axis label formatter also reads this field when it
                        // draws.
                        chartLoadingLayout.setVisibility(View.VISIBLE);
                        depthView.setVisibility(View.GONE);
                        loadingProgress.start();
                        klineTime = timeForIndex(position);
                        klineView.reset();
                        periodTitleText.setText(klineTime.titleStrId);
                        socketManager.subscribeKline(market.getName(), klineTime);
                        periodPopup.getPopupWindow().dismiss();
                    }
                });
            }
        };
        periodPopup.getPopupWindow().setAnimationStyle(R.style.popmenu_animation);
        // Clears the flag on every dismissal, including the one in the item click. The next toggle
        // then opens the popup rather than reloading.
        periodPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupShowing = false;
            }
        });
        popupState = new PeriodPopup.PopupState(1);
    }

    /**
     * Order matters. initChart sets klineTime before subscribeMarket, whose onConnected subscribes
     * with it. The adapters exist before messages can update them. The CNY fetch runs in the
     * background, so early headers may use a zero CNY price.
     */
    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        initRefresh();
        initPeriodPopup();
        initAdapters();
        initChart();
        subscribeMarket();
        switchTab(0);
        fetchCnyPrice();
    }

    /**
     * Registers with the shared ExCache instance. onConnected subscribes all four streams for this
     * market.
     */
    public final void subscribeMarket() {
        socketManager.addListener(new ExCache.MarketListener() {
            @Override
            public void onConnecting() {
            }

            @Override
            public void onMessage(ExSocketResult exSocketResult) {
                // The previous depth and deals are passed in so each call can build on what was
                // last stored. A null or empty result leaves the stored value and the views
                // unchanged.
                int precision = getDepthPrecision();
                ExSocketResult.Depth depth = exSocketResult.getDepth(market.getName(), ExchangeKlineActivity.this.depth, precision, false);
                if (depth != null) {
                    ExchangeKlineActivity.this.depth = depth;
                    updateDepthChart(depth);
                    updateDepth(depth, precision);
                }
                marketToday = exSocketResult.getMarketToday(market.getName());
                if (marketToday != null) {
                    updateToday(marketToday);
                }
                ArrayList<ExSocketResult.Deal> dealList = exSocketResult.getDeals(market.getName(), ExchangeKlineActivity.this.deals, 20);
                if (dealList != null && dealList.size() > 0) {
                    ExchangeKlineActivity.this.deals = dealList;
                    updateDeals(dealList);

                }
                List<ExKline> klines = exSocketResult.getKlines();
                if (klines != null) {
                    updateKline(klines);
                    // The chart spinner stops only when a kline batch arrives.
                    loadingProgress.stop();
                }
                // The pull-to-refresh spinner stops on every message, whatever it held.
                stopRefreshing();
            }

            @Override
            public void onConnected() {
                ArrayList<Object> query = new ArrayList<>();
                query.add(market.getName());
                socketManager.subscribeMarkets(query);
                socketManager.subscribeDepth(market.getName(), getDepthPrecision());
                socketManager.subscribeDeals(market.getName());
                socketManager.subscribeKline(market.getName(), klineTime);
            }

            @Override
            public void onClose() {

            }
        });
    }

    /**
     * Drops the cached depth and deals so data from the next messages is not combined with the old
     * market. It shows placeholders, then subscribes again to every stream with the current market
     * and klineTime. Depth is subscribed at the precision in use.
     */
    public final void resetMarketData() {
        depth = null;
        deals = null;
        lastPriceText.setText("--");
        cnyPriceText.setText("￥--");
        changeText.setText("--");
        changeText.setTextColor(getResources().getColor(R.color.black));
        highText.setText("--");
        lowText.setText("--");
        depthView.setData(null, null);
        buyAdapter.setOrders(new ArrayList<>(), basePrice, selectedPrecision);
        sellAdapter.setOrders(new ArrayList<>(), basePrice, selectedPrecision);
        dealAdapter.setDeals(null, market.getDepthPrecision());
        ArrayList<Object> query = new ArrayList<>();
        query.add(market.getName());
        socketManager.subscribeMarkets(query);
        socketManager.subscribeDepth(market.getName(), getDepthPrecision());
        socketManager.subscribeDeals(market.getName());
        socketManager.subscribeKline(market.getName(), klineTime);
    }

    /** The precision the user picked, else the market's default. */
    public int getDepthPrecision() {
        return selectedPrecision != -1 ? selectedPrecision : market.getDepthPrecision();
    }

    /**
     * Shows the last entry of the precision list. With a null or empty list the precision text is
     * left as it was.
     */
    public void updateHeader() {
        marketNameText.setText(market.getDisplayName());
        Integer[] precisionList = market.getPrecisions();
        if (precisionList != null && precisionList.length > 0) {
            precisionText.setText(String.valueOf(precisionList[precisionList.length - 1]));
        }
    }

    public void initChart() {
        // Height is four sevenths of the screen, multiplied first in integer maths: 1820 px gives
        // 7280 / 7 = 1040 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, BrowserUtils.getScreenHeight() * 4 / 7);
        chartContainer.setLayoutParams(params);
        // Index 11 makes TIAN1 the starting period.
        klineTime = timeForIndex(11);
        klineView.setTopTimeFormatterInterf(new LabelFormatter() {
            @Override
            public String format(String value) {
                // Labels carry timestamps in seconds, so they are scaled to milliseconds. A
                // non-numeric label throws NumberFormatException.
                return TimeUtil.formatTime(Long.valueOf(value) * 1000L, TimeUtil.Time.YYYY_MM_DD$HHMM);
            }
        });
        klineView.setCandleXLabelFormatterInterf(new LabelFormatter() {
            @Override
            public String format(String value) {
                // Reads klineTime each time it formats, so labels follow a period change. Periods
                // up to SHI2 show hour and minute, longer ones show month and day.
                switch (klineTime) {
                    case FEN1:
                    case FEN3:
                    case FEN5:
                    case FEN10:
                    case FEN15:
                    case FEN30:
                    case SHI1:
                    case SHI2:
                        return TimeUtil.formatTime(Long.valueOf(value) * 1000L, TimeUtil.Time.HHMM);
                    case SHI4:
                    case SHI6:
                    case TIAN1:
                    case TIAN3:
                    case ZHOU1:
                    case YUE1:
                        return TimeUtil.formatTime(Long.valueOf(value) * 1000L, TimeUtil.Time.MM_DD);
                    default:
                        return "";
                }
            }
        });
        popupShowing = false;
        // Mode 0 shows the kline loader and mode 1 the depth chart. Any other value leaves
        // visibility as the layout sets it.
        if (chartMode == 0) {
            chartLoadingLayout.setVisibility(View.VISIBLE);
            depthView.setVisibility(View.GONE);
            loadingProgress.start();
        } else if (chartMode == 1) {
            chartLoadingLayout.setVisibility(View.GONE);
            depthView.setVisibility(View.VISIBLE);
        }
        klineView.reset();
        periodTitleText.setText(klineTime.titleStrId);
        updateHeader();
    }


    /**
     * With REUSE the call runs directly when already on the main thread and is posted there
     * otherwise. Socket callbacks can therefore call this and the update methods from any thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * 0 shows the depth panel; any other value shows the deals panel.
     */
    public final void switchTab(int tabIndex) {
        if (tabIndex == 0) {
            depthTabView.setBackgroundColor(getResources().getColor(R.color.orange));
            depthTabView.setTextColor(getResources().getColor(R.color.white));
            dealTabView.setBackgroundColor(getResources().getColor(R.color.gray_line));
            dealTabView.setTextColor(getResources().getColor(R.color.black_light));
            depthPanel.setVisibility(View.VISIBLE);
            dealPanel.setVisibility(View.GONE);
        } else {
            depthTabView.setBackgroundColor(getResources().getColor(R.color.gray_line));
            depthTabView.setTextColor(getResources().getColor(R.color.black_light));
            dealTabView.setBackgroundColor(getResources().getColor(R.color.orange));
            dealTabView.setTextColor(getResources().getColor(R.color.white));
            depthPanel.setVisibility(View.GONE);
            dealPanel.setVisibility(View.VISIBLE);
        }
    }

    @Click
    public void showChart() {
        popupShowing = false;
        depthView.setVisibility(View.VISIBLE);
        chartLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * The first tap opens the popup. A tap while it shows does not close it; it reloads the
     * current period.
     */
    @Click
    public void togglePeriodPopup() {
        if (!popupShowing) {
            periodPopup.show(periodTitleText, popupState, 0, 0);
            popupShowing = true;
        } else {
            loadingProgress.start();
            klineView.reset();
            periodTitleText.setText(klineTime.titleStrId);
            socketManager.subscribeKline(market.getName(), klineTime);
        }
    }

    @Click
    public void showPrecisionDialog() {
        final String[] items = market.getPrecisionTitles();
        final ListPickerDialog dialog = ListPickerDialog.create(this);
        dialog.setCancelText(R.string.cancel);
        dialog.setItems(items);
        dialog.setOnItemSelectListener(new ListPickerDialog.ItemSelectListener() {
            @Override
            public boolean onItemSelected(androidx.appcompat.app.AlertDialog dialogInterface, int which) {
                // index 0 is the cancel entry
                if (which == 0) {
                    return false;
                }
                // Dialog positions are one ahead of the precision array, so position 2 selects
                // getPrecisions()[1].
                selectedPrecision = market.getPrecisions()[which - 1];
                // Only the depth stream is subscribed again at the new precision.
                ExCache.getInstance().subscribeDepth(market.getName(), selectedPrecision);
                precisionText.setText(String.valueOf(selectedPrecision));
                return false;
            }
        });
        dialog.build().show();
    }

    @Click
    public void showDealsTab() {
        switchTab(1);
    }

    @Click
    public void showDepthTab() {
        switchTab(0);
    }

    @Click
    public void openMarketActivity() {
        // Request code 300 must match the check in onActivityResult.
        ExMarketActivity_.intentBuilder(ExchangeKlineActivity.this).marketName(market.getName()).startForResult(300);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateDeals(ArrayList<ExSocketResult.Deal> deals) {
        // Returns before the adapter exists.
        if (dealAdapter == null) return;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dealListView.getLayoutParams();
        // One 20 dp row per deal, so 20 deals make the list 400 dp tall in pixels.
        layoutParams.height = BrowserUtils.dpToPx(20.0F) * deals.size();
        dealListView.setLayoutParams(layoutParams);
        dealAdapter.setDeals(deals, market.getDepthPrecision());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateDepth(ExSocketResult.Depth depth, int precision) {
        // basePrice is set before the adapter check so it is kept even when there are no adapters
        // yet.
        basePrice = depth == null ? BigDecimal.ZERO : depth.getBasePrice();
        if (buyAdapter == null || sellAdapter == null) return;
        buyAdapter.setMarket(market);
        sellAdapter.setMarket(market);
        // A null depth empties both order books.
        if (depth == null) {
            buyAdapter.setOrders(new ArrayList<ArrayList<String>>(), basePrice, precision);
            sellAdapter.setOrders(new ArrayList<ArrayList<String>>(), basePrice, precision);
        } else {
            buyAdapter.setOrders(depth.bids, basePrice, precision);
            sellAdapter.setOrders(depth.asks, basePrice, precision);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateDepthChart(ExSocketResult.Depth depth) {
        // Nothing is drawn unless both sides are present.
        if (depth == null) return;
        if (depth.asks == null) return;
        if (depth.bids == null) return;
        List<AskEntry> askEntries = new ArrayList<>();
        ArrayList<BidEntry> bidEntries = new ArrayList<>();
        for (int i = 0; i < depth.asks.size(); i++) {
            if (i < depth.asks.size()) {
                ArrayList<String> entry = depth.asks.get(i);
                // Each row needs at least two numeric strings; Float.valueOf throws otherwise.
                askEntries.add(new AskEntry(Float.valueOf(entry.get(1)), Float.valueOf(entry.get(0))));
            }
        }
        for (int i = 0; i < depth.bids.size(); i++) {
            if (i < depth.bids.size()) {
                ArrayList<String> entry = depth.bids.get(i);
                bidEntries.add(new BidEntry(Float.valueOf(entry.get(1)), Float.valueOf(entry.get(0))));
            }
        }
        depthView.setData(bidEntries, askEntries);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateKline(List<ExKline> kline) {
        List<CandleEntry> entryList = new ArrayList<>();
        for (ExKline ex : kline) {
            CandleEntry entry = new CandleEntry();
            ex.amount.doubleValue();
            entry.close = ex.close;
            entry.high = ex.highest;
            entry.low = ex.lowest;
            entry.open = ex.open;
            String market = ex.market;
            entry.volume = ex.volume;
            entry.time = ex.time;
            entryList.add(entry);
        }
        klineView.setData(entryList);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateToday(ExSocketResult.MarketToday value) {
        // The market holds this value before getCnyPriceText is called on it. The CNY text uses
        // cnyPrice, which is zero until the fetch succeeds.
        market.setMarketToday(value);
        lastPriceText.setText(value.getLastPrice().toPlainString());
        cnyPriceText.setText("￥" + market.getCnyPriceText(cnyPrice));
        changeText.setText(value.getChangeText());
        changeText.setTextColor(getResources().getColor(value.getChangeColorRes()));
        highText.setText(value.high.toPlainString());
        lowText.setText(value.low.toPlainString());
    }

    @Override
    public void onRefresh() {
        resetMarketData();
    }

    /**
     * Code 300 is the market picker. The chosen market is saved to prefs as JSON even when it is
     * unchanged. The data resets only when the name differs. Any other request code reconnects the
     * socket on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300) {
            if (resultCode == RESULT_OK) {
                ExMarket market = (ExMarket) data.getSerializableExtra("ExMarket");
                if (market != null) {
                    prefs.lastExMarket().put(ApiClient2.gson.toJsonTree(market).toString());
                    if (!market.getName().equals(this.market.getName())) {
                        this.market = market;
                        selectedPrecision = -1;
                        updateHeader();
                        resetMarketData();
                    }
                }
            }
        } else {
            if (resultCode == RESULT_OK) {
                socketManager.reconnect();
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }
}
