package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.melrofen.activity.P2PTrade.OTCTradeActivity_;
import com.melrofen.activity.PaymentWayActivity_;
import com.melrofen.activity.order.MultisigOrderDetailActivity_;
import com.melrofen.activity.order.OrderDetailActivity_;
import com.melrofen.model.Ad;
import com.melrofen.model.Order;
import com.melrofen.model.User;
import com.melrofen.model.notification.Notification;
import com.melrofen.pin.PinCodeActivity;
import com.melrofen.util.NotificationFunctionUtils;
import com.walletconnect.ApiClient2;
import com.walletconnect.ExtendTimeDialogBuilder;
import com.walletconnect.ExtensionTimeDialogFragment;
import com.walletconnect.MultisigOrderDetailActivity;
import com.walletconnect.OTCTradeActivity;
import com.walletconnect.OrderDetailActivity;
import com.walletconnect.PaymentWayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** Issue 45's order detail jobs: payment accounts sent into an order's chat, and the order's steps. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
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
    }

    /** Waits for a message posted to the order's chat that holds {@code text}. */
    private void awaitMessage(String path, String text) throws Exception {
        waitUntil(() -> server.requests.stream().anyMatch(r -> r.method.equals("POST") && r.path.equals(path)
                && URLDecoder.decode(r.body, StandardCharsets.UTF_8).contains(text)));
    }

    private AlertDialog shownDialog() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theSellerOfAVipAdTradeSendsAPaymentAccountAndANewOnePickedOnThePaymentScreen() throws Exception {
        String ad = "{\"id\":\"7\",\"coin\":\"BTC\",\"coin_code\":\"BTC\",\"type\":\"Buy\",\"price_info\":{\"sell\":false},\"price\":6.5,\"min_vol\":\"1\",\"max_vol\":\"3\",\"user\":{\"id\":4}}";
        String order = "{\"otc_order_id\":9,\"coin_code\":\"BTC\",\"order_status\":\"0\",\"vol\":\"2\",\"payment_method_id\":\"BankTransfer\","
                + "\"create_at\":\"2020-01-01 08:00:00\",\"pay_timeout_in_minutes\":30,\"user\":{\"id\":3},\"ad\":" + ad + "}";
        String card = "{\"bank_card_id\":\"%s\",\"name\":\"Alice\",\"bank\":\"%s\",\"bank_card_no\":\"%s\",\"payment_method\":\"BankTransfer\"}";
        String first = String.format(card, "1", "Bank of Example", "6222020200112233");
        server.answer("vip/otc/ad/7", "[" + ad + "]").answer("POST vip/otc/ad/7/order", order).answer("ex/otc/order/9", order)
                .answer("GET ex/otc/order/9/comments", "[]").answer("POST ex/otc/order/9/comments", "{}")
                .answer("GET payment/info", "[" + first + "]");
        OTCTradeActivity trade = open(OTCTradeActivity_.intentBuilder(app).ad(ApiClient2.gson.fromJson(ad, Ad.class)).get());
        trade.currencyAmountView.setAmount("200000000", true);
        trade.ruleCheckBox.performClick();
        trade.confirmButton.performClick();
        MultisigOrderDetailActivity detail = open(nextStarted(trade));
        View sendAccount = detail.findViewById(R.id.tv_send_collection_method);
        waitUntil(() -> detail.header.getVisibility() == View.VISIBLE && sendAccount.getVisibility() == View.VISIBLE);

        sendAccount.performClick();
        shownDialog().getListView().performItemClick(null, 0, 0);
        awaitMessage("ex/otc/order/9/comments", "Bank of Example 6222020200112233");

        // a new account, picked on the payment screen the list's Add opens
        server.answer("GET payment/info", "[" + first + "," + String.format(card, "2", "Bank of Elsewhere", "6222990011223344") + "]");
        sendAccount.performClick();
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (started[0] = Shadows.shadowOf(detail).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(PaymentWayActivity_.class.getName()));
        ShadowActivity.IntentForResult pick = started[0];
        assertEquals(MultisigOrderDetailActivity.REQUEST_PAYMENT_METHOD, pick.requestCode);
        PaymentWayActivity ways = open(pick.intent);
        waitUntil(() -> ways.bankCards.size() == 2);
        ways.recyclerView.layout(0, 0, 1080, 1920);
        ways.recyclerView.getChildAt(1).performClick();
        assertTrue(ways.isFinishing());
        Shadows.shadowOf(detail).receiveResult(pick.intent, Shadows.shadowOf(ways).getResultCode(),
                Shadows.shadowOf(ways).getResultIntent());
        awaitMessage("ex/otc/order/9/comments", "Bank of Elsewhere 6222990011223344");

        // the head's own step: the buyer's time is up, so the seller gives more, after the PIN
        server.answer("POST ex/otc/order/9/extension", "{\"result\":true}");
        detail.findViewById(R.id.btn_first).performClick();
        pickFirstHours(detail);
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> (started[0] = Shadows.shadowOf(detail).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(PinCodeActivity.class.getName()));
        Shadows.shadowOf(detail).receiveResult(started[0].intent, Activity.RESULT_OK, null);
        assertTrue(server.await("ex/otc/order/9/extension").body.contains("index=1"));
    }

    /** Confirms the first choice (one hour) of the more-pay-time wheel. */
    private static void pickFirstHours(FragmentActivity screen) throws Exception {
        ExtensionTimeDialogFragment[] hours = new ExtensionTimeDialogFragment[1];
        waitUntil(() -> (hours[0] = (ExtensionTimeDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(ExtendTimeDialogBuilder.class.getSimpleName())) != null && hours[0].getView() != null);
        hours[0].getView().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void anOtcOrdersStepsPostTheirRequests() throws Exception {
        server.answer("GET ex/otc/order/5/comments", "[]").answer("POST ex/otc/order/5/paid", "{\"result\":true}")
                .answer("POST ex/otc/order/6/received", "{\"result\":true}").answer("POST ex/otc/order/6/extension", "{\"result\":true}")
                .answer("GET ex/otc/order/6/comments", "[]").answer("GET payment/info", "[]");
        // the buyer of an accepted order, opened from its notification: paid
        Notification accepted = ApiClient2.gson.fromJson("{\"notification_type\":\"11\",\"notification_txt\":"
                + "\"{\\\"order_id\\\":5,\\\"coin_code\\\":\\\"BTC\\\",\\\"order_status\\\":\\\"2\\\"}\"}", Notification.class);
        OrderDetailActivity buyer = open(NotificationFunctionUtils.buildIntent(accepted, app));
        waitUntil(() -> buyer.header != null);
        buyer.header.rightButton.performClick();
        server.await("ex/otc/order/5/paid");

        // the seller (an order of the seller's sell ad): received once paid, more pay time while it waits
        String sellAd = ",\"ad\":{\"type\":\"Sell\",\"coin_code\":\"BTC\",\"user\":{\"id\":3}},\"user\":{\"id\":4}}";
        OrderDetailActivity paid = open(OrderDetailActivity_.intentBuilder(app)
                .order(ApiClient2.gson.fromJson("{\"order_id\":6,\"order_status\":\"3\"" + sellAd, Order.class)).get());
        waitUntil(() -> paid.header != null);
        paid.header.rightButton.performClick();
        server.await("ex/otc/order/6/received");

        OrderDetailActivity waiting = open(OrderDetailActivity_.intentBuilder(app)
                .order(ApiClient2.gson.fromJson("{\"order_id\":6,\"order_status\":\"2\",\"pay_timeout_in_minutes\":30" + sellAd, Order.class)).get());
        waitUntil(() -> waiting.header != null);
        waiting.header.rightButton.performClick();
        pickFirstHours(waiting);
        assertTrue(server.await("ex/otc/order/6/extension").body.contains("index=1"));
        // the seller's send payment account row lists the accounts
        waiting.header.sendPaymentMethodLayout.performClick();
        server.await("payment/info");
    }
}
