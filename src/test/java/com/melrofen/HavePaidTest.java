package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static com.melrofen.OrderDetailsTest.enterPin;
import static com.melrofen.OrderDetailsTest.layOut;
import static com.melrofen.OrderDetailsTest.shown;
import static com.melrofen.OrderDetailsTest.tap;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.melrofen.activity.instanttrade.QrPaymentInfoActivity_;
import com.melrofen.activity.pledge.PledgeFlowActivity_;
import com.melrofen.model.User;
import com.melrofen.model.notification.Notification;
import com.melrofen.util.NotificationFunctionUtils;
import com.walletconnect.ApiClient2;
import com.walletconnect.MyPledgeOrderDetailActivity;
import com.walletconnect.PiePurchaseDetailActivity;
import com.walletconnect.PledgeFlowActivity;
import com.walletconnect.QrPaymentInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * "Have paid" on a pledge paid in and on a Pie purchase: after the PIN the pledge flow is read again and the
 * purchase is marked transferred.
 */
@RunWith(RobolectricTestRunner.class)
public class HavePaidTest {
    private static final String CARD = "{\"name\":\"Alice\",\"bank\":\"Bank of Example\",\"account\":\"6222020200112233\","
            + "\"payment_method\":\"BankTransfer\"}";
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

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void havePaidAfterThePinReadsThePledgeFlowAgainAndMarksThePurchaseTransferred() throws Exception {
        // a pledge paid in, opened from the list of pledge flows
        String flow = "{\"id\":5,\"type\":\"In\",\"status\":\"New\",\"amount_fiat\":\"300\",\"dealer_bank_card\":" + CARD + "}";
        server.answer("user/pledge/flows", "[" + flow + "]").answer("user/pledge/flow/5", flow);
        PledgeFlowActivity flows = open(PledgeFlowActivity_.newIntent(app).get());
        waitUntil(() -> flows.flows.size() == 1);
        layOut(flows);
        tap(flows.listView.getChildAt(0));
        MyPledgeOrderDetailActivity pledge = open(nextStarted(flows));
        waitUntil(() -> pledge.pledgeInFooterView.pledgeFlow != null);
        layOut(pledge);
        tap(shown(pledge.pledgeInFooterView.confirmButton));
        server.answer("user/pledge/flow/5", flow.replaceFirst("}$", ",\"paid_at\":\"2020-01-01 08:00:00\"}"));
        enterPin(pledge);
        waitUntil(() -> pledge.pledgeInFooterView.pledgeFlow.getPaidAt() != null);

        // a new purchase, opened from its notification
        String purchase = "{\"id\":12,\"status\":\"New\",\"fiat_amount\":300,\"amt\":2,\"bank_card\":" + CARD + "}";
        server.answer("product/purchase/12", purchase).answer("product/purchase/12/comments", "[]")
                .answer("POST product/purchase/transferred/12", purchase);
        JsonObject notification = new JsonObject();
        notification.addProperty("notification_type", "80");
        notification.addProperty("notification_txt", "{\"pie_purchase_id\":12,\"amt\":2}");
        PiePurchaseDetailActivity detail = open(NotificationFunctionUtils.buildIntent(
                ApiClient2.gson.fromJson(notification, Notification.class), app));
        waitUntil(() -> detail.footer.purchase != null);
        layOut(detail);
        tap(shown(detail.footer.confirmButton));
        enterPin(detail);
        assertEquals("id=12", server.await("product/purchase/transferred/12").body);
    }

    /** A purchase's 2.675 to pay reads 2.68 on its payment page: half up from its third decimal. */
    @Test
    public void thePaymentPageRoundsTheAmountToPayHalfUp() throws Exception {
        QrPaymentInfoActivity pay = open(QrPaymentInfoActivity_.intentBuilder(app).amt(2.675).get());
        assertEquals("2.68", pay.amountText.getText().toString());
    }
}
