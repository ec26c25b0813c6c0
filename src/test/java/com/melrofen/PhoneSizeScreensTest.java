package com.melrofen;

import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static com.melrofen.OrderDetailsTest.assertReachable;
import static com.melrofen.OrderDetailsTest.layOut;
import static com.melrofen.OrderDetailsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.melrofen.activity.coin.BatchTxsCoinsActivity_;
import com.melrofen.activity.fiattrade.FiatTradeFastDetailActivity_;
import com.melrofen.activity.multsend.MultSendActivity_;
import com.melrofen.activity.multsend.MultSendEditActivity_;
import com.melrofen.activity.okutrade.OKUTradeOrderListActivity_;
import com.melrofen.activity.puretrade.PureTradeOrderDetailActivity_;
import com.melrofen.activity.puretrade.PureTradeOrderListActivity_;
import com.melrofen.activity.receive.DetectAssetsTokenListActivity_;
import com.melrofen.fragment.multsend.MultSendFragment;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.model.MultSendAddress;
import com.melrofen.model.User;
import com.melrofen.model.batchtx.BatchTxsCoin;
import com.walletconnect.AddressBookActivity;
import com.walletconnect.ApiClient2;
import com.walletconnect.BatchTxCoins;
import com.walletconnect.BatchTxsCoinsActivity;
import com.walletconnect.ChecksumHelper;
import com.walletconnect.DetectAssetsTokenListActivity;
import com.walletconnect.MultSendEditActivity;
import com.walletconnect.OkuTradeOrderListBaseActivity;

