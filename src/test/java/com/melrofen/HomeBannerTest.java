package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static com.melrofen.OrderDetailsTest.assertShows;
import static com.melrofen.OrderDetailsTest.layOut;
import static com.melrofen.OrderDetailsTest.shown;
import static com.melrofen.OrderDetailsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melrofen.activity.fiattrade.FiatTradeFastDetailActivity_;
import com.melrofen.activity.receive.MyReceiveAddressActivity_;
import com.melrofen.activity.tx.TxDetailActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressType;
import com.melrofen.model.User;
import com.melrofen.model.notification.Notification;
import com.melrofen.util.NotificationFunctionUtils;
import com.walletconnect.AllToolActivity;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.EosMainnetRegisterAvtivity;
import com.walletconnect.HomePageFragmentViews;
import com.melrofen.model.homepage.HomePageTool;
import com.melrofen.model.homepage.PrefHomePageTool;
import com.walletconnect.MainActivity;
import com.walletconnect.OrderItemView;
import com.walletconnect.WalletManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.net.ServerSocket;
import java.util.Date;
import java.util.HashMap;

/**
 * At phone size, from a stored wallet: home's banner of the ongoing trade order, the pure trade to-do rows, the receive
 * and transaction screens' controls kept for other cases, and the EOS register's errors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeBannerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void newWallet() throws Exception {
        server = SharedPartsTest.startWithNewWallet();
        User.save(ApiClient2.gson.fromJson("{\"user_id\":100001,\"token\":\"t1\",\"name\":\"bob\"}", User.class));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        User.setCurrent(null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homesBannerShowsTheOngoingOrderAndATapOpensItsDetailAndWithoutOneItHides() throws Exception {
        String ongoing = "fiat_trade/fast/order/ongoing";
        server.answer(ongoing, "{\"otc_order_id\":5,\"coin_code\":\"ETH\",\"order_status\":\"0\",\"pay_timeout_in_minutes\":30,"
                + "\"create_at\":" + ApiClient2.gson.toJson(new Date()) + ",\"fast_trade\":{}}");
        // the window draws its frames, as a pull's spinner starts the refresh once its animation ends
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        MainActivity main = (MainActivity) Start.launch();
        HomePageFragmentViews home = (HomePageFragmentViews) main.tabFragments[0];
        waitUntil(() -> home.rlFiatTradeOrder.getVisibility() == View.VISIBLE);
        layOut(main);
        // its coin, its status and the time left to pay
        assertShows(main, main.findViewById(R.id.tv_fiat_trade_coin), "ETH");
        shown(main.findViewById(R.id.tv_fiat_trade_order_status));
        assertTrue(home.tvFiatTradeOrderCountDown.getText().toString(), home.tvFiatTradeOrderCountDown.getText().toString().matches(" \\(.*\\d.*\\)"));
        tap(home.rlFiatTradeOrder);
        Intent detail = nextStarted(main);
        assertEquals(FiatTradeFastDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("orderId", 0));
        assertEquals("ETH", detail.getStringExtra("coinCode"));

        // the order ended: a finger pulling home down hides the banner (the refresher's spinner, drawn, starts the refresh)
        server.answer(ongoing, "null");
        waitUntil(() -> !home.isRefreshing());
        int asked = server.requests.size();
        home.rv.scrollToPosition(0);
        layOut(main);
        NewWalletCoinsTest.pullDown(home.refresher);
        waitUntil(() -> server.requests.subList(asked, server.requests.size()).stream().anyMatch(r -> r.path.equals(ongoing)));
        waitUntil(() -> home.rlFiatTradeOrder.getVisibility() == View.GONE);
        ShadowView.setUseRealDrawTraversals(false);
        ShadowView.setUseRealViewAnimations(false);
    }

    @Test
    public void eachPureTradeToDoRowShowsItsCoinAndId() throws Exception {
        StringBuilder todos = new StringBuilder("[");
        for (int id = 30; id > 0; id--) {
            todos.append(id < 30 ? "," : "").append("{\"id\":").append(id).append(",\"coin_code\":\"")
                    .append(id % 2 == 0 ? "ETH" : "BTC").append("\"}");
        }
        server.answer("ex/otc/instant/clean/user/order/to/do", todos + "]");
        JsonObject notification = new JsonObject();
        notification.addProperty("notification_type", "127");
        notification.addProperty("notification_txt", "{}");
        Activity list = open(NotificationFunctionUtils.buildIntent(ApiClient2.gson.fromJson(notification, Notification.class), app));
        RecyclerView rows = list.findViewById(R.id.rv);
        waitUntil(() -> rows.getAdapter().getItemCount() >= 30);
        for (int index : new int[]{0, 1, 25}) {
            rows.scrollToPosition(index);
            layOut(list);
            OrderItemView row = (OrderItemView) rows.findViewHolderForAdapterPosition(index).itemView;
            int id = 30 - index;
            assertEquals(id % 2 == 0 ? "ETH" : "BTC", ((TextView) shown(row.titleText)).getText().toString());
            assertEquals("#" + id, ((TextView) shown(row.detailText)).getText().toString());
            shown(row.acceptButton);
            shown(row.refuseButton);
        }
    }

    @Test
    public void aBtcReceiveOfTheWalletShowsNeitherTheDeviceCheckNorTheInvoiceIconADevicesShowsItsCheckAndABtcRecordNoMemoLink() throws Exception {
        String address = CoinAddressChecker.deriveAddressOfType(HDSeed.Path.External, AddressType.Normal, 0, Coin.BTC);
        Intent btc = MyReceiveAddressActivity_.createIntentBuilder(app)
                .setUserStr("{\"user_id\":100001,\"address_index\":0,\"address\":\"" + address + "\"}")
                .setCoinCode(Coin.BTC.getCode()).setDisplayName("BTC").setUnitDecimal(8).get();
        Activity receive = open(btc);
        layOut(receive);
        assertTrue(receive.findViewById(R.id.tv_address).isShown());
        assertFalse(receive.findViewById(R.id.fl_check_address).isShown());
        assertFalse(receive.findViewById(R.id.iv_address_detail).isShown());
        // a device account's receive offers the check on the device
        WalletManager.getInstance().prefs.edit().editActiveAccountId().put("AA:BB:CC:DD:EE:0F").apply();
        Activity device = open(btc);
        layOut(device);
        OrderDetailsTest.assertReachable(device, device.findViewById(R.id.fl_check_address));
        WalletManager.getInstance().prefs.edit().editActiveAccountId().remove().apply();

        server.answer("BTC/tx/ab", "{\"tx_hash\":\"ab\",\"value\":150000000,\"confirmations\":3}");
        Activity record = open(TxDetailActivity_.createIntentBuilder(app).setCoinCode(Coin.BTC.getCode()).setTxHash("ab")
                .setUnitDecimal(8).get());
        server.await("BTC/tx/ab");
        LocalServer.settle();
        layOut(record);
        assertFalse(record.findViewById(R.id.tv_view_memo).isShown());
    }

    @Test
    public void theEosRegisterShowsTheServersRefusalAndTheNetworkErrorWhenTheServerIsDown() throws Exception {
        server.answer("EOS-EOS/chain/get_info", "{\"chain_id\":\"c1\"}")
                .refuse("POST api/spa/unregistered/create", 400, "{\"code\":20001,\"message\":\"name taken\"}");
        // the user's tools, as All tools' Done saves them, hold the EOS register (All tools offers no tool that adds it):
        // home's More opens All tools, which lists it among them, and a finger on it opens the register
        HashMap<String, String> saved = new HashMap<>();
        saved.put(Coin.BTC.getCode(), HomePageTool.EosRegister.getCode());
        new AppPreferences_(app).edit().homeTools().put(ApiClient2.gson.toJson(new PrefHomePageTool(saved))).apply();
        MainActivity main = (MainActivity) Start.launch();
        HomePageFragmentViews home = (HomePageFragmentViews) main.tabFragments[0];
        LocalServer.settle();
        waitUntil(() -> !home.isRefreshing());
        layOut(main);
        tap(shown(CustomNetworkTest.tool((RecyclerView) StartFlowTest.row(home.rv, 1), HomePageTool.More)));
        AllToolActivity tools = open(nextStarted(main));
        layOut(tools);
        tap(shown(CustomNetworkTest.tool(tools.myToolsView.recyclerView, HomePageTool.EosRegister)));
        EosMainnetRegisterAvtivity register = open(nextStarted(tools));
        waitUntil(() -> register.okButton.isEnabled());
        layOut(register);
        register.publicKeyEdit.setText("EOS6MRyAjQq8ud7hVNYcfnVPJqcVpscN5So8BhtHuGYqET5GDW5CV");
        register.accountNameEdit.setText("alicealice12");
        tap(shown(register.okButton));
        waitUntil(() -> "20001:name taken".equals(ShadowToast.getTextOfLatestToast()));

        // the server gone: the connect error
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        LocalServer.pointAppAt("http://127.0.0.1:" + port);
        tap(shown(register.okButton));
        waitUntil(() -> app.getString(R.string.network_connect_error).equals(ShadowToast.getTextOfLatestToast()));
    }
}
