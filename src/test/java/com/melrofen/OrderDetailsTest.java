package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.melrofen.activity.P2PTrade.OTCTradeActivity_;
import com.melrofen.activity.PaymentWayActivity_;
import com.melrofen.activity.order.MultisigOrderDetailActivity_;
import com.melrofen.activity.order.OrderDetailActivity_;
import com.melrofen.activity.puretrade.PureTradeOrderDetailActivity_;
import com.melrofen.model.Ad;
import com.melrofen.model.Order;
import com.melrofen.model.User;
import com.melrofen.model.notification.Notification;
import com.melrofen.pin.PinCodeActivity;
import com.melrofen.util.NotificationFunctionUtils;
import com.walletconnect.ApiClient2;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ExtendTimeDialogBuilder;
import com.walletconnect.ExtensionTimeDialogFragment;
import com.walletconnect.MultisigOrderDetailActivity;
import com.walletconnect.OTCTradeActivity;
import com.walletconnect.OrderDetailActivity;
import com.walletconnect.OrderDetailInformationView;
import com.walletconnect.PasswordDialog;
import com.walletconnect.PaymentWayActivity;
import com.walletconnect.ProgressBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The order details: payment accounts sent into an order's chat, an OTC order opened from its notifications with its
 * coin and the user's side, its head laid out at phone size, and the steps the head runs.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    /** The server's answer to a message sent into an order's chat: the message as kept. */
    private static final String SENT = "{\"comment_id\":2,\"user_id\":3,\"comment_info\":\"{\\\"txt\\\":\\\"sent\\\"}\"}";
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
        String ad = "{\"id\":\"7\",\"coin\":\"BTC\",\"coin_code\":\"BTC\",\"type\":\"Buy\",\"price_info\":{\"sell\":false},\"price\":6.5,\"min_vol\":\"1\",\"max_vol\":\"3\","
                + "\"user\":{\"id\":4,\"phone\":\"5550100\",\"phones\":[{\"phone\":\"5550100\"}],\"real_names\":[\"Bob\"]}}";
        String order = "{\"otc_order_id\":9,\"coin_code\":\"BTC\",\"order_status\":\"0\",\"vol\":\"2\",\"payment_method_id\":\"BankTransfer\","
                + "\"create_at\":\"2020-01-01 08:00:00\",\"pay_timeout_in_minutes\":30,\"user\":{\"id\":3},\"ad\":" + ad + "}";
        String card = "{\"bank_card_id\":\"%s\",\"name\":\"Alice\",\"bank\":\"%s\",\"bank_card_no\":\"%s\",\"payment_method\":\"BankTransfer\"}";
        String first = String.format(card, "1", "Bank of Example", "6222020200112233");
        server.answer("vip/otc/ad/7", "[" + ad + "]").answer("POST vip/otc/ad/7/order", order).answer("ex/otc/order/9", order)
                .answer("GET ex/otc/order/9/comments", "[]").answer("POST ex/otc/order/9/comments", SENT)
                .answer("GET payment/info", "[" + first + "]");
        OTCTradeActivity trade = open(OTCTradeActivity_.intentBuilder(app).ad(ApiClient2.gson.fromJson(ad, Ad.class)).get());
        trade.currencyAmountView.setAmount("200000000", true);
        trade.ruleCheckBox.performClick();
        trade.confirmButton.performClick();
        MultisigOrderDetailActivity detail = open(nextStarted(trade));
        View sendAccount = detail.findViewById(R.id.tv_send_collection_method);
        waitUntil(() -> detail.header.getVisibility() == View.VISIBLE && sendAccount.getVisibility() == View.VISIBLE);
        // the time-left line, drawn in white, reads on its band
        TextView timeLeft = detail.findViewById(R.id.tv_status_des);
        assertTrue(timeLeft.length() > 0 && ColorUtils.calculateContrast(timeLeft.getCurrentTextColor(),
                ((ColorDrawable) timeLeft.getBackground()).getColor()) >= 4.5);
        // the other side's verified name, phone and identity level, unfolded: the list shows each row whole
        detail.findViewById(R.id.tv_unfolded).performClick();
        layOut(detail);
        ListView verified = detail.header.verifiedInfoList;
        assertEquals(3, verified.getChildCount());
        assertTrue(verified.getChildAt(2).getBottom() <= verified.getHeight());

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
        enterPin(detail);
        assertTrue(server.await("ex/otc/order/9/extension").body.contains("index=1"));
    }

    /** Waits for the PIN screen {@code screen} asks for before a step and answers it as a right PIN does. */
    static void enterPin(Activity screen) throws Exception {
        ShadowActivity.IntentForResult[] pin = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (pin[0] = Shadows.shadowOf(screen).getNextStartedActivityForResult()) != null
                && pin[0].intent.getComponent().getClassName().equals(PinCodeActivity.class.getName()));
        Shadows.shadowOf(screen).receiveResult(pin[0].intent, Activity.RESULT_OK, null);
    }

    /** Confirms the first choice (one hour) of the more-pay-time wheel. */
    private static void pickFirstHours(FragmentActivity screen) throws Exception {
        ExtensionTimeDialogFragment[] hours = new ExtensionTimeDialogFragment[1];
        waitUntil(() -> (hours[0] = (ExtensionTimeDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(ExtendTimeDialogBuilder.class.getSimpleName())) != null && hours[0].getView() != null);
        hours[0].getView().findViewById(R.id.tv_ok).performClick();
    }

    /** A notification of an OTC order (its type and its text, the JSON the server sends), opened as its row opens it. */
    private OrderDetailActivity openNotification(String type, String text) throws Exception {
        JsonObject notification = new JsonObject();
        notification.addProperty("notification_type", type);
        notification.addProperty("notification_txt", text);
        return open(NotificationFunctionUtils.buildIntent(ApiClient2.gson.fromJson(notification, Notification.class), app));
    }

    /** An OTC order of BTC in {@code status}, on an ad of {@code adType} owned by user {@code adOwner}, placed by {@code placer}. */
    private static String order(int id, String status, String adType, int adOwner, int placer) {
        return "{\"order_id\":" + id + ",\"coin_code\":\"BTC\",\"order_status\":\"" + status + "\",\"pay_timeout_in_minutes\":30,"
                + "\"ad\":{\"type\":\"" + adType + "\",\"coin_code\":\"BTC\",\"user\":{\"id\":" + adOwner + "}},\"user\":{\"id\":" + placer + "}}";
    }

    /** Waits until the screen has read its order from the server and shows its head. */
    private static void awaitLoaded(OrderDetailActivity detail) throws Exception {
        waitUntil(() -> detail.header != null && detail.header.order != null && detail.header.order.getAd() != null);
    }

    /** Lays the screen out as a 1080x1920 phone (the tests at phone size run at its density, xxhdpi). */
    public static void layOut(Activity screen) {
        ShadowLooper.idleMainLooper();
        layOut(screen.getWindow().getDecorView());
    }

    /** Lays a window's decor view (a screen's or a dialog's) out at 1080x1920 and gives it back. */
    static View layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /**
     * Scrolls {@code view} onto the laid-out screen as far as what holds it scrolls (the order's head scrolls within
     * its share) and checks that it is then whole on the 1080x1920 screen, with a size.
     */
    static void assertReachable(Activity screen, View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        layOut(screen);
        assertWhole(view);
    }

    /** Checks that {@code view} is shown whole within its laid-out 1080x1920 window, with a size. */
    private static void assertWhole(View view) {
        Rect seen = new Rect();
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(seen)
                && seen.height() == view.getHeight() && seen.top >= 0 && seen.bottom <= 1920);
    }

    /**
     * Scrolls {@code view} into its laid-out window (a screen's or a dialog's), checks that it is then whole there with
     * a size and shows a word (a text view) or an image (an image view), and returns it.
     */
    public static View shown(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        assertWhole(view);
        assertTrue(view instanceof TextView ? ((TextView) view).getText().length() > 0
                : view instanceof ImageView && ((ImageView) view).getDrawable() != null);
        return view;
    }

    /** Checks that {@code text} is on the laid-out screen or reached by scrolling, and reads {@code word}. */
    static void assertShows(Activity screen, TextView text, String word) {
        assertReachable(screen, text);
        assertEquals(word, text.getText().toString());
    }

    /** Checks that each view of the laid-out {@code view} that takes room shows something: a word, an image or a colour. */
    private static void assertNothingBlankTakesRoom(View view) {
        if (!view.isShown() || view.getHeight() == 0) {
            return;
        }
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean filled = view.getBackground() != null;
            for (int i = 0; i < group.getChildCount(); i++) {
                filled |= group.getChildAt(i).isShown() && group.getChildAt(i).getHeight() > 0;
                assertNothingBlankTakesRoom(group.getChildAt(i));
            }
            assertTrue(name + " takes room and holds nothing", filled);
        } else {
            assertTrue(name + " takes room and shows nothing", view instanceof TextView ? ((TextView) view).length() > 0
                    : view instanceof ImageView ? ((ImageView) view).getDrawable() != null : view.getBackground() != null);
        }
    }

    /** Taps the middle of {@code view} through its laid-out window (a screen's or a dialog's), as a finger would. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void atPhoneSizeTheOtcOrderHeadsOfSellerAndBuyerShowTheirStepsAndMessagesTakeTapsAndLeaveNoBlankLine() throws Exception {
        // the seller's order on the seller's sell ad, waiting for the buyer's payment, opened from a comment notification
        String paying = "[{\"comment_id\":1,\"user_id\":4,\"comment_info\":\"{\\\"txt\\\":\\\"Paying now\\\"}\"}]";
        String amounts = ",\"price\":650050,\"vol\":20000000,\"escrow_fee\":10000,\"miner_fee\":5000,\"user\":{\"id\":4,\"phone\":\"5550100\"}}";
        server.answer("ex/otc/order/6", order(6, "2", "Sell", 3, 4).replaceFirst(",\"user\":\\{\"id\":4}}$", amounts))
                .answer("GET payment/info", "[]")
                .answer("GET ex/otc/order/6/comments", paying).answer("POST ex/otc/order/6/extension", "{\"result\":true}");
        OrderDetailActivity detail = openNotification("30", "{\"order_id\":6,\"coin_code\":\"BTC\",\"comment_info\":\"txt-Paying now\"}");
        assertEquals("coin_code=BTC", server.await("ex/otc/order/6").query);
        awaitLoaded(detail);
        waitUntil(() -> detail.comments.size() == 1);

        layOut(detail);
        assertNothingBlankTakesRoom(detail.header);
        assertShows(detail, detail.header.rightButton, app.getString(R.string.order_action_extension_time));
        assertShows(detail, (TextView) ((ViewGroup) detail.header.sendPaymentMethodLayout).getChildAt(0),
                app.getString(R.string.order_detail_send_payment_account));
        assertShows(detail, (TextView) detail.recyclerView.getChildAt(0), "Paying now");
        assertShows(detail, detail.chatFragment.getView().findViewById(R.id.btn_send), app.getString(R.string.ok));

        tap(detail.header.sendPaymentMethodLayout);
        server.await("payment/info");
        shownDialog().dismiss();
        assertReachable(detail, detail.header.rightButton);
        tap(detail.header.rightButton);
        pickFirstHours(detail);
        assertTrue(server.await("ex/otc/order/6/extension").body.contains("coin_code=BTC"));

        // the head's type (the seller's side), status, price in yuan, amount, total, fees and the buyer's phone
        ProgressBarView progress = detail.header.progressBarView;
        OrderDetailInformationView information = detail.header.informationView;
        Object[][] lines = {{progress.typeText, app.getString(R.string.ads_sell)},
                {progress.orderStatusText, app.getString(R.string.order_status_confirmed_name)}, {progress.priceText, " 6500.50"},
                {progress.volumeText, "BTC 0.2"}, {progress.orderPriceText, " 1300.10"}, {information.minerFeeText, "BTC 0.00005"},
                {information.escrowFeeText, app.getString(R.string.otc_trade_escrow_fee) + " BTC 0.0001"}, {information.phoneText, "5550100"}};
        for (Object[] line : lines) {
            assertReachable(detail, (View) line[0]);
            assertTrue(((TextView) line[0]).getText().toString().endsWith((String) line[1]));
        }
        // the fee note folds the fees
        assertShows(detail, information.feeFreeDescText, app.getString(R.string.send_coin_fee_info));
        tap(information.feeFreeDescText);
        assertEquals(View.GONE, information.feeLayout.getVisibility());

        // the buyer's order on another's sell ad: paid, within the minutes left to pay
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        String payEnd = ",\"pay_end_at\":\"" + utc.format(new Date(System.currentTimeMillis() + 20 * 60000)) + "\"}";
        server.answer("ex/otc/order/5", order(5, "2", "Sell", 4, 3).replaceFirst("}$", payEnd))
                .answer("GET ex/otc/order/5/comments", paying);
        OrderDetailActivity buyer = openNotification("30", "{\"order_id\":5,\"coin_code\":\"BTC\",\"comment_info\":\"txt-Paying now\"}");
        awaitLoaded(buyer);
        waitUntil(() -> buyer.comments.size() == 1);
        layOut(buyer);
        assertNothingBlankTakesRoom(buyer.header);
        assertShows(buyer, buyer.header.rightButton, app.getString(R.string.order_status_confirmed_action));
        assertShows(buyer, buyer.header.timerAccountText, app.getString(R.string.date_minutes));
        assertTrue(Integer.parseInt(buyer.header.timerText.getText().toString()) >= 19);
        assertShows(buyer, (TextView) buyer.recyclerView.getChildAt(0), "Paying now");
        assertShows(buyer, buyer.chatFragment.getView().findViewById(R.id.btn_send), app.getString(R.string.ok));

        // a completed order: no steps, its success line says so
        server.answer("ex/otc/order/7", order(7, "4", "Sell", 4, 3)).answer("GET ex/otc/order/7/comments", "[]");
        OrderDetailActivity done = openNotification("30", "{\"order_id\":7,\"coin_code\":\"BTC\",\"comment_info\":\"txt-Thanks\"}");
        awaitLoaded(done);
        layOut(done);
        assertNothingBlankTakesRoom(done.header);
        assertShows(done, done.header.successText, app.getString(R.string.order_status_complete_name));
        assertEquals(View.GONE, done.header.rightButton.getVisibility());
    }

    @Test
    public void fromItsNotificationsTheBuyerMarksAnOrderPaidAndTheSellerReceivesWithTheOrdersCoin() throws Exception {
        server.answer("GET ex/otc/order/5/comments", "[]").answer("POST ex/otc/order/5/paid", "{\"result\":true}")
                .answer("GET ex/otc/order/6/comments", "[]").answer("POST ex/otc/order/6/received", "{\"result\":true}");
        // the buyer of an escrowed order: paid
        OrderDetailActivity buyer = openNotification("12", "{\"order_id\":5,\"coin_code\":\"BTC\",\"order_status\":\"2\",\"sell\":0}");
        waitUntil(() -> buyer.header != null && buyer.header.order != null);
        buyer.header.rightButton.performClick();
        assertTrue(server.await("ex/otc/order/5/paid").body.contains("coin_code=BTC"));

        // the seller of a paid order: received, the side and coin as the notification gives them
        OrderDetailActivity seller = openNotification("13", "{\"order_id\":6,\"coin_code\":\"BTC\",\"order_status\":\"3\",\"sell\":1}");
        waitUntil(() -> seller.header != null && seller.header.order != null);
        assertEquals(app.getString(R.string.order_detail_comment_release_text), seller.header.rightButton.getText().toString());
        seller.header.rightButton.performClick();
        assertTrue(server.await("ex/otc/order/6/received").body.contains("coin_code=BTC"));
    }

    @Test
    public void fromAnOrderCreateNotificationTheBuyerCancelsAndTheAdOwnerRefusesAndAcceptsEachReloadingTheHead() throws Exception {
        // the buyer, who placed the order on another's sell ad: cancel
        server.answer("ex/otc/order/5", order(5, "0", "Sell", 4, 3)).answer("GET ex/otc/order/5/comments", "[]")
                .answer("POST ex/otc/order/5/cancel", "{\"result\":true}");
        OrderDetailActivity buyer = openNotification("10", "{\"order_id\":5,\"coin_code\":\"BTC\",\"order_status\":\"0\",\"sell\":0}");
        awaitLoaded(buyer);
        assertEquals(app.getString(R.string.order_action_cancel), buyer.header.rightButton.getText().toString());
        assertEquals(View.GONE, buyer.header.leftButton.getVisibility());
        server.answer("ex/otc/order/5", order(5, "98", "Sell", 4, 3));
        buyer.header.rightButton.performClick();
        assertTrue(server.await("ex/otc/order/5/cancel").body.contains("coin_code=BTC"));
        waitUntil(() -> buyer.header.order.getStatus() == Order.Status.Canceled && buyer.header.rightButton.getVisibility() == View.GONE);

        // the owner of the sell ad: accept and refuse; the server refuses the refusal with its message
        server.answer("ex/otc/order/8", order(8, "0", "Sell", 3, 4)).answer("GET ex/otc/order/8/comments", "[]")
                .refuse("POST ex/otc/order/8/refuse", 400, "{\"code\":1001,\"message\":\"The buyer has paid\"}")
                .answer("POST ex/otc/order/8/accept", "{\"result\":true}");
        OrderDetailActivity owner = openNotification("10", "{\"order_id\":8,\"coin_code\":\"BTC\",\"order_status\":\"0\",\"sell\":1}");
        awaitLoaded(owner);
        assertEquals(app.getString(R.string.order_status_created_action), owner.header.rightButton.getText().toString());
        assertEquals(app.getString(R.string.order_action_refuse), owner.header.leftButton.getText().toString());
        owner.header.leftButton.performClick();
        assertTrue(server.await("ex/otc/order/8/refuse").body.contains("coin_code=BTC"));
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("The buyer has paid") && owner.header.leftButton.isEnabled());
        server.answer("ex/otc/order/8", order(8, "1", "Sell", 3, 4));
        owner.header.rightButton.performClick();
        assertTrue(server.await("ex/otc/order/8/accept").body.contains("coin_code=BTC"));
        waitUntil(() -> owner.header.order.getStatus() == Order.Status.Accepted && owner.header.rightButton.getVisibility() == View.GONE);
    }

    @Test
    public void inAPlatformInterferenceTheSellerReleasesOrAcceptsAndTheBuyerReturns() throws Exception {
        String interference = ",\"interfere_request_user_id\":9}";
        server.answer("ex/otc/order/6", order(6, "10", "Sell", 3, 4).replaceFirst("}$", interference))
                .answer("GET ex/otc/order/6/comments", "[]").answer("POST ex/otc/order/6/interfere/return", "{\"result\":true}")
                .answer("POST ex/otc/order/6/interfere/accept", "{\"result\":true}");
        OrderDetailActivity seller = openNotification("20", "{\"order_id\":6,\"coin_code\":\"BTC\",\"order_status\":\"10\",\"sell\":1}");
        awaitLoaded(seller);
        assertEquals(app.getString(R.string.order_status_platform_interfere_release_action), seller.header.rightButton.getText().toString());
        seller.header.rightButton.performClick();
        server.await("ex/otc/order/6/interfere/return");
        waitUntil(() -> seller.header.leftButton.isEnabled());
        seller.header.leftButton.performClick();
        assertTrue(server.await("ex/otc/order/6/interfere/accept").body.contains("coin_code=BTC"));

        server.answer("ex/otc/order/5", order(5, "11", "Sell", 4, 3)).answer("GET ex/otc/order/5/comments", "[]")
                .answer("POST ex/otc/order/5/interfere/return", "{\"result\":true}");
        OrderDetailActivity buyer = openNotification("21", "{\"order_id\":5,\"coin_code\":\"BTC\",\"order_status\":\"11\",\"sell\":0}");
        awaitLoaded(buyer);
        assertEquals(app.getString(R.string.order_status_platform_interfere_return_action), buyer.header.rightButton.getText().toString());
        buyer.header.rightButton.performClick();
        server.await("ex/otc/order/5/interfere/return");
    }

    @Test
    public void morePayTimeIsOfferedOnlyWhileTheOrderCanBeGivenMore() throws Exception {
        // 1410 minutes to pay already: no more hours to give
        server.answer("ex/otc/order/6", order(6, "2", "Sell", 3, 4).replace("\"pay_timeout_in_minutes\":30", "\"pay_timeout_in_minutes\":1410"))
                .answer("GET ex/otc/order/6/comments", "[]");
        OrderDetailActivity seller = openNotification("12", "{\"order_id\":6,\"coin_code\":\"BTC\",\"order_status\":\"2\",\"sell\":1}");
        awaitLoaded(seller);
        seller.header.rightButton.performClick();
        waitUntil(() -> app.getString(R.string.order_status_enable_extension_time_full).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(seller.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ExtensionTimeDialogFragment));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePureTradeOrderDetailsLeftStepCancelsTheBuyersOrderAndItsRightStepMarksItPaid() throws Exception {
        // the buyer's ongoing order on another's sell ad, opened as the home's order card opens it
        String path = "ex/otc/instant/clean/order/5";
        server.answer(path, "{\"otc_order_id\":5,\"coin_code\":\"BTC\",\"order_status\":\"0\",\"payment_method_id\":\"BankTransfer\","
                + "\"create_at\":\"2020-01-01 08:00:00\",\"user\":{\"id\":3},\"ad\":{\"type\":\"Sell\",\"coin_code\":\"BTC\","
                + "\"price_info\":{\"sell\":true},\"user\":{\"id\":4}}}")
                .answer("POST " + path + "/cancel", "{\"result\":true}").answer("POST " + path + "/pay", "{\"result\":true}");
        FragmentActivity detail = open(PureTradeOrderDetailActivity_.intent(app).coinCode("BTC").orderId(5).get());
        TextView left = detail.findViewById(R.id.tv_left);
        TextView right = detail.findViewById(R.id.tv_right);
        waitUntil(() -> left.length() > 0);
        // the left step cancels once Cancel the order is confirmed and after the PIN
        assertEquals(app.getString(R.string.order_action_cancel), left.getText().toString());
        left.performClick();
        ShadowLooper.idleMainLooper();
        tap(confirmButton(detail, R.string.otc_order_cancel_dialog_ok));
        enterPin(detail);
        assertEquals("coin_code=BTC", server.await(path + "/cancel").body);

        // the reloaded order's right step marks it paid after the password and the PIN
        waitUntil(() -> right.isShown());
        assertEquals(app.getString(R.string.order_action_paid), right.getText().toString());
        right.performClick();
        ShadowLooper.idleMainLooper();
        PasswordDialog password = (PasswordDialog) detail.getSupportFragmentManager().findFragmentByTag("password");
        password.passwordEdit.setText("135790");
        password.getView().findViewById(R.id.tv_ok).performClick();
        enterPin(detail);
        assertEquals("coin_code=BTC", server.await(path + "/pay").body);
    }

    /** The confirm dialog {@code screen} shows (waiting for it), laid out at phone size. */
    static AlertDialog confirmDialog(FragmentActivity screen) throws Exception {
        AlertDialog[] shown = new AlertDialog[1];
        waitUntil(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ConfirmDialog && ((ConfirmDialog) fragment).getDialog() != null
                        && ((ConfirmDialog) fragment).getDialog().isShowing()) {
                    shown[0] = (AlertDialog) ((ConfirmDialog) fragment).getDialog();
                }
            }
            return shown[0] != null;
        });
        AlertDialog dialog = shown[0];
        layOut(dialog.getWindow().getDecorView());
        return dialog;
    }

    /** The shown confirm dialog of {@code screen}, laid out at phone size, and its button that reads {@code word}. */
    private static Button confirmButton(FragmentActivity screen, int word) throws Exception {
        AlertDialog dialog = confirmDialog(screen);
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            if (screen.getString(word).equals(dialog.getButton(which).getText().toString())) {
                return (Button) shown(dialog.getButton(which));
            }
        }
        throw new AssertionError("no button reads " + screen.getString(word));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePureTradeSellersRefundRunsFromItsDialogsOkAndNotFromCancel() throws Exception {
        // the seller's paid order whose payment video was refused: the seller refunds
        String path = "ex/otc/instant/clean/order/7";
        server.answer(path, "{\"otc_order_id\":7,\"coin_code\":\"BTC\",\"order_status\":\"1\",\"order_info\":{\"status\":\"3\"},"
                + "\"payment_method_id\":\"BankTransfer\",\"create_at\":\"2020-01-01 08:00:00\",\"user\":{\"id\":4},"
                + "\"ad\":{\"type\":\"Sell\",\"coin_code\":\"BTC\",\"price_info\":{\"sell\":true},\"user\":{\"id\":3}}}")
                .answer("POST " + path + "/check/refunded", "{\"result\":true}");
        FragmentActivity detail = open(PureTradeOrderDetailActivity_.intent(app).coinCode("BTC").orderId(7).get());
        TextView refund = detail.findViewById(R.id.tv_left);
        waitUntil(() -> refund.length() > 0);
        assertEquals(app.getString(R.string.order_action_refunded), refund.getText().toString());
        layOut(detail);
        // Cancel closes the dialog and runs nothing
        tap(shown(refund));
        tap(confirmButton(detail, R.string.cancel));
        LocalServer.settle();
        assertEquals(null, Shadows.shadowOf(detail).getNextStartedActivityForResult());
        // Ok runs the step after the PIN
        layOut(detail);
        tap(shown(refund));
        tap(confirmButton(detail, R.string.ok));
        enterPin(detail);
        assertEquals("coin_code=BTC", server.await(path + "/check/refunded").body);
        assertEquals(1, server.requests.stream().filter(r -> r.path.equals(path + "/check/refunded")).count());
    }

    @Test
    public void anAlipayAccountIsListedAndSentWithItsNameMethodAndAccount() throws Exception {
        server.answer("GET ex/otc/order/6/comments", "[]").answer("POST ex/otc/order/6/comments", SENT)
                .answer("GET payment/info", "[{\"bank_card_id\":\"3\",\"name\":\"Alice\",\"account\":\"alice@example.com\",\"payment_method\":\"Alipay\"}]");
        OrderDetailActivity seller = openNotification("12", "{\"order_id\":6,\"coin_code\":\"BTC\",\"order_status\":\"2\",\"sell\":1}");
        waitUntil(() -> seller.header != null && seller.header.order != null);
        seller.header.sendPaymentMethodLayout.performClick();
        AlertDialog accounts = shownDialog();
        assertEquals("Alice Alipay alice@example.com", accounts.getListView().getAdapter().getItem(0).toString());
        accounts.getListView().performItemClick(null, 0, 0);
        awaitMessage("ex/otc/order/6/comments", "Alice Alipay alice@example.com");
    }
}
