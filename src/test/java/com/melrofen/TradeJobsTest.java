package com.melrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.activity.All.AllToolActivity_;
import com.melrofen.activity.P2PTrade.OTCTradeActivity_;
import com.melrofen.activity.P2PTrade.P2PTradeActivity_;
import com.melrofen.activity.advert.AdvertCreateActivity_;
import com.melrofen.activity.chat.ChatActivity_;
import com.melrofen.activity.advert.MyVipAdsActivity_;
import com.melrofen.activity.cashtrade.CashTradeActivity_;
import com.melrofen.activity.piebank.CoinAssetsActivity_;
import com.melrofen.activity.puretrade.PureTradeActivity_;
import com.melrofen.activity.puretrade.PureTradeUploadPhotoActivity_;
import com.melrofen.api.renrenbit.service.PhotoType;
import com.melrofen.activity.fiattrade.FiatTradeActivity_;
import com.melrofen.activity.fiattrade.FiatTradeFastDetailActivity_;
import com.melrofen.activity.fiattrade.FiatTradeChatActivity_;
import com.melrofen.activity.fiattrade.FiatTradeOtcDetailActivity_;
import com.melrofen.activity.guarantee.GuaranteeOrderActivity_;
import com.melrofen.activity.viproom.VipAdDetailActivity_;
import com.melrofen.activity.viproom.VipAdsListActivity_;
import com.melrofen.model.homepage.HomePageTool;
import com.melrofen.activity.ex.ExMarketsContentActivity_;
import com.melrofen.activity.ex.ExOrderDetailActivity_;
import com.melrofen.activity.exchange.ExchangOrderActivity_;
import com.melrofen.activity.advert.VipAdvertCreateActivity_;
import com.melrofen.activity.me.ExchangeSettingActivity_;
import com.melrofen.activity.order.MultisigOrderDetailActivity_;
import com.melrofen.activity.order.MyInstantOrderDetailActivity_;
import com.melrofen.activity.order.MyInstantSellOrderDetailActivity_;
import com.melrofen.activity.order.OrderDetailActivity_;
import com.melrofen.activity.transfer.TransferActivity;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.Ad;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.chat.Chat;
import com.melrofen.model.Order;
import com.melrofen.model.User;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.ExOrder;
import com.melrofen.model.systemconfigure.ExOtcCurrenciesConfigure;
import com.melrofen.model.transfer.Transfer;
import com.melrofen.pin.PinCodeActivity;
import com.melrofen.util.UserUtil;
import com.walletconnect.AddressResolver;
import com.walletconnect.AdvertCreateActivity;
import com.walletconnect.AdvertInAndOutActivity;
import com.walletconnect.ApiClient2;
import com.walletconnect.ExTradeFragment;
import com.walletconnect.AppPreferences_;
import com.walletconnect.AllToolActivity;
import com.walletconnect.BaseInstantOrdersFragment;
import com.walletconnect.CashTradeActivity;
import com.walletconnect.CoinThemes;
import com.walletconnect.ExFlowActivity;
import com.walletconnect.ExOrderDetailActivity;
import com.walletconnect.FileSaver;
import com.walletconnect.ExchangeDetailActivity;
import com.walletconnect.FiatTradeChatFragment;
import com.walletconnect.InstantTradeBuyDetailActivity;
import com.walletconnect.MultisigOrderDetailActivity;
import com.walletconnect.MyAdsContentActivity;
import com.walletconnect.MyInstantOrdersFragment;
import com.walletconnect.P2PTradeActivity;
import com.walletconnect.PureTradeActivity;
import com.walletconnect.PureTradeUploadPhotoActivity;
import com.walletconnect.VIpAdsGroupActivity;
import com.walletconnect.VipAdView;
import com.walletconnect.VipAdvertCreateActivity;
import com.walletconnect.PinStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;

