package com.melrofen;

import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static com.melrofen.OrderDetailsTest.layOut;
import static com.melrofen.OrderDetailsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.activity.MyAllOrdersActivity_;
import com.melrofen.activity.coin.CreateWalletCoinsActivity;
import com.melrofen.activity.coin.CreateWalletCoinsActivity_;
import com.melrofen.activity.eos.forgetmode.EosForgetModeActivity;
import com.melrofen.activity.eos.forgetmode.EosForgetModeActivity_;
import com.melrofen.activity.piepurchase.PiePurchaseDetailActivity_;
import com.melrofen.bithd.activity.PiePasswordListActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.PiePurchase;
import com.melrofen.model.User;
import com.melrofen.model.exchange.ExchangeOrder;
import com.walletconnect.ApiClient2;
import com.walletconnect.BaseMyExchangeOrdersFragment;
import com.walletconnect.MyAllOrdersActivity;
import com.walletconnect.PiePasswordListActivity;
import com.walletconnect.PiePurchaseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * My orders at a phone's size lists each order once and pages on as a finger scrolls; and what a long list or a reload
 * hides: vault and forget-mode rows take their own height, a picked coin unticks after a pull, a comment without text
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MyOrdersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer();
        User.setCurrent(ApiClient2.gson.fromJson("{\"id\":3,\"user_id\":3,\"token\":\"t1\"}", User.class));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        User.setCurrent(null);
    }

    /** {@code count} JSON objects from {@code first} on, each made by {@code row} from its number. */
    private static String list(int first, int count, java.util.function.IntFunction<String> row) {
        List<String> rows = new ArrayList<>();
        for (int i = first; i < first + count; i++) {
            rows.add(row.apply(i));
        }
        return "[" + String.join(",", rows) + "]";
    }

    private static String order(int id) {
        return "{\"id\":" + id + ",\"exchange_order_id\":" + (100 + id) + ",\"title\":\"BTC to USDT\",\"subtitle\":\"0.0" + id
                + " BTC\",\"status\":\"2\",\"create_time\":\"2020-01-01 08:00:00\"}";
    }

    private int asked(String path, String query) {
        return (int) server.requests.stream().filter(r -> r.path.equals(path) && r.query.equals(query)).count();
    }

    /** Drags a finger through {@code view}'s laid-out window by {@code dy} px (up when negative), about its middle. */
    static void drag(View view, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f - dy / 2;
        long start = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    private static List<Long> numbers(long first, int count) {
        List<Long> numbers = new ArrayList<>();
        for (long i = first; i < first + count; i++) {
            numbers.add(i);
        }
        return numbers;
    }

    private static List<Long> ids(BaseMyExchangeOrdersFragment page) {
        List<Long> ids = new ArrayList<>();
        for (ExchangeOrder order : page.orders) {
            ids.add(order.getId());
        }
        return ids;
    }

    @Test
    public void myOrdersListEachOrderOnceAndAFingersScrollLoadsTheNextPageOnce() throws Exception {
        server.answer("exchange/orders", list(1, 20, MyOrdersTest::order))
                .answer("exchange/orders?last_id=20", list(21, 20, MyOrdersTest::order))
                .answer("exchange/orders?last_id=40", "[]")
                .answer("ex/exchange/orders", list(51, 12, MyOrdersTest::order));
        // as the exchange's settings and coin screens open it
        MyAllOrdersActivity myOrders = open(MyAllOrdersActivity_.intentBuilder(app).get());
        BaseMyExchangeOrdersFragment[] pages = new BaseMyExchangeOrdersFragment[2];
        waitUntil(() -> {
            layOut(myOrders);
            myOrders.getSupportFragmentManager().getFragments().forEach(page ->
                    pages[((BaseMyExchangeOrdersFragment) page).isPieBank ? 1 : 0] = (BaseMyExchangeOrdersFragment) page);
            return pages[0] != null && pages[1] != null && pages[0].orders.size() >= 20 && pages[1].orders.size() >= 12
                    && !pages[0].refreshLayout.isRefreshing();
        });
        LocalServer.settle();
        layOut(myOrders);
        assertEquals(numbers(1, 20), ids(pages[0]));
        assertEquals(numbers(51, 12), ids(pages[1]));
        assertEquals(1, asked("exchange/orders", ""));
        RecyclerView list = pages[0].recyclerView;
        assertTrue(list.getChildCount() > 5);

        // scrolled to its end, the list asks for the page after the last order, once
        waitUntil(() -> {
            drag(list, -1200);
            layOut(myOrders);
            return asked("exchange/orders", "last_id=20") > 0;
        });
        waitUntil(() -> pages[0].orders.size() == 40);
        LocalServer.settle();
        assertEquals(1, asked("exchange/orders", "last_id=20"));
        assertEquals(1, asked("exchange/orders", ""));
        assertEquals(numbers(1, 40), ids(pages[0]));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void vaultAndForgetModeShowSeveralRowsAPulledPickersSolUnticksInOneTapAndACommentWithoutTextShowsEmpty() throws Exception {
        // 30 vault entries, the vault opened as the BITHD settings open it
        server.answer("bithd/passwords?lastId=-1", list(1, 30, i -> "{\"pId\":" + i + ",\"pScope\":\"" + ApiClient2.domain
                + "/site" + i + "\",\"pIdentity\":\"user" + i + "\"}"));
        PiePasswordListActivity vault = open(new Intent(app, PiePasswordListActivity_.class));
        waitUntil(() -> vault.adapter.getContentItemCount() == 30);
        layOut(vault);
        assertTrue(vault.recyclerView.getChildCount() > 5);
        // 10 forget-mode packages
        server.answer("system/config/eos_resource_delegate_price", "{\"value\":\"" + list(1, 10,
                i -> "{\\\"quantity\\\":\\\"" + i + "\\\",\\\"unit\\\":\\\"ms\\\",\\\"price\\\":" + i + "}") + "\"}");
        EosForgetModeActivity forgetMode = open(EosForgetModeActivity_.intent(app).get());
        waitUntil(() -> forgetMode.tickers.size() == 10);
        layOut(forgetMode);
        assertTrue(forgetMode.recyclerView.getChildCount() > 2);

        // the picker's coins with SOL, which is ticked from the start; the window draws its frames and runs its
        // animations, as the refresher's spinner tells its listener when its animation ends
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        List<String> codes = new ArrayList<>(Arrays.asList("BTC", "ETH", Coin.SOLANA.getCode()));
        for (Coin coin : Coin.values()) {
            if (codes.size() < 24 && !coin.isToken() && !codes.contains(coin.getCode())) {
                codes.add(coin.getCode());
            }
        }
        String coins = list(0, 24, i -> "{\"coin_code\":\"" + codes.get(i) + "\",\"decimal\":8}");
        server.answer("coin/mine/list", coins).answer("coins/list", coins).answer("POST coin/mine", "{\"result\":true}");
        CreateWalletCoinsActivity picker = open(CreateWalletCoinsActivity_.createIntentBuilder(app).get());
        waitUntil(() -> picker.allCoins.size() == 24 && !picker.refresher.isRefreshing());
        layOut(picker);
        int loads = asked("coins/list", "");
        drag(picker.recyclerView, 800);
        waitUntil(() -> asked("coins/list", "") > loads && !picker.refresher.isRefreshing());
        layOut(picker);
        View sol = picker.recyclerView.getLayoutManager().findViewByPosition(2);
        assertEquals(View.VISIBLE, sol.findViewById(R.id.iv_selected).getVisibility());
        tap(sol);
        layOut(picker);
        sol = picker.recyclerView.getLayoutManager().findViewByPosition(2);
        assertEquals(View.INVISIBLE, sol.findViewById(R.id.iv_selected).getVisibility());
        tap(picker.findViewById(R.id.btn_ok));
        String saved = URLDecoder.decode(server.await("coin/mine").body, StandardCharsets.UTF_8);
        List<String> posted = Arrays.asList(saved.replaceFirst("^coin_codes=([^&]*)&.*", "$1").split(","));
        assertEquals(new HashSet<>(posted).size(), posted.size());
        assertTrue(saved, posted.contains(Coin.DOGE.getCode()) && !posted.contains(Coin.SOLANA.getCode()));
        ShadowView.setUseRealDrawTraversals(false);
        ShadowView.setUseRealViewAnimations(false);

        // a purchase's comments, one of them without text, as the feed opens the purchase
        server.answer("product/purchase/12", "{\"id\":12,\"status\":\"New\"}")
                .answer("product/purchase/12/comments", "[{\"id\":1,\"content\":\"Paid\"},{\"id\":2}]");
        PiePurchaseDetailActivity purchase = open(PiePurchaseDetailActivity_.newIntentBuilder(app)
                .setPurchase(ApiClient2.gson.fromJson("{\"id\":12}", PiePurchase.class)).get());
        waitUntil(() -> purchase.comments.size() == 2);
        layOut(purchase);
        ListView comments = purchase.listView;
        // the second comment's row, after the purchase's head
        assertEquals("", ((TextView) comments.getChildAt(2 - comments.getFirstVisiblePosition())).getText().toString());
    }
}
