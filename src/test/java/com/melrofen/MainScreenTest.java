package com.melrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.activity.MyAddressHistoryActivity_;
import com.melrofen.activity.PaymentCreateBankTransferActivity_;
import com.melrofen.activity.PersonalProfileNameActivity_;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressType;
import com.melrofen.model.AdPrice;
import com.melrofen.model.User;
import com.melrofen.model.dapp.DappFloat;
import com.melrofen.service.NotificationSyncService_;
import com.walletconnect.ApiClient2;
import com.walletconnect.BaseDefiFragment;
import com.walletconnect.CoinFlowDetailActivity;
import com.walletconnect.CoinFlowDetailBaseFragment;
import com.walletconnect.DefiChainFragment;
import com.walletconnect.FloatViewManager;
import com.walletconnect.MyAddressHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The main screen's jobs, from a wallet created at the start: a coin's detail (opened by a finger on home's row at
 * phone size) with its balance and flow, the Assets tab, a page of its own for each of two DeFi chains on the DApp tab,
 * the notification sync and where each kind leads, the feed rows, the DeFi float, the address lists, the profile rows,
 * the payment forms and the multipart text parts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private LocalServer server;
    private HDSeed seed;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newWallet() throws Exception {
        server = SharedPartsTest.startWithNewWallet();
        seed = HDSeed.getInstance();
        User.save(ApiClient2.gson.fromJson("{\"user_id\":100001,\"token\":\"t1\",\"name\":\"bob\"}", User.class));
    }

    @After
    public void stopServer() throws Exception {
        // what the screens' loads post when they end (error toasts) runs in this test, not in the next one's start:
        // the main looper runs until nothing new has been shown for half a second
        int quiet = 0;
        for (int shown = -1, round = 0; quiet < 5 && round < 100; round++, Thread.sleep(100)) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            quiet = shown == ShadowToast.shownToastCount() ? quiet + 1 : 0;
            shown = ShadowToast.shownToastCount();
        }
        server.stop();
    }

    /** The row at position of a list, laid out as on a phone once it is there. */
    private static View row(RecyclerView list, int position, int viewId) throws Exception {
        LocalServer.waitUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder != null && (viewId == 0 || holder.itemView.findViewById(viewId) != null);
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The Me tab, switched to as the user does. */
    private static View meTab(FragmentActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(3).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView();
    }

    private static String started(Activity from) throws Exception {
        return LocalServer.nextStarted(from).getComponent().getClassName();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void btcCoinDetailOpensFromTheHomeRowsAndShowsItsBalanceAndFlow() throws Exception {
        String user = "{\"user_id\":100001,\"token\":\"t1\",\"balance\":150000000,\"address\":\""
                + seed.deriveKey(HDSeed.Path.External, 0).toAddress() + "\"}";
        server.answer("BTC/user", user).answer("user", user).answer("price", "{\"price\":40000}")
                .answer("BTC/coins", "[{\"coin_code\":\"BTC\",\"symbol\":\"BTC\",\"decimal\":8,\"balance\":\"150000000\"}]")
                .answer("tx", "[{\"tx_hash\":\"ab12\",\"value\":150000000}]");
        Activity main = Start.launch();
        View btc = row(main.findViewById(R.id.rv), 3, R.id.ll_content).findViewById(R.id.ll_content);
        OrderDetailsTest.assertReachable(main, btc);
        OrderDetailsTest.tap(btc);
        CoinFlowDetailActivity detail = LocalServer.open(LocalServer.nextStarted(main));
        // the page reads the balance the server holds for the user's BTC, as home's row does
        LocalServer.waitUntil(() -> "1.5".equals(detail.balanceView.balanceText.getText().toString()));
        CoinFlowDetailBaseFragment[] flow = new CoinFlowDetailBaseFragment[1];
        LocalServer.waitUntil(() -> (flow[0] = (CoinFlowDetailBaseFragment) detail.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof CoinFlowDetailBaseFragment && !((CoinFlowDetailBaseFragment) f).txs.isEmpty())
                .findFirst().orElse(null)) != null);
        assertEquals("ab12", flow[0].txs.get(0).getTxHash());
        assertEquals("BTC", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void assetsTabShowsTheServedHoldingsTheirBtcTotalAndOpensTheCoin() throws Exception {
        server.answer("user/assets/current", "[{\"coin_code\":\"BTC\",\"name\":\"Bitcoin\",\"balance\":0.5,\"btc_value\":0.5},"
                        + "{\"coin_code\":\"ETH\",\"name\":\"Ether\",\"balance\":2,\"btc_value\":0.125}]")
                .answer("user/assets/values", "[{\"coin_code\":\"BTC\",\"rate\":40000},{\"coin_code\":\"ETH\",\"rate\":2500}]");
        FragmentActivity main = (FragmentActivity) Start.launch();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(1).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("main_tab_1").getView().findViewById(R.id.rv);
        LocalServer.waitUntil(() -> ((TextView) row(list, 0, 0)).getText().toString().contains("\u2248"));
        assertTrue(((TextView) row(list, 0, 0)).getText().toString().endsWith(" 0.625 BTC \u2248 $ 25000.00"));
        assertTrue(((TextView) row(list, 2, 0)).getText().toString().startsWith("Ether  2 \u2248 $ 5000.00"));
        row(list, 1, 0).performClick();
        Intent coin = LocalServer.nextStarted(main);
        assertEquals("com.melrofen.activity.CoinFlowDetailActivity_", coin.getComponent().getClassName());
        assertTrue(LocalServer.open(coin) instanceof com.melrofen.activity.CoinFlowDetailActivity_);
    }

    @Test
    public void dappTabShowsTheDappPageWithTheServersChains() throws Exception {
        server.answer("dapp/chains", "[{\"code\":\"ETH\",\"coin_code\":\"ETH\",\"name\":\"Ethereum\"}]");
        FragmentActivity main = (FragmentActivity) Start.launch();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(2).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View page = main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getView();
        LocalServer.waitUntil(() -> page.findViewById(R.id.tv_more_dapps) != null);
        page.findViewById(R.id.tv_more_dapps).performClick();
        assertEquals("Ethereum", LocalServer.nextStarted(main).getStringExtra("title"));
    }

    @Test
    public void dappTabGivesEachOfTwoDeFiChainsItsOwnPage() throws Exception {
        server.answer("dapp/chains", "[{\"code\":\"ETH\",\"coin_code\":\"ETH\",\"name\":\"Ethereum\",\"defi\":true},"
                + "{\"code\":\"BNB\",\"coin_code\":\"BNB\",\"name\":\"BSC\",\"defi\":true}]");
        FragmentActivity main = (FragmentActivity) Start.launch();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(2).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        BaseDefiFragment dapp = (BaseDefiFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        LocalServer.waitUntil(() -> dapp.chainPagerAdapter != null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        List<Fragment> pages = dapp.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DefiChainFragment).collect(Collectors.toList());
        assertEquals(2, pages.size());
        assertNotEquals(pages.get(0), pages.get(1));
    }

    @Test
    public void syncServicePostsTheFetchedNotificationsAndEachKindOpensItsScreen() throws Exception {
        Start.launch();
        Intent sync = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(NotificationSyncService_.class.getName(), sync.getComponent().getClassName());
        NotificationSyncService_ service = Robolectric.buildService(NotificationSyncService_.class, sync).create().get();
        // the first sync only keeps the cursor
        server.answer("notification", "[]");
        service.onHandleIntent(sync);
        String at = "\"notify_at\":\"2026-01-02 03:04:05\"";
        server.answer("notification", "["
                + "{\"notification_id\":1,\"notification_type\":\"212\"," + at + ",\"notification_txt\":"
                + "\"{\\\"tx_hash\\\":\\\"c0ffee\\\",\\\"coin_code\\\":\\\"ATOM\\\",\\\"display_code\\\":\\\"ATOM\\\",\\\"value\\\":5}\"},"
                + "{\"notification_id\":2,\"notification_type\":\"70\"," + at + ",\"notification_txt\":"
                + "\"{\\\"instant_order_id\\\":9,\\\"comment_info\\\":\\\"txt-hi\\\",\\\"user_name\\\":\\\"amy\\\"}\"},"
                + "{\"notification_id\":3,\"notification_type\":\"80\"," + at + ",\"notification_txt\":"
                + "\"{\\\"pie_purchase_id\\\":4,\\\"amt\\\":2}\"},"
                + "{\"notification_id\":4,\"notification_type\":\"141\"," + at + ",\"notification_txt\":"
                + "\"{\\\"deposit_currency_id\\\":6,\\\"currency_code\\\":\\\"USD\\\",\\\"comment_info\\\":\\\"txt-ok\\\"}\"},"
                + "{\"notification_id\":5,\"notification_type\":\"140\"," + at + ",\"notification_txt\":"
                + "\"{\\\"withdraw_currency_id\\\":7,\\\"currency_code\\\":\\\"USD\\\",\\\"comment_info\\\":\\\"txt-ok\\\"}\"},"
                + "{\"notification_id\":6,\"notification_type\":\"160\"," + at + ",\"notification_txt\":"
                + "\"{\\\"otc_order_id\\\":8,\\\"reference_no\\\":\\\"R8\\\",\\\"coin_code\\\":\\\"USDT\\\","
                + "\\\"loc_key\\\":\\\"pure_trade_order_notificaion_refunded_txt\\\"}\"},"
                + "{\"notification_id\":7,\"notification_type\":\"152\"," + at + ",\"notification_txt\":"
                + "\"{\\\"otc_order_id\\\":11,\\\"user_name\\\":\\\"amy\\\"}\"},"
                + "{\"notification_id\":8,\"notification_type\":\"100\"," + at + ",\"notification_txt\":"
                + "\"{\\\"rr_ex_id\\\":77,\\\"ex_amount\\\":5,\\\"pair\\\":\\\"ETH_BTC\\\"}\"}]");
        service.onHandleIntent(sync);

        Map<Integer, String> screens = new HashMap<>();
        screens.put(1, "com.melrofen.activity.tx.CosmosTxDetailActivity_");
        screens.put(2, "com.melrofen.activity.order.MyInstantSellOrderDetailActivity_");
        screens.put(3, "com.melrofen.activity.piepurchase.PiePurchaseDetailActivity_");
        screens.put(4, "com.melrofen.activity.piebank.CoinCurrencyDepositDetailActivity_");
        screens.put(5, "com.melrofen.activity.piebank.CoinCurrencyWithdrawDetailActivity_");
        screens.put(6, "com.melrofen.activity.puretrade.PureTradeOrderDetailActivity_");
        screens.put(7, "com.melrofen.activity.guarantee.GuaranteeOrderActivity_");
        screens.put(8, "com.melrofen.activity.exchange.ExchangeDetailActivity_");
        NotificationManager manager = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        for (Map.Entry<Integer, String> kind : screens.entrySet()) {
            android.app.Notification posted = Shadows.shadowOf(manager).getNotification(kind.getKey());
            Intent tap = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
            assertEquals(kind.getValue(), tap.getComponent().getClassName());
        }
        Intent cosmos = Shadows.shadowOf(Shadows.shadowOf(manager).getNotification(1).contentIntent).getSavedIntent();
        assertEquals("c0ffee", cosmos.getStringExtra("txHash"));
        assertEquals("ATOM", cosmos.getStringExtra("coinCode"));
        assertEquals(9, Shadows.shadowOf(Shadows.shadowOf(manager).getNotification(2).contentIntent).getSavedIntent()
                .getIntExtra("instantOrderId", 0));
        assertEquals(77, Shadows.shadowOf(Shadows.shadowOf(manager).getNotification(8).contentIntent).getSavedIntent()
                .getLongExtra("exchangeOrderId", 0));
        assertEquals("since_id=0", server.last("notification").query);
    }

    @Test
    public void aMultisigOrderCreateNotificationReadsAsAnOrderCreateOneOfTheSameUserCoinAndAmount() throws Exception {
        Start.launch();
        Intent sync = Shadows.shadowOf(app).getNextStartedService();
        NotificationSyncService_ service = Robolectric.buildService(NotificationSyncService_.class, sync).create().get();
        server.answer("notification", "[]");
        service.onHandleIntent(sync);
        String at = "\"notify_at\":\"2026-01-02 03:04:05\"";
        String order = "\\\"coin_code\\\":\\\"BTC\\\",\\\"value\\\":50000000,\\\"user_name\\\":\\\"amy\\\",\\\"sell\\\":";
        server.answer("notification", "["
                + "{\"notification_id\":1,\"notification_type\":\"10\"," + at + ",\"notification_txt\":"
                + "\"{\\\"order_id\\\":5," + order + "0}\"},"
                + "{\"notification_id\":2,\"notification_type\":\"110\"," + at + ",\"notification_txt\":"
                + "\"{\\\"otc_order_id\\\":6," + order + "0}\"},"
                + "{\"notification_id\":3,\"notification_type\":\"10\"," + at + ",\"notification_txt\":"
                + "\"{\\\"order_id\\\":7," + order + "1}\"},"
                + "{\"notification_id\":4,\"notification_type\":\"110\"," + at + ",\"notification_txt\":"
                + "\"{\\\"otc_order_id\\\":8," + order + "1}\"}]");
        service.onHandleIntent(sync);

        NotificationManager manager = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals(app.getString(R.string.notification_bar_order_create_buy_txt, "amy", "BTC", "0.5"),
                Shadows.shadowOf(manager).getNotification(1).extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        for (int id = 1; id <= 3; id += 2) {
            assertEquals(Shadows.shadowOf(manager).getNotification(id).extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString(),
                    Shadows.shadowOf(manager).getNotification(id + 1).extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        }
    }

    @Test
    public void aSyncTheServerAnswersWithNothingLeavesTheNextSyncToRun() throws Exception {
        Start.launch();
        Intent sync = Shadows.shadowOf(app).getNextStartedService();
        NotificationSyncService_ service = Robolectric.buildService(NotificationSyncService_.class, sync).create().get();
        com.walletconnect.AppPreferences_ prefs = new com.walletconnect.AppPreferences_(app);
        server.answer("notification", "null");
        service.onHandleIntent(sync);
        assertFalse(prefs.latestServerId().exists());
        server.answer("notification", "[]");
        service.onHandleIntent(sync);
        assertTrue(prefs.latestServerId().exists());
    }

    @Test
    public void feedRowsOpenTheScreenOfTheirKind() throws Exception {
        String at = "\"feed_at\":\"2026-01-02 03:04:05\"";
        server.answer("feed", "["
                + "{\"feed_id\":6,\"feed_type\":\"24\"," + at + ",\"feed_info\":"
                + "\"{\\\"tx_hash\\\":\\\"c0ffee\\\",\\\"coin_code\\\":\\\"ATOM\\\",\\\"display_code\\\":\\\"ATOM\\\"}\"},"
                + "{\"feed_id\":5,\"feed_type\":\"3\"," + at + ",\"feed_info\":\"{\\\"id\\\":4,\\\"amt\\\":2,"
                + "\\\"product_type\\\":\\\"Buy\\\",\\\"product_name\\\":\\\"bithdOrder\\\"}\"},"
                + "{\"feed_id\":4,\"feed_type\":\"21\"," + at + ",\"feed_info\":"
                + "\"{\\\"deposit_currency_id\\\":6,\\\"currency_code\\\":\\\"USD\\\"}\"},"
                + "{\"feed_id\":3,\"feed_type\":\"19\"," + at + ",\"feed_info\":"
                + "\"{\\\"withdraw_currency_id\\\":7,\\\"currency_code\\\":\\\"USD\\\"}\"},"
                + "{\"feed_id\":2,\"feed_type\":\"12\"," + at + ",\"feed_info\":"
                + "\"{\\\"action\\\":\\\"pledge\\\",\\\"from\\\":\\\"alice\\\",\\\"receiver\\\":\\\"bob\\\"}\"},"
                + "{\"feed_id\":1,\"feed_type\":\"23\"," + at + ",\"feed_info\":"
                + "\"{\\\"title\\\":\\\"Gas\\\",\\\"coin_code\\\":\\\"ETH\\\",\\\"order_id\\\":12}\"}]");
        Activity main = Start.launch();
        RecyclerView home = main.findViewById(R.id.rv);
        LocalServer.waitUntil(() -> ((com.walletconnect.HomePageAdapter) home.getAdapter()).feed != null);
        row(home, 2, 0).performClick();
        Activity feed = LocalServer.open(LocalServer.nextStarted(main));
        RecyclerView list = feed.findViewById(R.id.rv);
        String[] screens = {"com.melrofen.activity.tx.CosmosTxDetailActivity_",
                "com.melrofen.activity.piepurchase.PiePurchaseDetailActivity_",
                "com.melrofen.activity.piebank.CoinCurrencyDepositDetailActivity_",
                "com.melrofen.activity.piebank.CoinCurrencyWithdrawDetailActivity_",
                "com.melrofen.activity.tx.EosPRDetailActivity_",
                "com.melrofen.activity.gasstation.GasStationNewOrderActivity_"};
        for (int i = 0; i < screens.length; i++) {
            row(list, i, 0).performClick();
            assertEquals(screens[i], started(feed));
        }
    }

    @Test
    public void defiFloatShowsTheFloatingDappPageAndReopensIt() throws Exception {
        FloatViewManager.getInstance().addFloat(new DappFloat("https://dapp.example", "https://dapp.example", "ETH", null,
                false, "Swap", 0, null, 77, false, false, null), new View(app));
        Activity main = Start.launch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_defi_float).getVisibility());
        assertEquals("Swap", ((TextView) main.findViewById(R.id.tv_defi_title)).getText().toString());
        main.findViewById(R.id.ll_defi_float).performClick();
        Intent page = LocalServer.nextStarted(main);
        assertEquals("com.melrofen.activity.web.BPWebActivity_", page.getComponent().getClassName());
        assertEquals(77, ((DappFloat) page.getSerializableExtra("dappFloat")).getFloatId());
        main.findViewById(R.id.iv_defi_close).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.ll_defi_float).getVisibility());
        assertEquals(null, FloatViewManager.getInstance().getLatestFloat());
    }

    @Test
    public void receiveAndChangeAddressListsDifferAndPage() throws Exception {
        MyAddressHistoryActivity receive = LocalServer.open(MyAddressHistoryActivity_.intentFor(app)
                .withPath(HDSeed.Path.External).withAddressType(AddressType.Normal).withSign(true).get());
        MyAddressHistoryActivity change = LocalServer.open(MyAddressHistoryActivity_.intentFor(app)
                .withPath(HDSeed.Path.Internal).withAddressType(AddressType.Normal).withSign(true).get());
        LocalServer.waitUntil(() -> !receive.addresses.isEmpty() && !change.addresses.isEmpty());
        assertEquals(MyAddressHistoryActivity.PAGE_SIZE, receive.addresses.size());
        assertNotEquals(receive.addresses.get(0).getAddress(), change.addresses.get(0).getAddress());
        RecyclerView list = receive.recyclerView;
        LocalServer.waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 400);
            return list.getChildCount() > 0;
        });
        list.scrollBy(0, 100000);
        LocalServer.waitUntil(() -> receive.addresses.size() == 2 * MyAddressHistoryActivity.PAGE_SIZE);
        assertEquals(MyAddressHistoryActivity.PAGE_SIZE, receive.addresses.get(MyAddressHistoryActivity.PAGE_SIZE).getIndex());
    }

    @Test
    public void profileRowsOpenTheShippingAddressesAndTheRealName() throws Exception {
        FragmentActivity main = (FragmentActivity) Start.launch();
        meTab(main).findViewById(R.id.v_user_info).performClick();
        Activity profile = LocalServer.open(LocalServer.nextStarted(main));
        profile.findViewById(R.id.v_shipping_address).performClick();
        Intent addresses = LocalServer.nextStarted(profile);
        assertEquals("com.walletconnect.ShippingAddressListActivity_", addresses.getComponent().getClassName());
        assertFalse(addresses.getBooleanExtra("selectable", true));
        profile.findViewById(R.id.ll_real_name).performClick();
        assertEquals("com.melrofen.activity.PersonalProfileRealNameActivity_", started(profile));
    }

    @Test
    public void addOffersEveryKindAndOpensTheForeignBankAndThirdPartyForms() throws Exception {
        FragmentActivity main = (FragmentActivity) Start.launch();
        meTab(main).findViewById(R.id.v_exchange_setting).performClick();
        Activity settings = LocalServer.open(LocalServer.nextStarted(main));
        settings.findViewById(R.id.v_payment).performClick();
        Activity payments = LocalServer.open(LocalServer.nextStarted(settings));
        String[] kinds = {app.getString(R.string.payment_banktransfer_euro), app.getString(R.string.payment_method_alipay)};
        String[] forms = {"com.melrofen.activity.PaymentCreateForeignBank_", "com.melrofen.activity.PaymentCreateThirdPartyActivity_"};
        for (int i = 0; i < kinds.length; i++) {
            payments.findViewById(R.id.tv_add).performClick();
            ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            clickText(sheet, kinds[i]);
            assertEquals(forms[i], started(payments));
        }
    }

    @Test
    public void aScannedCardReachesTheBankForm() throws Exception {
        Activity form = LocalServer.open(PaymentCreateBankTransferActivity_.createIntentBuilder(app)
                .withPaymentMethod(AdPrice.PaymentMethod.BankTransfer).get());
        form.findViewById(R.id.btn_no_scan).performClick();
        Intent scan = LocalServer.nextStarted(form);
        assertEquals(CardIOActivity.class.getName(), scan.getComponent().getClassName());
        // the camera's part: card.io answers the card it read and the card's picture
        CreditCard card = new CreditCard();
        card.cardNumber = "6222020200112233";
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        Bitmap.createBitmap(428, 270, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        Shadows.shadowOf(form).receiveResult(scan, CardIOActivity.RESULT_CARD_INFO, new Intent()
                .putExtra(CardIOActivity.EXTRA_SCAN_RESULT, card).putExtra(CardIOActivity.EXTRA_CAPTURED_CARD_IMAGE, picture.toByteArray()));
        Intent confirming = LocalServer.nextStarted(form);
        Activity confirm = LocalServer.open(confirming);
        confirm.findViewById(R.id.btn_preserve).performClick();
        Shadows.shadowOf(form).receiveResult(confirming, Shadows.shadowOf(confirm).getResultCode(), Shadows.shadowOf(confirm).getResultIntent());
        assertEquals("6222020200112233", ((TextView) form.findViewById(R.id.et_bank_card_number)).getText().toString());
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void newUserNameGoesAsAPlainTextPart() throws Exception {
        server.answer("user/name/bob_1/availability", "{\"result\":true}")
                .answer("POST user", "{\"user_id\":100001,\"token\":\"t1\",\"name\":\"bob_1\"}");
        Activity name = LocalServer.open(PersonalProfileNameActivity_.builder(app).get());
        ((EditText) name.findViewById(R.id.et_name)).setText("bob_1");
        name.findViewById(R.id.btn_confirm).performClick();
        String body = server.await("user").body;
        assertTrue(body, body.contains("Content-Type: text/plain; charset=UTF-8"));
        assertTrue(body, body.contains("\r\n\r\nbob_1\r\n"));
    }
}