/**
 * The trade jobs: OTC, P2P, exchange, VIP ads, guarantee, instant, cash and pure trades and a transfer from another
 * app, each from the intent its caller builds, against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        User.setCurrent(null);
    }

    @Test
    public void theOtcAlertsConfirmOpensInstantTrade() throws Exception {
        AllToolActivity tools = LocalServer.open(new Intent(RuntimeEnvironment.getApplication(), AllToolActivity_.class));
        AllToolActivity.onToolSelectedAsync(tools, HomePageTool.Otc);
        ShadowLooper.idleMainLooper();
        DialogFragment alert = (DialogFragment) tools.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        ((AlertDialog) alert.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent trade = LocalServer.nextStarted(tools);
        assertEquals(FiatTradeActivity_.class.getName(), trade.getComponent().getClassName());
    }

    /** The trade screen at a phone's size shows the ongoing fast order's row; a tap on its coin opens the order. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTapOnTheOngoingFastOrdersRowOpensItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User.setCurrent(ApiClient2.gson.fromJson("{\"id\":3,\"user_id\":3,\"token\":\"t1\"}",
                User.class));
        server.answer("fiat_trade/fast/order/ongoing", "{\"otc_order_id\":5,\"coin_code\":\"BTC\",\"order_status\":\"0\","
                + "\"pay_timeout_in_minutes\":30,\"create_at\":\"2020-01-01 08:00:00\",\"user\":{\"id\":3},"
                + "\"ad\":{\"type\":\"Sell\",\"coin_code\":\"BTC\",\"price_info\":{\"sell\":true},\"user\":{\"id\":4}}}");
        Activity trade = LocalServer.open(FiatTradeActivity_.intentBuilder(app).withCoinCode("BTC").get());
        TextView coin = trade.findViewById(R.id.tv_fiat_trade_coin);
        LocalServer.waitUntil(() -> coin.getText().toString().equals("BTC"));
        OrderDetailsTest.layOut(trade);
        OrderDetailsTest.assertReachable(trade, coin);
        OrderDetailsTest.assertShows(trade, trade.findViewById(R.id.tv_fiat_trade_order_status), app.getString(R.string.otc_order_timeout));
        OrderDetailsTest.tap(coin);
        Intent detail = LocalServer.nextStarted(trade);
        assertEquals(FiatTradeFastDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("orderId", 0));
        assertEquals("BTC", detail.getStringExtra("coinCode"));
    }

    @Test
    public void theP2PMarketListsItsAdverts() throws Exception {
        server.answer("ex/otc/ad", "[{\"id\":\"3\",\"coin_code\":\"ETH\",\"min_vol\":\"1\",\"max_vol\":\"2\"}]")
                .answer("ex/otc/user/ad", "[]");
        P2PTradeActivity market = LocalServer.open(new Intent(RuntimeEnvironment.getApplication(), P2PTradeActivity_.class)
                .putExtra("currentCoin", Coin.ETH));
        LocalServer.waitUntil(() -> market.sellAds.size() == 1 && market.buyAds.size() == 1);
        assertEquals(Coin.ETH, market.currentCoin);
        assertTrue(server.last("ex/otc/ad").query.contains("coin_code=ETH"));
        Shadows.shadowOf(market).clickMenuItem(1);
        AdvertInAndOutActivity sellAds = LocalServer.open(LocalServer.nextStarted(market));
        LocalServer.waitUntil(() -> sellAds.onlineAds.size() == 1);
        assertEquals(Ad.Type.Sell, sellAds.type);
    }

    @Test
    public void theExchangeLeadsToTheBalanceHistoryAndAnOrdersComments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.answer("x/types", "[]").answer("x/markets", "[{\"coin\":\"BTC\"}]")
                .answer("x/balance/history", "{\"records\":[{\"coin_code\":\"BTC\",\"amount\":\"1\"}]}")
                .answer("exchange/order/4", "{}").answer("exchange/order/4/comments", "[{\"content\":\"done\"}]");
        Activity markets = LocalServer.open(ExMarketsContentActivity_.intentBuilder(app).get());
        Shadows.shadowOf(markets).clickMenuItem(1);
        ExFlowActivity flows = LocalServer.open(LocalServer.nextStarted(markets));
        LocalServer.waitUntil(() -> flows.flows.containsKey("BTC") && flows.flows.get("BTC").size() == 1);
        Activity order = LocalServer.open(ExchangOrderActivity_.intentBuilder(app).setExchangeOrderId(4).get());
        Shadows.shadowOf(order).clickMenuItem(1);
        ExchangeDetailActivity comments = LocalServer.open(LocalServer.nextStarted(order));
        LocalServer.waitUntil(() -> comments.comments.size() == 1);
    }

    @Test
    public void anExchangeOrderWithOneFillEndsItsLoadMoreOnTheMainThread() throws Exception {
        server.answer("x/BTC_USDT/order/5/details", "{\"records\":[{\"price\":\"1\",\"amount\":\"2\"}]}");
        ExOrderDetailActivity detail = LocalServer.open(ExOrderDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .market(ApiClient2.gson.fromJson("{\"name\":\"BTC_USDT\"}", ExMarket.class))
                .record(ApiClient2.gson.fromJson("{\"order_id\":5,\"side\":\"2\",\"type\":\"1\",\"price\":\"1\",\"amount\":\"2\"}", ExOrder.ExRecord.class)).isHistory(true).get());
        // the one fill shown, the list's layout asks for more: there is none, and the list stops loading
        LocalServer.waitUntil(() -> detail.adapter.getItemCount() == 1 && detail.adapter.noMoreData && !detail.adapter.isLoading());
    }

    @Test
    public void anExchangeOrderWhoseMessageToSignCantBeReadEndsItsWait() throws Exception {
        server.refuse("x/BTC_USDT/order/create", 400, "{\"code\":88899,\"message\":\"sign\"}");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExTradeFragment trade = new ExTradeFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("ex_market", ApiClient2.gson.fromJson("{\"name\":\"BTC_USDT\"}", ExMarket.class));
        trade.setArguments(arguments);
        screen.getSupportFragmentManager().beginTransaction().add(trade, null).commitNow();
        // as the order's confirm leaves it: the wait shown, the button disabled
        trade.sideButton = new TextView(screen);
        trade.sideButton.setEnabled(false);
        trade.loadingDialog.show(trade.getFragmentManager());
        ShadowLooper.idleMainLooper();

        trade.submitOrder("1", "1", false, false, null);
        ShadowLooper.idleMainLooper();
        assertFalse(trade.loadingDialog.isAdded());
        assertTrue(trade.sideButton.isEnabled());
    }

    @Test
    public void aVipAdvertIsPosted() throws Exception {
        server.answer("POST vip/otc/ad", "{\"result\":true}");
        VipAdvertCreateActivity form = LocalServer.open(VipAdvertCreateActivity_.intent(RuntimeEnvironment.getApplication()).get());
        form.volMinEdit.setText("1");
        form.volMaxEdit.setText("2");
        form.findViewById(R.id.btn_fixed).performClick();
        form.priceView.fixedInput.setText("6.5");
        form.findViewById(R.id.btn_save).performClick();
        String posted = server.await("vip/otc/ad").body;
        assertTrue(posted, posted.contains("\"min_vol\":\"1\"") && posted.contains("\"fixed_value\":650"));
        LocalServer.waitUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
    }

    @Test
    public void myVipAdsOpenTheirDetailAndTheirEditWhichPostsAndCloseALiveOneOrOfferTheEditWhenRefused() throws Exception {
        server.answer("vip/otc/ads/mine", "[{\"id\":\"7\",\"type\":\"Sell\",\"trade_type\":\"Buy\",\"prices\":[],"
                + "\"online\":true,\"online_time\":\"2099-01-01 00:00:00\",\"online_minutes\":30,\"remaining_time\":60000,"
                + "\"total_amount\":\"2\",\"dealt_amount\":\"1\",\"sub_items\":[]}]")
                .answer("vip/otc/ad/7", "[]").answer("POST vip/otc/ad/7", "{\"result\":true}")
                .answer("POST vip/otc/ad/7/close", "{\"result\":true}");
        Activity mine = LocalServer.open(MyVipAdsActivity_.intent(RuntimeEnvironment.getApplication()).get());
        RecyclerView list = mine.findViewById(R.id.rv);
        LocalServer.waitUntil(() -> {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        ShadowActivity.IntentForResult detail = Shadows.shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(VipAdDetailActivity_.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(7, detail.intent.getIntExtra("adId", 0));
        LocalServer.open(detail.intent);
        row.findViewById(R.id.editAdBtnClick).performClick();
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(4097, edit.requestCode);
        VipAdvertCreateActivity form = LocalServer.open(edit.intent);
        form.volMinEdit.setText("1");
        form.volMaxEdit.setText("3");
        form.findViewById(R.id.btn_fixed).performClick();
        form.priceView.fixedInput.setText("6.5");
        form.findViewById(R.id.btn_save).performClick();
        LocalServer.waitUntil(() -> server.requests.stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("vip/otc/ad/7")
                && r.body.contains("\"max_vol\":\"3\"")));
        // Close refused with 11208 (the server's message) shows the dialog offering to edit the ad, whose confirm opens
        // the ad's edit
        server.refuse("POST vip/otc/ad/7/close", 400, "{\"code\":11208,\"message\":\"Too many ads online. \"}");
        row.findViewById(R.id.actionButton).performClick();
        shownDialog("Too many ads online. " + mine.getString(R.string.advert_edit_if_edit_direct))
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] started = new Intent[1];
        LocalServer.waitUntil(() -> (started[0] = Shadows.shadowOf(mine).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(VipAdvertCreateActivity_.class.getName()));
        assertEquals(7, ((Ad) started[0].getSerializableExtra("ad")).getAdId());
        // Close on the live ad posts its close, offers the one-time tip and the list reloads, now with the ad ended;
        // its Reopen posts the reopen and the list reloads again
        long loads = server.requests.stream().filter(r -> r.path.equals("vip/otc/ads/mine")).count();
        server.answer("vip/otc/ads/mine", "[{\"id\":\"7\",\"type\":\"Sell\",\"trade_type\":\"Buy\",\"prices\":[],"
                + "\"online\":false,\"total_amount\":\"2\",\"dealt_amount\":\"1\",\"sub_items\":[]}]")
                .answer("POST vip/otc/ad/7/reopen", "{\"result\":true}")
                .answer("POST vip/otc/ad/7/close", "{\"result\":true}");
        row.findViewById(R.id.actionButton).performClick();
        assertEquals("source=melrofen", server.await("vip/otc/ad/7/close").body);
        shownDialog(mine.getString(R.string.alert_vip_ad_online_after));
        LocalServer.waitUntil(() -> server.requests.stream().filter(r -> r.path.equals("vip/otc/ads/mine")).count() > loads);
        LocalServer.waitUntil(() -> {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            return list.findViewHolderForAdapterPosition(0) != null
                    && !((VipAdView) list.findViewHolderForAdapterPosition(0).itemView).getAd().isOnline();
        });
        long reloads = server.requests.stream().filter(r -> r.path.equals("vip/otc/ads/mine")).count();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionButton).performClick();
        assertEquals("source=melrofen", server.await("vip/otc/ad/7/reopen").body);
        LocalServer.waitUntil(() -> server.requests.stream().filter(r -> r.path.equals("vip/otc/ads/mine")).count() > reloads);
    }

    @Test
    public void aVipAdDetailTradesAndChatsOnAnotherUsersAdAndEditsAndClosesOnesOwn() throws Exception {
        User.setCurrent(ApiClient2.gson.fromJson("{\"user_id\":3,\"token\":\"t1\",\"name\":\"me\","
                + "\"phone_bound\":true,\"verified\":true}", User.class));
        String live = ",\"type\":\"Sell\",\"trade_type\":\"Buy\",\"online\":true,\"online_time\":\"2099-01-01 00:00:00\","
                + "\"online_minutes\":30,\"remaining_time\":60000,\"prices\":[],\"orders\":[],\"total_amount\":\"2\",\"dealt_amount\":\"1\"}";
        server.answer("vip/otc/ad/7", "[{\"id\":\"7\",\"user_id\":4" + live + ",{\"id\":\"8\",\"user_id\":3" + live + "]")
                .answer("POST vip/otc/ad/8/close", "{\"result\":true}").answer("chat/ad/7", "{\"chat_id\":5}");
        Activity detail = LocalServer.open(VipAdDetailActivity_.intent(RuntimeEnvironment.getApplication()).setAdId(7).get());
        RecyclerView list = detail.findViewById(R.id.rv);
        LocalServer.waitUntil(() -> {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(1) != null;
        });
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionButton).performClick();
        assertEquals(OTCTradeActivity_.class.getName(),
                LocalServer.nextStarted(detail).getComponent().getClassName());
        TextView chat = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.secondaryButton);
        assertEquals(detail.getString(R.string.order_detail_chat), chat.getText().toString());
        chat.performClick();
        Intent chatScreen = LocalServer.nextStarted(detail);
        assertEquals(ChatActivity_.class.getName(), chatScreen.getComponent().getClassName());
        assertEquals(5, ((Chat) chatScreen.getSerializableExtra("chat")).getChatId());
        View mine = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, mine.findViewById(R.id.secondaryButton).getVisibility());
        mine.findViewById(R.id.editButton).performClick();
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(VipAdvertCreateActivity_.class.getName(), edit.intent.getComponent().getClassName());
        // the edit's return reloads the detail
        Shadows.shadowOf(detail).receiveResult(edit.intent, Activity.RESULT_OK, null);
        LocalServer.waitUntil(() -> server.requests.stream().filter(r -> r.path.equals("vip/otc/ad/7")).count() == 2);
        assertEquals(detail.getString(R.string.advert_vip_ad_close), ((TextView) mine.findViewById(R.id.actionButton)).getText().toString());
        mine.findViewById(R.id.actionButton).performClick();
        assertEquals("source=melrofen", server.await("vip/otc/ad/8/close").body);
    }

    @Test
    public void theVipGroupsOpenFromTheVipAdsList() throws Exception {
        server.answer("vip/otc/depth", "{\"sell_ads\":[],\"buy_ads\":[]}").answer("vip/users", "[{\"user_id\":4}]");
        Activity vipAds = LocalServer.open(new Intent(RuntimeEnvironment.getApplication(), VipAdsListActivity_.class));
        Shadows.shadowOf(vipAds).clickMenuItem(R.id.action_group);
        VIpAdsGroupActivity groups = LocalServer.open(LocalServer.nextStarted(vipAds));
        LocalServer.waitUntil(() -> {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            return groups.adapter != null && groups.adapter.items.size() == 1;
        });
    }

    @Test
    public void anOtcOrderShowsItsReferenceAndTimeInTheirRowsAndItsChatButtonOpensTheChat() throws Exception {
        server.answer("ex/otc/order/3", "{\"otc_order_id\":3,\"coin_code\":\"BTC\",\"reference_no\":20261215,"
                + "\"create_at\":\"2026-12-15 08:00:00\",\"payment_method_id\":\"Alipay\",\"user\":{\"id\":5},\"ad\":{\"user\":{\"id\":6},\"price_info\":{}}}");
        Activity detail = LocalServer.open(FiatTradeOtcDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .coinCode("BTC").orderId(3).get());
        LocalServer.waitUntil(() -> {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            return "20261215".equals(((TextView) detail.findViewById(R.id.tv_order_no)).getText().toString());
        });
        assertTrue(((TextView) detail.findViewById(R.id.tv_order_create_at)).getText().toString().contains("2026"));
        detail.findViewById(R.id.tv_chat).performClick();
        assertEquals(FiatTradeChatActivity_.class.getName(), LocalServer.nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void anOtcOrderWithoutACreateTimeShowsItsReferenceAndNoTime() throws Exception {
        server.answer("ex/otc/order/3", "{\"otc_order_id\":3,\"coin_code\":\"BTC\",\"reference_no\":20261215,"
                + "\"payment_method_id\":\"Alipay\",\"user\":{\"id\":5},\"ad\":{\"user\":{\"id\":6},\"price_info\":{}}}");
        Activity detail = LocalServer.open(FiatTradeOtcDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .coinCode("BTC").orderId(3).get());
        LocalServer.waitUntil(() -> {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            return "20261215".equals(((TextView) detail.findViewById(R.id.tv_order_no)).getText().toString());
        });
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_order_create_at)).getText().toString());
    }

    @Test
    public void aFastOrdersNumberCopiesTheReferenceItShows() throws Exception {
        server.answer("ex/otc/order/5", "{\"otc_order_id\":5,\"coin_code\":\"BTC\",\"order_amount\":\"13\","
                + "\"reference_no\":77,\"create_at\":\"2020-01-01 08:00:00\",\"payment_method_id\":\"Alipay\","
                + "\"user\":{\"id\":5},\"ad\":{\"user\":{\"id\":6},\"price_info\":{}}}");
        Activity detail = LocalServer.open(FiatTradeFastDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .setCoinCode("BTC").setOrderId(5).get());
        TextView number = detail.findViewById(R.id.tv_order_no);
        LocalServer.waitUntil(() -> {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            return "77".equals(number.getText().toString());
        });
        number.performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("77", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aGuaranteeOrdersButtonsDoTheirOwnActionsAndTheConfirmationsRowItsReminder() throws Exception {
        server.answer("ex/order/escrow/detail/5", "{\"otc_order_id\":5,\"order_status\":\"1\",\"ad\":{\"coin_code\":\"BTC\"}}");
        Activity order = LocalServer.open(GuaranteeOrderActivity_.intent(RuntimeEnvironment.getApplication()).setOrderNo(5).get());
        TextView first = order.findViewById(R.id.btn_first);
        LocalServer.waitUntil(() -> {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            return first.getText().toString().equals(order.getString(R.string.guarantee_order_completed_btn));
        });
        int[] clicked = {R.id.btn_first, R.id.btn_two, R.id.v_confirmation};
        int[] message = {R.string.guarantee_order_complete_dialog, R.string.guarantee_order_interfere_dialog,
                R.string.guarantee_confirmed_info_remind};
        for (int i = 0; i < clicked.length; i++) {
            order.findViewById(clicked[i]).performClick();
            ShadowLooper.idleMainLooper();
            TextView shown = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(order.getString(message[i]), shown.getText().toString());
        }
    }

    @Test
    public void myAdsFromTheExchangeSettingsLoadTheirStatus() throws Exception {
        server.answer("otc/ad/status", "{\"result\":true}");
        Activity settings = LocalServer.open(new Intent(RuntimeEnvironment.getApplication(), ExchangeSettingActivity_.class));
        settings.findViewById(R.id.v_my_ads).performClick();
        MyAdsContentActivity myAds = LocalServer.open(LocalServer.nextStarted(settings));
        assertEquals("coin_code=" + CoinThemes.getTheme().getCoin().getCode(), server.await("otc/ad/status").query);
        LocalServer.waitUntil(() -> myAds.adsStatusSwitch.isChecked());
    }

    @Test
    public void theAdvertFormClosesWithAnErrorWhenNoCurrencyLoads() throws Exception {
        server.answer("system/config/login_check", "{}").answer("ex/exchange/list", "[]");
        ExOtcCurrenciesConfigure.getInstance().getCurrencies().clear();
        AdvertCreateActivity form = LocalServer.open(AdvertCreateActivity_.intent(RuntimeEnvironment.getApplication()).get());
        LocalServer.waitUntil(form::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertTrue(server.last("ex/otc/currencies") != null);
    }

    @Test
    public void aTransferRequestFromAnotherAppRunsToThePinAndPostsTheTransfer() throws Exception {
        server.answer("BTC/coin/info", "{\"coin_id\":1,\"decimals\":8}").answer("ex/BTC/asset/transfer", "{\"result\":true}");
        AddressResolver.saveToken(new AppPreferences_(RuntimeEnvironment.getApplication()), "t1");
        PinStore.save("135790");
        ComponentName entry = new ComponentName(RuntimeEnvironment.getApplication(), TransferActivity.class);
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(entry, 0).exported);
        TransferActivity screen = LocalServer.open(new Intent().setComponent(entry)
                .putExtra("transfer_information", "{\"coinCode\":\"BTC\",\"amount\":1000,\"toUid\":7}"));
        DialogFragment[] confirm = new DialogFragment[1];
        LocalServer.waitUntil(() -> (confirm[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("")) != null);
        ((AlertDialog) confirm[0].getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent pinIntent = LocalServer.nextStarted(screen);
        PinCodeActivity pin = LocalServer.open(pinIntent);
        pin.onPinEntered("135790");
        Shadows.shadowOf(screen).receiveResult(pinIntent, Shadows.shadowOf(pin).getResultCode(), null);
        assertEquals("amount=1000&to_uid=7", server.await("ex/BTC/asset/transfer").body);
        LocalServer.waitUntil(() -> Shadows.shadowOf(screen).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void aTransferIsValidOnlyWithItsCoinAPositiveAmountAndItsPayee() {
        assertTrue(new Transfer("BTC", BigInteger.ONE, 7).isValid());
        assertFalse(new Transfer("", BigInteger.ONE, 7).isValid());
        assertFalse(new Transfer("BTC", BigInteger.ZERO, 7).isValid());
        assertFalse(new Transfer("BTC", null, 7).isValid());
        assertFalse(new Transfer("BTC", BigInteger.ONE, 0).isValid());
    }

    @Test
    public void aMessageIsSentInEachOrderChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.answer("BTC/instant/order/5/comments", "[]").answer("ex/otc/order/9/comments", "[]")
                .answer("POST BTC/instant/order/5/comments", "{}").answer("POST ex/otc/order/9/comments", "{\"comment_info\":\"{\\\"txt\\\":\\\"hi\\\"}\"}");
        Intent[] chats = {
                new Intent().setClassName(app, InstantTradeBuyDetailActivity.QUESTION_SCREEN).putExtra("instantOrderId", 5)
                        .putExtra("isBuy", true).putExtra("isInstantBank", false).putExtra("coinCode", "BTC"),
                new Intent(app, MultisigOrderDetailActivity_.class).putExtra("order",
                        ApiClient2.gson.fromJson("{\"otc_order_id\":9,\"coin_code\":\"BTC\"}", MultisigOrder.class)).putExtra("coin", Coin.BTC),
                OrderDetailActivity_.intentBuilder(app).order(
                        ApiClient2.gson.fromJson("{\"order_id\":9,\"ad\":{\"coin_code\":\"BTC\"}}", Order.class)).get(),
                MyInstantOrderDetailActivity_.newIntentBuilder(app).instantOrder(
                        ApiClient2.gson.fromJson("{\"order_id\":5}", InstantOrder.class)).coinCode("BTC").get()};
        String[] paths = {"BTC/instant/order/5/comments", "ex/otc/order/9/comments", "ex/otc/order/9/comments",
                "BTC/instant/order/5/comments"};
        for (int i = 0; i < chats.length; i++) {
            send(LocalServer.open(chats[i]), paths[i], "hello" + i);
        }
    }

    /**
     * The multisig order a VIP ad trade opens, laid out as a phone at its density: the head scrolls within its share
     * above the messages and the message bar, the seller's and the buyer's steps and the head's controls are reached
     * with a size and a word, the price and total show their currency sign, the toggle shows them in the order's own
     * currency, the fee button explains the fee and the verified information shows each of its entries.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMultisigOrdersHeadShowsItsControlsAndPricesWithTheirSignsAndEachControlDoesItsJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User.setCurrent(ApiClient2.gson.fromJson("{\"id\":3,\"user_id\":3,\"token\":\"t1\"}",
                User.class));
        String order = "{\"otc_order_id\":9,\"coin_code\":\"BTC\",\"order_status\":\"0\",\"vol\":\"2\",\"price\":650,"
                + "\"order_amount\":\"13\",\"currency_rate_cny\":8,\"payment_method_id\":\"BankTransferEuro\","
                + "\"create_at\":\"2020-01-01 08:00:00\",\"pay_timeout_in_minutes\":30,\"user\":{\"id\":3},\"ad\":{\"id\":\"7\","
                + "\"coin\":\"BTC\",\"coin_code\":\"BTC\",\"type\":\"Buy\",\"price_info\":{\"sell\":false},"
                + "\"user\":{\"id\":4,\"phone\":\"5550100\",\"phones\":[{\"phone\":\"5550100\"}],\"real_names\":[\"Bob\"]}}}";
        server.answer("ex/otc/order/9", order).answer("currency", "[]").answer("GET ex/otc/order/9/comments",
                "[{\"comment_id\":1,\"user_id\":4,\"comment_info\":\"{\\\"txt\\\":\\\"Paying now\\\"}\"}]");
        Intent opened = new Intent(app, MultisigOrderDetailActivity_.class)
                .putExtra("order", ApiClient2.gson.fromJson(order, MultisigOrder.class)).putExtra("coin", Coin.BTC);
        MultisigOrderDetailActivity detail = LocalServer.open(opened);
        LocalServer.waitUntil(() -> detail.header.getVisibility() == View.VISIBLE && detail.comments.size() == 1);
        OrderDetailsTest.layOut(detail);
        // the seller's steps, then the head's controls, the message and the message bar
        int[] controls = {R.id.btn_first, R.id.btn_second, R.id.tv_send_collection_method, R.id.btn_free, R.id.tv_unfolded,
                R.id.tv_exchange_rate, R.id.btn_call};
        int[] words = {R.string.order_action_extension_time, R.string.order_action_cancel, R.string.order_detail_send_payment_account,
                R.string.send_coin_fee_info, R.string.order_detail_verified_info, R.string.ad_price_auto_refresh_rate, R.string.order_detail_call};
        for (int i = 0; i < controls.length; i++) {
            OrderDetailsTest.assertShows(detail, detail.findViewById(controls[i]), detail.getString(words[i]));
        }
        OrderDetailsTest.assertShows(detail, (TextView) detail.recyclerView.getChildAt(0), "Paying now");
        OrderDetailsTest.assertShows(detail, detail.chatFragment.getView().findViewById(R.id.btn_send), detail.getString(R.string.ok));
        TextView price = detail.findViewById(R.id.tv_price);
        TextView total = detail.findViewById(R.id.tv_total_price);
        assertEquals(FontAwesomeIcons.fa_cny.character() + " 52.00", price.getText().toString());
        assertEquals(FontAwesomeIcons.fa_cny.character() + " 104.00", total.getText().toString());

        // the toggle turns the yuan at the order's rate off: the price and total in the order's own currency
        try {
            detail.findViewById(R.id.tv_exchange_rate).performClick();
            LocalServer.waitUntil(() -> !detail.findViewById(R.id.tv_exchange_rate).isSelected());
            assertEquals(FontAwesomeIcons.fa_eur.character() + " 6.50", price.getText().toString());
            assertEquals(FontAwesomeIcons.fa_eur.character() + " 13", total.getText().toString());
        } finally {
            UserUtil.getInstance().setAutoRefreshEnabled(true);
        }
        detail.findViewById(R.id.btn_free).performClick();
        shownDialog(detail.getString(R.string.p2p_order_detail_fee0_desc,
                UnitUtil.format(BitcoinUnit.BTC.satoshis * 2L, BitcoinUnit.BTC)));
        // the other side's verified name, phone and identity level, each on its row
        detail.findViewById(R.id.tv_unfolded).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.tv_unfolded).getVisibility());
        OrderDetailsTest.layOut(detail);
        ListView verified = detail.header.verifiedInfoList;
        assertEquals(3, verified.getAdapter().getCount());
        assertEquals(3, verified.getChildCount());
        for (int i = 0; i < 3; i++) {
            OrderDetailsTest.assertReachable(detail, verified.getChildAt(i));
        }
        OrderDetailsTest.assertReachable(detail, detail.findViewById(R.id.btn_first));
        OrderDetailsTest.assertShows(detail, verified.getChildAt(2).findViewById(R.id.kycText), "Level0");
        // a tap on the identity level shows its tips, on the phone number offers the call, on a row folds the list
        OrderDetailsTest.tap(verified.getChildAt(2).findViewById(R.id.kycText));
        shownDialog("Level0");
        OrderDetailsTest.tap(verified.getChildAt(1).findViewById(R.id.value));
        shownDialog(detail.getString(R.string.phone_dial_confirm, "5550100"));
        OrderDetailsTest.tap(verified.getChildAt(0).findViewById(R.id.title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_unfolded).getVisibility());

        // the buyer (the ad's owner) sees the same order with the buyer's steps
        User.setCurrent(ApiClient2.gson.fromJson("{\"id\":4,\"user_id\":4,\"token\":\"t1\"}",
                User.class));
        MultisigOrderDetailActivity buyer = LocalServer.open(opened);
        LocalServer.waitUntil(() -> buyer.header.getVisibility() == View.VISIBLE && buyer.comments.size() == 1);
        OrderDetailsTest.layOut(buyer);
        OrderDetailsTest.assertShows(buyer, buyer.findViewById(R.id.btn_first), buyer.getString(R.string.order_status_paid_buy_name));
        OrderDetailsTest.assertShows(buyer, buyer.findViewById(R.id.btn_second), buyer.getString(R.string.order_action_cancel));
        OrderDetailsTest.assertShows(buyer, (TextView) buyer.recyclerView.getChildAt(0), "Paying now");
        OrderDetailsTest.assertShows(buyer, buyer.chatFragment.getView().findViewById(R.id.btn_send), buyer.getString(R.string.ok));
    }

    @Test
    public void aSellOrderOfMyInstantOrdersOpensTheSellDetailWhereAMessageIsSent() throws Exception {
        server.answer("piebank/BTC/orders", "[{\"order_id\":5,\"sell\":true},{\"order_id\":6}]")
                .answer("BTC/instant/order/5/comments", "[]").answer("POST BTC/instant/order/5/comments", "{}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseInstantOrdersFragment orders = MyInstantOrdersFragment.builder().setCoinCode("BTC").build();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        LocalServer.waitUntil(() -> orders.adapter.orders.size() == 2);
        orders.recyclerView.measure(0, 0);
        orders.recyclerView.layout(0, 0, 1080, 1920);
        orders.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(MyInstantOrderDetailActivity_.class.getName(), LocalServer.nextStarted(host).getComponent().getClassName());
        orders.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        FragmentActivity detail = LocalServer.open(LocalServer.nextStarted(host));
        assertTrue(detail instanceof MyInstantSellOrderDetailActivity_);
        send(detail, "BTC/instant/order/5/comments", "hello");
        // a load the list still runs is answered before the server stops, so its error is not posted into the next test
        LocalServer.settle();
    }

    @Test
    public void theCashTradeConfirmSubmitsAndItsRulesBoxIsRemembered() throws Exception {
        CashTradeActivity trade = LocalServer.open(CashTradeActivity_.intent(RuntimeEnvironment.getApplication()).instantCoinCode("BTC").get());
        trade.findViewById(R.id.btn_confirm).performClick();
        assertEquals(trade.getString(R.string.cash_trade_rules_no_agree_alert), ShadowToast.getTextOfLatestToast());
        trade.findViewById(R.id.cb_rule_select).performClick();
        assertTrue(trade.prefs.cashTradeRulesAgreed().get());
    }

    @Test
    public void thePureTradeConfirmSubmitsItsRulesBoxIsRememberedAndDepositOpensTheAssets() throws Exception {
        PureTradeActivity trade = LocalServer.open(PureTradeActivity_.intent(RuntimeEnvironment.getApplication()).coinCode("BTC").get());
        trade.findViewById(R.id.tv_confirm).performClick();
        assertEquals(trade.getString(R.string.pure_trade_rules_no_agree_alert), ShadowToast.getTextOfLatestToast());
        trade.findViewById(R.id.cb_rule_select).performClick();
        assertTrue(trade.prefs.rulesAgreed().get());
        trade.findViewById(R.id.fl_deposit).performClick();
        assertEquals(CoinAssetsActivity_.class.getName(), LocalServer.nextStarted(trade).getComponent().getClassName());
    }

    @Test
    public void thePureTradePoolShowsTheAmountItHolds() throws Exception {
        server.answer("ex/otc/instant/clean/prices", "{\"price\":1,\"amount\":1500000}");
        PureTradeActivity trade = LocalServer.open(PureTradeActivity_.intent(RuntimeEnvironment.getApplication()).coinCode("USDT").get());
        LocalServer.waitUntil(() -> trade.poolAmountView.getText().length() > 0);
        assertEquals("1.500000 USDT", trade.poolAmountView.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePureTradeShowsTheBuyCardItsLastOrderSaved() throws Exception {
        new AppPreferences_(RuntimeEnvironment.getApplication()).edit().buyCardId().put(7).apply();
        String bank = "Industrial and Commercial Bank of China, Beijing Branch, Xicheng District Financial Street Sub-branch";
        server.answer("payment/info/detail/7", "{\"bank\":\"" + bank + "\",\"bank_card_no\":\"6222020200112233\",\"pure_bank_info\":{\"type\":\"Buy\"}}");
        PureTradeActivity trade = LocalServer.open(PureTradeActivity_.intent(RuntimeEnvironment.getApplication()).coinCode("BTC").get());
        // the saved card shows in full: its long bank name takes two lines, and the row grows to hold them
        LocalServer.waitUntil(() -> trade.bankCardView.getText().toString().startsWith(bank + "(") && trade.bankCardView.getLineCount() == 2
                && trade.bankCardView.getHeight() >= trade.bankCardView.getLayout().getHeight());
    }

    @Test
    public void aBankCardPhotoUploadAnsweredWithNothingEndsItsWait() throws Exception {
        server.answer("POST puretrade/bank/video/7", "null");
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PureTradeUploadPhotoActivity upload = LocalServer.open(PureTradeUploadPhotoActivity_.intentBuilder(app).bankCardId(7).get());
        upload.uploadButton.performClick();
        // the camera screen leaves its capture where the photo screen reads it
        try (FileOutputStream capture = new FileOutputStream(new File(FileSaver.getDirPath(), PhotoType.Front.uploadFileName()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, capture);
        }
        Shadows.shadowOf(upload).receiveResult(Shadows.shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        upload.takePhotoButton.performClick();
        server.await("puretrade/bank/video/7");
        LocalServer.waitUntil(() -> upload.getString(R.string.import_hd_key_detect_error).equals(ShadowToast.getTextOfLatestToast()));
        LocalServer.settle();
        assertTrue(upload.progressDialog == null);
    }

    /** Waits for a dialog showing {@code message} and returns it. */
    private static AlertDialog shownDialog(String message) throws Exception {
        AlertDialog[] shown = new AlertDialog[1];
        LocalServer.waitUntil(() -> {
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView text = dialog.findViewById(android.R.id.message);
                if (dialog instanceof AlertDialog && dialog.isShowing() && text != null
                        && message.equals(text.getText().toString())) {
                    shown[0] = (AlertDialog) dialog;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Types the text in the screen's message bar, sends it, and waits for it to be posted to path. */
    private void send(FragmentActivity screen, String path, String text) throws Exception {
        FiatTradeChatFragment bar = (FiatTradeChatFragment) screen.getSupportFragmentManager().findFragmentById(R.id.cif);
        ((EditText) bar.getView().findViewById(R.id.et_message)).setText(text);
        bar.getView().findViewById(R.id.btn_send).performClick();
        LocalServer.waitUntil(() -> server.requests.stream().anyMatch(request -> request.method.equals("POST")
                && request.path.equals(path) && request.body.endsWith("content=" + text)));
    }
}