import org.androidannotations.api.BackgroundExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Screens laid out as a 1080x1920 phone, each opened as its caller opens it: the trade order details scroll every
 * control into view, the batch send page's edit, search and fee question, the address book's rows and the pure trade
 * orders' month.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PhoneSizeScreensTest {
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

    /** Checks that every shown control of the laid-out screen is on it or reached by scrolling. */
    private static void assertEveryControlReachable(Activity screen, View view) {
        if (!view.isShown()) {
            return;
        }
        if (view.hasOnClickListeners()) {
            assertReachable(screen, view);
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertEveryControlReachable(screen, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void bothTradeOrderDetailsWithAnOrderScrollEveryRowAndControlIntoViewAndCopyTheirNumbers() throws Exception {
        // the buyer's ongoing order on another's sell ad, paid to the seller's bank card
        String order = "{\"otc_order_id\":5,\"coin_code\":\"BTC\",\"order_status\":\"0\",\"vol\":\"2\",\"price\":650,"
                + "\"order_amount\":\"13\",\"reference_no\":77,\"payment_method_id\":\"BankTransfer\","
                + "\"create_at\":\"2020-01-01 08:00:00\",\"user\":{\"id\":3},\"ad\":{\"type\":\"Sell\",\"coin_code\":\"BTC\","
                + "\"price_info\":{\"sell\":true},\"user\":{\"id\":4,\"default_bank_card\":{\"payment_method\":\"BankTransfer\","
                + "\"bank_card\":{\"name\":\"Alice\",\"bank_name_full\":\"Bank of Example\",\"account\":\"6222020200112233\"}}}}}";
        server.answer("ex/otc/instant/clean/order/5", order).answer("ex/otc/order/5", order);
        Intent[] opened = {PureTradeOrderDetailActivity_.intent(app).coinCode("BTC").orderId(5).get(),
                FiatTradeFastDetailActivity_.intentBuilder(app).setCoinCode("BTC").setOrderId(5).get()};
        for (Intent intent : opened) {
            Activity detail = open(intent);
            TextView step = detail.findViewById(R.id.tv_left);
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS); // the fast detail loads 400 ms after it opens
            waitUntil(() -> step.length() > 0);
            layOut(detail);
            assertEveryControlReachable(detail, detail.getWindow().getDecorView());
            for (int id : new int[]{R.id.iv_back, R.id.tv_left, R.id.tv_chat}) {
                assertReachable(detail, detail.findViewById(id));
            }
            assertEquals(app.getString(R.string.order_action_cancel), step.getText().toString());
            assertReachable(detail, detail.findViewById(R.id.tv_total_amount_copy));
            tap(detail.findViewById(R.id.tv_total_amount_copy));
            assertEquals(app.getString(R.string.instant_order_copy_success), ShadowToast.getTextOfLatestToast());
            // the screen leaves its window, as when it closes: it no longer reloads its order on the app's refresh events
            detail.getWindowManager().removeViewImmediate(detail.getWindow().getDecorView());
        }
    }

    @Test
    public void theBatchSendPageShowsEditSearchAndTheFeeQuestionWithAnEmptyListAndSearchItsCancel() throws Exception {
        FragmentActivity page = open(MultSendActivity_.intentBuilderFromContext(app)
                .withBatchTxsCoin(new BatchTxsCoin("ETH", "ETH", 18, null)).get());
        MultSendFragment send = (MultSendFragment) page.getSupportFragmentManager().getFragments().get(0);
        layOut(page);
        for (View control : new View[]{send.getView().findViewById(R.id.iv_edit), send.getView().findViewById(R.id.iv_search),
                send.getView().findViewById(R.id.iv_miners_fee_question), send.tvAddAddress}) {
            assertReachable(page, control);
        }
        // an address added on the edit screen: search opens its bar with its cancel, which closes it
        tap(send.tvAddAddress);
        Intent add = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(page).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("mult_send_addr",
                new MultSendAddress("0x52908400098527886E0F7030069857D2E4169EE7", "1", "ETH", "ETH", 18, 0)));
        waitUntil(() -> send.addresses.size() == 1);
        layOut(page);
        tap(send.getView().findViewById(R.id.iv_search));
        layOut(page);
        assertReachable(page, send.getView().findViewById(R.id.tv_search_cancel));
        tap(send.getView().findViewById(R.id.tv_search_cancel));
        assertEquals(View.GONE, send.vSearch.getVisibility());
    }

    @Test
    public void theAddressBookShowsBothSavedAddressesAndATapOnARowPicksIt() throws Exception {
        server.answer("user/address_book", "[{\"id\":1,\"name\":\"Alice\",\"address\":\"bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq\","
                + "\"coin_code\":\"BTC\"},{\"id\":2,\"name\":\"Bob\",\"address\":\"0x52908400098527886E0F7030069857D2E4169EE7\",\"coin_code\":\"ETH\"}]");
        AddressBookActivity book = open(AddressBookActivity_.intent(app).withSelectable(true).get());
        waitUntil(() -> book.addressBooks.size() == 2);
        layOut(book);
        assertEquals(2, book.recyclerView.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertReachable(book, book.recyclerView.getChildAt(i).findViewById(R.id.ll_content));
        }
        tap(book.recyclerView.getChildAt(1).findViewById(R.id.ll_content));
        assertTrue(book.isFinishing());
        AddressBook picked = (AddressBook) Shadows.shadowOf(book).getResultIntent()
                .getSerializableExtra(AddressBookActivity.SELECTED_ADDRESS_BOOK_KEY);
        assertEquals("Bob", picked.getName());
    }

    @Test
    public void thePureTradeOrdersMonthShowsOnTheOngoingTabAndOpensItsDialog() throws Exception {
        server.answer("ex/otc/instant/clean/order", "[]");
        FragmentActivity orders = open(PureTradeOrderListActivity_.createIntentBuilder(app).get());
        tap(orders.findViewById(R.id.tv_ongoing));
        layOut(orders);
        View month = orders.findViewById(R.id.fl_choose_month);
        assertReachable(orders, month);
        assertTrue(((TextView) orders.findViewById(R.id.tv_choose_month)).length() > 0);
        tap(month);
        waitUntil(() -> orders.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
    }

    @Test
    public void theBatchSendsAddScreenTakesAConfluxAddressButNotOneCutShort() throws Exception {
        MultSendEditActivity add = open(MultSendEditActivity_.createIntentBuilder(app).coinCode("CFX").displayName("CFX")
                .unitDecimal(18).get());
        add.amountInput.setText("1");
        add.addressInput.setText("cfx:aajg4wt2mbmbb44sp6szd783ry0jtad5bea80xdy7p");
        assertTrue(add.submitButton.isEnabled());
        add.addressInput.setText("cfx:aajg4wt2mbmbb44sp6szd783ry0jtad5bea80xdy7");
        assertFalse(add.submitButton.isEnabled());
    }

    /**
     * Runs {@code first} with the app's requests held at their headers until one made in {@code method} waits there,
     * then {@code then} with the app's background work run on the main thread, and lets the held request go on.
     */
    private static void whileHeldIn(String method, Runnable first, Runnable then) throws Exception {
        synchronized (ChecksumHelper.class) {
            first.run();
            long end = System.currentTimeMillis() + 5000;
            while (Thread.getAllStackTraces().entrySet().stream().noneMatch(t -> t.getKey().getState() == Thread.State.BLOCKED
                    && t.getValue().length > 1 && t.getValue()[0].getClassName().equals(ChecksumHelper.class.getName())
                    && Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().startsWith("com.walletconnect.")
                    && f.getMethodName().equals(method)))) {
                assertTrue(System.currentTimeMillis() < end);
                Thread.sleep(10);
            }
            BackgroundExecutor.setExecutor(Runnable::run);
            try {
                then.run();
            } finally {
                LocalServer.freshBackgroundPool();
            }
        }
        LocalServer.settle();
    }

    @Test
    public void theBatchCoinPickersOtherTabKeepsItsOwnCoinsWhenTheFirstTabsNextPageComesLate() throws Exception {
        BatchTxCoins.instance = null;
        server.answer("system/config/batch_tx_coins", "{\"value\":\"[{\\\"coin_code\\\":\\\"BTC\\\"},{\\\"coin_code\\\":\\\"ETH\\\"}]\"}")
                .answer("user", "{\"address\":\"b1\"}").answer("ETH/user", "{\"address\":\"0x52908400098527886E0F7030069857D2E4169EE7\"}")
                .answer("BTC/coins", "[{\"coin_code\":\"BTC\",\"display_name\":\"BTC\",\"id\":1}]")
                .answer("ETH/coins", "[{\"coin_code\":\"ETH\",\"display_name\":\"ETH\",\"id\":5}]");
        BatchTxsCoinsActivity picker = open(BatchTxsCoinsActivity_.intentBuilder(app)
                .batchTxsCoin(new BatchTxsCoin("BTC", "BTC", 8, null)).get());
        waitUntil(() -> picker.coins.size() == 1);
        // BTC's next page is asked for, and ETH's tab tapped before it comes
        server.answer("BTC/coins", "[{\"coin_code\":\"BTC-USDT\",\"display_name\":\"USDT\",\"id\":2}]");
        whileHeldIn("loadCoins", picker::loadMore, () -> {
            picker.tabsLayout.getChildAt(1).performClick();
            ShadowLooper.idleMainLooper();
        });
        assertEquals("ETH", picker.selectedTab.getCoinCode());
        assertEquals(1, picker.coins.size());
        assertEquals("ETH", picker.coins.get(0).getCode());
        BatchTxCoins.instance = null; // the chains kept are this server's; a later test's server names its own
    }

    @Test
    public void theTokenListShowsTheTokensOfTheTextTypedLastWhenAnEarlierSearchComesLate() throws Exception {
        server.answer("ETH/token/list", "[{\"coin_code\":\"ETH-USDT\",\"sort_num\":1}]");
        DetectAssetsTokenListActivity tokens = open(DetectAssetsTokenListActivity_.builder(app).setCoinCode("ETH").get());
        waitUntil(() -> tokens.tokens.size() == 1);
        server.answer("ETH/token/search?content=u", "[{\"coin_code\":\"ETH-USDC\",\"sort_num\":3},{\"coin_code\":\"ETH-UNI\",\"sort_num\":2}]")
                .answer("ETH/token/search?content=un", "[{\"coin_code\":\"ETH-UNI\",\"sort_num\":2}]");
        // "u" typed, and "un" before the tokens of "u" come
        whileHeldIn("load", () -> tokens.searchEdit.setText("u"), () -> tokens.searchEdit.setText("un"));
        assertEquals(1, tokens.tokens.size());
        assertEquals("ETH-UNI", tokens.tokens.get(0).getCode());
    }

    @Test
    public void theOkuOrdersShowTheOngoingOrdersWhenTheCompletedOnesComeAfterThem() throws Exception {
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
        String query = "ex/otc/instant/clean/order?coin_code=ETH-USDT&";
        server.answer(query + "order_status=0&date=" + month, "[{\"otc_order_id\":1}]")
                .answer(query + "otc_order_id=1&order_status=0&date=" + month, "[]")
                .answer(query + "order_status=1&date=" + month, "[{\"otc_order_id\":2},{\"otc_order_id\":3}]")
                .answer(query + "otc_order_id=3&order_status=1&date=" + month, "[]");
        OkuTradeOrderListBaseActivity orders = open(OKUTradeOrderListActivity_.intent(app).get());
        waitUntil(() -> orders.orders.size() == 1);
        // Completed is tapped, and Ongoing again before the completed orders come
        whileHeldIn("loadOrders", orders.completeButton::performClick, orders.ongoingButton::performClick);
        assertTrue(orders.ongoingButton.isSelected());
        assertEquals(1, orders.orders.size());
        assertEquals(1, orders.orders.get(0).getId());
    }
}
