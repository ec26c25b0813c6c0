package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.activity.CoinFlowDetailActivity_;
import com.melrofen.model.User;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.homepage.HomePageTool;
import com.walletconnect.AccountPrefs;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinFlowDetailActivity;
import com.walletconnect.CoinFlowDetailBaseFragment;
import com.walletconnect.ETHTxDetailActivity;
import com.walletconnect.FeedTxItemView;
import com.walletconnect.HomePageFragmentViews;
import com.walletconnect.MainActivity;
import com.walletconnect.TradeRecordActivity;
import com.walletconnect.TradeRecordFragment;
import com.walletconnect.WalletManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.TimeZone;

/**
 * Home's Trade records tool (kept among a custom account's home tools), its ETH tab of 14 records from the server: a
 * finger's tap on the middle of a send and of a receive row opens the record's ETH detail, which reads the amount in
 * ETH (one too long for its line cut with "..." beside the expand button), and row and detail show the record at the
 * same time in the phone's zone; ETH's coin page lists them too, and a finger on a row's middle opens its ETH detail,
 * also when lifted after the records reloaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TradeRecordsTest {
    private static final String TENTH = "100000000000000000";
    private static final String LONG = "123456789012345678";
    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();
    private LocalServer server;

    @Before
    public void customAccountWithTheTradeRecordsTool() throws Exception {
        server = SharedPartsTest.startWithNewWallet();
        AppPreferences_ prefs = new AppPreferences_(app);
        prefs.myToolsPref().put("{\"map\":{\"BTC\":\"tx\"}}");
        User.save(ApiClient2.gson.fromJson("{\"user_id\":100001,\"token\":\"t1\",\"name\":\"bob\"}", User.class));
        AccountPrefs accounts = new AccountPrefs(app);
        accounts.getSharedPreferences().edit().putString("label_mine", "Mine").putString("token_mine", "t2").apply();
        accounts.edit().editActiveAccountId().put("mine").apply();
        WalletManager.getInstance().init(app);
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void stopServer() throws Exception {
        TimeZone.setDefault(zone);
        server.stop();
    }

    /** A record of the ETH list: sent or received, its amount in wei, at 09:30 UTC. */
    private static String record(int id, boolean send, String amount) {
        return "{\"id\":" + id + ",\"tx_hash\":\"0xhash" + id + "\",\"send\":" + send + ",\"amount_big\":" + amount
                + ",\"precision\":18,\"confirmed\":true,\"confirmations\":12,\"time\":\"2024-06-01 09:30:00\","
                + "\"from_address\":\"0x52908400098527886E0F7030069857D2E4169EE7\"}";
    }

    /** The ETH detail of the record {@code id}: its amount in wei at 18 decimals, at the record's time. */
    private void detail(int id, boolean send, String amount) {
        server.answer("eth/tx/detail/0xhash" + id, "{\"tx_hash\":\"0xhash" + id + "\",\"amount\":" + amount
                + ",\"decimal\":18,\"confirmations\":12,\"time\":\"2024-06-01 09:30:00\",\"from_mine\":" + send
                + ",\"to_mine\":" + !send + ",\"from_address\":\"0x52908400098527886E0F7030069857D2E4169EE7\","
                + "\"to_address\":\"0x8617E340B3D01FA5F11F306F4090FD50E238070D\"}");
    }

    /** Taps the row {@code position} of the laid-out list with a finger: the ETH detail it opens, loaded. */
    private ETHTxDetailActivity tapRow(TradeRecordActivity records, RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        OrderDetailsTest.layOut(records);
        FeedTxItemView row = (FeedTxItemView) list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals("2024-06-01 17:30:00", row.titleView.getText().toString());
        // a finger on the row's middle
        OrderDetailsTest.tap(row);
        ETHTxDetailActivity detail = open(nextStarted(records));
        waitUntil(() -> detail.tx != null && !detail.refreshLayout.isRefreshing());
        OrderDetailsTest.layOut(detail);
        assertEquals("2024-06-01 17:30:00", detail.timeText.getText().toString());
        return detail;
    }

    @Test
    public void aTapOnAnEthSendAndReceiveInTradeRecordsOpensItsDetailInEthAtTheRowsTime() throws Exception {
        StringBuilder records = new StringBuilder();
        for (int id = 14; id >= 1; id--) {
            records.append(id == 14 ? "[" : ",").append(record(id, id % 2 == 0, id == 3 ? LONG : id % 2 == 0 ? TENTH : "200000000000000000"));
        }
        server.answer("eth/tx", records + "]");
        detail(14, true, TENTH);
        detail(9, false, "200000000000000000");
        detail(3, false, LONG);
        MainActivity home = (MainActivity) Start.launch();
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        LocalServer.settle();
        waitUntil(() -> !homePage.isRefreshing());
        OrderDetailsTest.layOut(home);
        OrderDetailsTest.tap(OrderDetailsTest.shown(CustomNetworkTest.tool((RecyclerView) StartFlowTest.row(homePage.rv, 1), HomePageTool.TxFlow)));
        TradeRecordActivity trade = open(nextStarted(home));
        // the ETH tab is the first
        assertEquals("ETH", trade.tabLayout.getTabAt(trade.viewPager.getCurrentItem()).getText().toString());
        TradeRecordFragment eth = (TradeRecordFragment) trade.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> eth.txs.size() == 14);
        OrderDetailsTest.layOut(trade);

        ETHTxDetailActivity sent = tapRow(trade, eth.recyclerView, 0);
        assertEquals("0.1", sent.amountText.getText().toString());
        assertEquals(View.GONE, sent.expandButton.getVisibility());
        ETHTxDetailActivity received = tapRow(trade, eth.recyclerView, 5);
        assertEquals("0.2", received.amountText.getText().toString());
        ETHTxDetailActivity tooLong = tapRow(trade, eth.recyclerView, 11);
        assertEquals("0.12345678...", tooLong.amountText.getText().toString());
        OrderDetailsTest.shown(tooLong.expandButton);
        assertTrue(server.last("eth/tx/detail/0xhash3").query.contains("child_index=-1"));

        // ETH's coin page, opened as home's coin row opens it, lists the same records: a finger on a row's middle opens
        // its ETH detail
        CoinDetail ethDetail = ApiClient2.gson.fromJson("{\"coin_code\":\"ETH\",\"symbol\":\"ETH\",\"decimal\":18}", CoinDetail.class);
        CoinFlowDetailActivity coinPage = open(CoinFlowDetailActivity_.builderFor(home).coinDetail(ethDetail).get());
        CoinFlowDetailBaseFragment all = coinPage.pagerAdapter.pages.get(0);
        waitUntil(() -> all.txs.size() == 14 && !all.swipeRefresh.isRefreshing());
        LocalServer.settle();
        OrderDetailsTest.layOut(coinPage);
        OrderDetailsTest.tap(all.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        ETHTxDetailActivity fromCoinPage = open(nextStarted(coinPage));
        waitUntil(() -> fromCoinPage.tx != null && !fromCoinPage.refreshLayout.isRefreshing());
        assertEquals("0.1", fromCoinPage.amountText.getText().toString());
        // a finger down on a row as the records reload (as a send's end asks), lifted once the load has ended, opens
        // that row's record
        View third = all.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        int[] at = new int[2];
        third.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        float x = at[0] + third.getWidth() / 2f, y = at[1] + third.getHeight() / 2f;
        third.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        int asked = server.requests.size();
        EventBus.getDefault().post(new RefreshEvent("refresh"));
        waitUntil(() -> server.requests.subList(asked, server.requests.size()).stream().anyMatch(r -> r.path.equals("eth/tx")));
        LocalServer.settle();
        OrderDetailsTest.layOut(coinPage);
        third.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("0xhash12", nextStarted(coinPage).getStringExtra("txHash"));
    }
}
