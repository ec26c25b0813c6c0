package com.melrofen;

import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrofen.activity.MyAllOrdersActivity_;
import com.melrofen.activity.fiattrade.FiatTradeActivity_;
import com.melrofen.activity.order.MyInstantOrderDetailActivity_;
import com.melrofen.activity.advert.AdvertCreateActivity_;
import com.melrofen.activity.advert.VipAdvertCreateActivity_;
import com.melrofen.activity.dc.DCCreateAdActivity;
import com.melrofen.activity.dc.DCCreateAdActivity_;
import com.melrofen.activity.exchange.ExchangePieBankActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.AdPrice;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.User;
import com.melrofen.model.systemconfigure.ExOtcCurrenciesConfigure;
import com.melrofen.util.UserUtil;
import com.walletconnect.AdvertCreateActivity;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BaseMyExchangeOrdersFragment;
import com.walletconnect.CoinConfigManager;
import com.walletconnect.ExchangOrderActivity;
import com.walletconnect.MyAllOrdersActivity;
import com.walletconnect.MyInstantTradeOrdersActivity;
import com.walletconnect.PaymentWayExtras;
import com.walletconnect.VipAdvertCreateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Trade orders and ads, each opened as its caller opens it and laid out at a phone's size: a fixed-price ad saved
 * with its price beside the reference price the tickers give, a PieBank row of My orders opening its order, My instant
 * trade orders listing the coin's orders with a row opening its detail, and a new DC ad posted under the names the
 * server's DC calls use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TradeOrdersAndAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer();
        User.setCurrent(ApiClient2.gson.fromJson("{\"id\":3,\"user_id\":3,\"token\":\"t1\",\"name\":\"me\"}", User.class));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        User.setCurrent(null);
        CoinConfigManager.instance = null;
    }

    @Test
    public void aFixedPriceAdIsSavedWithItsPriceBesideTheTickersReferencePrice() throws Exception {
        server.answer("system/config/login_check", "{}").answer("ex/exchange/list", "[]")
                .answer("ex/otc/currencies", "{\"currency_code\":[\"CNY\"]}")
                .answer("fiat_trade/fast/tickers", "[{\"amount\":650000},{\"amount\":648000}]")
                .answer("ex/otc/order/vol/limit", "{\"order_vol_min\":\"1000000\",\"available_vol\":\"500000000\","
                        + "\"order_vol_max\":\"500000000\",\"order_vol_max_above\":\"10000000\"}")
                .answer("POST ex/otc/ad/unified", "{\"result\":true}");
        AdvertCreateActivity form = open(AdvertCreateActivity_.intent(app).withCoin(Coin.BTC).get());
        // the sell ad's reference price: the lowest of the buy tickers, in yuan
        assertEquals("type=0&coin_code=BTC&currency=CNY", server.await("fiat_trade/fast/tickers").query);
        waitUntil(() -> form.priceView.referencePriceText.getText().toString().endsWith("6480.00"));

        // no market to follow for CNY: the price is fixed
        form.priceView.fixedInput.setText("6500.5");
        OrderDetailsTest.layOut(form);
        OrderDetailsTest.shown(form.priceView.fixedInput);
        form.amountEdit.setText("0.1");
        form.maxAmountEdit.setText("1");
        // the payment ways screen the form opens gives back Alipay
        OrderDetailsTest.tap(OrderDetailsTest.shown(((ViewGroup) form.findViewById(R.id.ll_payment_way)).getChildAt(0)));
        Intent ways = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(form).receiveResult(ways, Activity.RESULT_OK, new Intent().putExtra(PaymentWayExtras.KEY_PAYMENT_METHODS,
                new ArrayList<>(Arrays.asList(AdPrice.PaymentMethod.Alipay))));
        OrderDetailsTest.layOut(form);
        OrderDetailsTest.tap(OrderDetailsTest.shown(form.findViewById(R.id.tv_save)));
        JsonObject price = JsonParser.parseString(server.await("ex/otc/ad/unified").body).getAsJsonObject().getAsJsonObject("price");
        assertEquals(650050, price.get("fixed_value").getAsInt());
    }

    @Test
    public void aDollarFixedPriceBegunWithAPointShowsItsYuanHintInsteadOfCrashing() throws Exception {
        server.answer("system/config/login_check", "{}").answer("ex/exchange/list", "[]")
                .answer("ex/otc/currencies", "{\"currency_code\":[\"USD\"]}");
        ExOtcCurrenciesConfigure.getInstance().getCurrencies().clear();
        AdvertCreateActivity form = open(AdvertCreateActivity_.intent(app).withCoin(Coin.BTC).get());
        server.await("ex/otc/currencies");
        LocalServer.settle();
        waitUntil(() -> form.priceView.referenceToggle.getVisibility() == View.VISIBLE);
        OrderDetailsTest.layOut(form);
        // a dollar ad with the yuan reference on shows its fixed price in yuan beside the field; the user starts
        // typing ".5"
        try {
            UserUtil.getInstance().setAutoRefreshEnabled(true);
            form.priceView.fixedInput.setText(".");
            assertTrue(form.priceView.fixedHintView.getText().toString(),
                    form.priceView.fixedHintView.getText().toString().endsWith("0.00"));
        } finally {
            ExOtcCurrenciesConfigure.getInstance().getCurrencies().clear();
        }
    }

    @Test
    public void aNewVipAdOnASideTheUserHoldsAnAdOfSavesThatAdWithItsPriceAndCurrency() throws Exception {
        server.answer("vip/otc/ads/mine", "[{\"id\":\"7\",\"type\":\"Buy\",\"currency\":\"USD\","
                + "\"prices\":[{\"type\":\"Fixed\",\"fixed_only\":true,\"fixed_value\":650}]}]")
                .answer("POST vip/otc/ad/7", "{\"result\":true}");
        VipAdvertCreateActivity form = open(VipAdvertCreateActivity_.intent(app).get());
        form.findViewById(R.id.btn_buy).performClick();
        server.await("vip/otc/ads/mine");
        LocalServer.settle();
        form.volMinEdit.setText("1");
        form.volMaxEdit.setText("2");
        form.findViewById(R.id.btn_save).performClick();
        JsonObject posted = JsonParser.parseString(server.await("vip/otc/ad/7").body).getAsJsonObject();
        assertEquals("USD", posted.getAsJsonObject("ad").get("currency").getAsString());
        assertEquals(650, posted.getAsJsonObject("price").get("fixed_value").getAsInt());
    }

    @Test
    public void aPieBankOrderRowOfMyOrdersOpensItsPieBankOrder() throws Exception {
        StringBuilder orders = new StringBuilder();
        for (int i = 1; i <= 30; i++) {
            orders.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"exchange_order_id\":").append(100 + i)
                    .append(",\"is_piebank\":true,\"title\":\"BTC to USDT\",\"subtitle\":\"0.0").append(i)
                    .append(" BTC\",\"status\":\"2\",\"create_time\":\"2020-01-01 08:00:00\"}");
        }
        server.answer("ex/exchange/orders", "[" + orders + "]").answer("exchange/orders", "[]");
        MyAllOrdersActivity myOrders = open(MyAllOrdersActivity_.intentBuilder(app).get());
        OrderDetailsTest.layOut(myOrders);
        OrderDetailsTest.tap(OrderDetailsTest.shown(((ViewGroup) myOrders.segmentedIndicator).getChildAt(1)));
        RecyclerView list = myOrders.getSupportFragmentManager().getFragments().stream()
                .filter(page -> ((BaseMyExchangeOrdersFragment) page).isPieBank).findFirst().get().getView().findViewById(R.id.rv);
        // the pager slides to the PieBank page as frames are drawn
        waitUntil(() -> {
            myOrders.viewPager.computeScroll();
            OrderDetailsTest.layOut(myOrders);
            return myOrders.viewPager.getScrollX() == myOrders.viewPager.getWidth() && list.getChildCount() > 5;
        });
        OrderDetailsTest.tap(OrderDetailsTest.shown(list.getChildAt(2).findViewById(R.id.titleView)));
        Intent opened = LocalServer.nextStarted(myOrders);
        assertEquals(ExchangePieBankActivity_.class.getName(), opened.getComponent().getClassName());
        // the PieBank order, read from the PieBank order path
        server.answer("ex/exchange/order/103", "{\"exchange_order_id\":103,\"is_piebank\":true,\"title\":\"BTC to USDT\",\"status\":\"2\"}");
        ExchangOrderActivity order = open(opened);
        server.await("ex/exchange/order/103");
        waitUntil(() -> "103".equals(order.orderNoText.getText().toString()));
    }

    @Test
    public void myInstantTradeOrdersFromTheFiatTradeMenuListTheCoinsOrdersAndARowOpensItsDetail() throws Exception {
        StringBuilder orders = new StringBuilder();
        for (int i = 1; i <= 30; i++) {
            orders.append(i > 1 ? "," : "").append("{\"order_id\":").append(i).append(",\"order_no\":\"IO").append(1000 + i)
                    .append("\",\"total_amount\":").append(100 * i).append(",\"status_name\":\"Completed\"}");
        }
        server.answer("piebank/BTC/orders", "[" + orders + "]");
        // BTC configured, as the fast trade's coins are
        new AppPreferences_(app).coinConfigures().put("[{\"coin_code\":\"BTC\",\"decimals\":8}]");
        CoinConfigManager.instance = null;
        Activity trade = open(FiatTradeActivity_.intentBuilder(app).withCoinCode("BTC").get());
        OrderDetailsTest.layOut(trade);
        OrderDetailsTest.tap(OrderDetailsTest.shown(trade.findViewById(R.id.iv_menu)));
        Intent opened = LocalServer.nextStarted(trade);
        assertEquals("BTC", opened.getStringExtra("coinCode"));
        MyInstantTradeOrdersActivity myOrders = open(opened);
        RecyclerView list = myOrders.findViewById(R.id.rv);
        waitUntil(() -> {
            OrderDetailsTest.layOut(myOrders);
            return list.getChildCount() > 5;
        });
        TextView row = (TextView) OrderDetailsTest.shown(list.getChildAt(3));
        assertTrue(row.getText().toString().startsWith("IO1004"));
        OrderDetailsTest.tap(row);
        Intent detail = LocalServer.nextStarted(myOrders);
        assertEquals(MyInstantOrderDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, ((InstantOrder) detail.getSerializableExtra("instantOrder")).getOrderId());
    }

    @Test
    public void aNewDcAdIsPostedWithItsTypeAmountRatesAndPledgeUnderTheServersNames() throws Exception {
        User.setCurrent(ApiClient2.gson.fromJson("{\"id\":3,\"user_id\":3,\"token\":\"t1\",\"phone\":\"5550100\"}", User.class));
        server.answer("dc/coin/debit", "[{\"coin_code\":\"USDT\",\"coin_name\":\"USDT\",\"min_amount\":\"100\"}]")
                .answer("dc/coin/credit", "[{\"coin_code\":\"USDT\",\"coin_name\":\"USDT\",\"min_amount\":\"100\"}]")
                .answer("dc/coin/pledge", "[{\"coin_code\":\"BTC\",\"coin_name\":\"BTC\",\"day_rate\":5,\"pledge_rate\":150}]")
                .answer("dc/balance", "{\"balance\":\"2\"}").answer("dc/pledge/debit", "{\"pledge_amount\":\"0.5\"}")
                .answer("POST dc/ad", "{\"ad_id\":9}");
        DCCreateAdActivity form = open(DCCreateAdActivity_.intent(app).get());
        waitUntil(() -> "BTC".equals(((TextView) form.findViewById(R.id.btn_pledge_coin)).getText().toString()));
        ((TextView) form.findViewById(R.id.et_dc_amount)).setText("1000");
        server.await("dc/pledge/debit");
        OrderDetailsTest.layOut(form);
        OrderDetailsTest.tap(OrderDetailsTest.shown(form.findViewById(R.id.ll_term)));
        OrderDetailsTest.tap(OrderDetailsTest.shown(form.findViewById(R.id.btn_publications_ad)));
        // the transfer of the pledge confirmed with OK
        OrderDetailsTest.tap(OrderDetailsTest.shown(OrderDetailsTest.confirmDialog(form).getButton(AlertDialog.BUTTON_POSITIVE)));
        JsonObject ad = JsonParser.parseString(server.await("dc/ad").body).getAsJsonObject();
        assertEquals("Debit", ad.get("type").getAsString());
        assertEquals("USDT", ad.get("coin_code").getAsString());
        assertEquals("1000", ad.get("amount").getAsString());
        assertEquals(5, ad.get("day_rate").getAsInt());
        assertEquals(15, ad.get("days").getAsInt());
        JsonObject pledge = ad.getAsJsonArray("pledge_inputs").get(0).getAsJsonObject();
        assertEquals("BTC", pledge.get("pledge_coin_code").getAsString());
        assertEquals(150, pledge.get("pledge_rate").getAsInt());
    }

    @Test
    public void aDcAdFormWhoseCreditCoinsFailToLoadClosesItsWaitDialog() throws Exception {
        server.answer("dc/coin/debit", "[{\"coin_code\":\"USDT\",\"coin_name\":\"USDT\",\"min_amount\":\"100\"}]")
                .refuse("dc/coin/credit", 500, "{}")
                .answer("dc/coin/pledge", "[{\"coin_code\":\"BTC\",\"coin_name\":\"BTC\",\"day_rate\":5,\"pledge_rate\":150}]")
                .answer("dc/balance", "{\"balance\":\"2\"}");
        DCCreateAdActivity form = open(DCCreateAdActivity_.intent(app).get());
        server.await("dc/coin/credit");
        LocalServer.settle();
        assertNull(form.progressDialog);
    }
}
