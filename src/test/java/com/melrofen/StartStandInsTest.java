package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static com.melrofen.OrderDetailsTest.layOut;
import static com.melrofen.OrderDetailsTest.tap;
import static com.melrofen.StartFlowTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melrofen.activity.piebank.SelectCoinAssetsActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.homepage.HomePageTool;
import com.walletconnect.AddressFormatSwitchActivity;
import com.walletconnect.AllToolActivity;
import com.melrofen.activity.addressformat.AddressFormatSwitchActivity_;
import com.walletconnect.CoinSystemActivity;
import com.walletconnect.HomePageFragmentViews;
import com.walletconnect.HomeToolAdapter;
import com.walletconnect.MainActivity;
import com.melrofen.activity.receive.MyReceiveAddressActivity;
import com.walletconnect.SelectCoinAssetsActivity;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.melrofen.pin.PinCodeActivity;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.CoinCenterItemView;
import com.walletconnect.CoinFlowDetailActivity;
import com.walletconnect.CoinFlowDetailBaseFragment;
import com.walletconnect.SendRequest;
import com.walletconnect.SendTxActivity;
import com.walletconnect.TxAddressItemView;
import com.walletconnect.TxDetailActivity;
import com.walletconnect.UtxoMinerFeeActivity;
import com.walletconnect.eg1;
import com.walletconnect.MeFragment;
import com.walletconnect.MembershipActivity;
import com.walletconnect.MembershipPayConfirmDialog;
import com.melrofen.activity.multsend.MultSendActivity;
import com.walletconnect.PayCoinSelectDialog;
import com.melrofen.activity.membership.MembershipPaymentStatusActivity_;
import com.melrofen.activity.multsend.MultSendActivity_;
import com.google.gson.JsonObject;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A wallet made from the start against the start's stand-ins, used at phone size: home loads with nothing thrown in
 * the background, Receive draws the QR of the BTC address it shows, PieBank lists the coin held, Mult send opens for
 * the coin in use, and Pay for membership offers the server's coin and orders its payment.
 */
@RunWith(RobolectricTestRunner.class)
public class StartStandInsTest {
    private static final String PIN = "135790";
    private final List<Throwable> thrown = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void pointAppAtStandIns() throws Exception {
        new StartFlowTest().pointAppAtStandIns();
        handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
    }

    @After
    public void settle() throws Exception {
        LocalServer.settle();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    /** The wallet's BTC address (its first P2WPKH receiving address). */
    private static String btcAddress() {
        return HDSeed.getInstance().getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2WPKH)
                .deriveKey(HDSeed.Path.External, 0).toP2wpkhAddress(Coin.BTC);
    }

    /** A wallet made from the start with half a bitcoin at its address, at its main screen with BTC in use. */
    private static MainActivity home() throws Exception {
        Activity coins = StartFlowTest.createWallet();
        Start.server.putBalance(Coin.BTC.getCode(), btcAddress(), BigInteger.valueOf(50000000));
        coins.findViewById(R.id.btn_ok).performClick();
        CoinSystemActivity coinSystem = open(nextStarted(coins));
        coinSystem.onCoinSelected(new CoinDetail(Coin.BTC.getCode(), 8));
        return open(nextStarted(coinSystem));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homeLoadsWithoutAThrowReceiveDrawsItsQrAndPieBankListsTheCoinHeld() throws Exception {
        MainActivity home = home();
        String address = btcAddress();
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        waitUntil(() -> Start.server.requests.contains("GET currency/default") && !homePage.isRefreshing());
        LocalServer.settle();
        assertTrue(thrown.toString(), thrown.isEmpty());

        // Receive from home's card: the QR of the address shown, and its format the one in use
        layOut(home);
        tap(homePage.adapter.getAssetView().findViewById(R.id.onReceiveClick));
        MyReceiveAddressActivity receive = open(nextStarted(home));
        waitUntil(() -> receive.qrBitmap != null);
        layOut(receive);
        assertEquals(address, receive.displayAddress);
        assertTrue(receive.addressView.getText().toString().replaceAll("\\s", "").equalsIgnoreCase(address));
        Bitmap qr = receive.qrBitmap;
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(address.toUpperCase(), new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        AddressFormatSwitchActivity format = open(AddressFormatSwitchActivity_.intentBuilder(receive).get());
        assertEquals(View.VISIBLE, format.segwitNativeCheck.getVisibility());
        assertEquals(View.INVISIBLE, format.defaultCheck.getVisibility());

        // PieBank from home's More, All tools: the coin held with its balance
        RecyclerView tools = (RecyclerView) row(homePage.f, 1);
        int more = ((HomeToolAdapter) tools.getAdapter()).tools.indexOf(HomePageTool.More);
        layOut(home);
        tap(row(tools, more));
        AllToolActivity all = open(nextStarted(home));
        layOut(all);
        RecyclerView allTools = all.allToolsView.recyclerView;
        int pieBank = ((HomeToolAdapter) allTools.getAdapter()).tools.indexOf(HomePageTool.PieBank);
        allTools.scrollToPosition(pieBank);
        layOut(all);
        tap(allTools.findViewHolderForAdapterPosition(pieBank).itemView);
        Intent bankIntent = nextStarted(all);
        assertEquals(SelectCoinAssetsActivity_.class.getName(), bankIntent.getComponent().getClassName());
        SelectCoinAssetsActivity bank = open(bankIntent);
        waitUntil(() -> !bank.balances.isEmpty());
        layOut(bank);
        View btc = row(bank.recyclerView, 0);
        assertEquals("BTC", ((TextView) btc.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("0.5", ((TextView) btc.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aBtcSendAtThePickedTierIsListedOnTheCoinPageWithItsDetail() throws Exception {
        MainActivity home = home();
        // the PIN the user set
        eg1.m(PIN);
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        waitUntil(() -> !homePage.isRefreshing());
        LocalServer.settle();
        layOut(home);
        tap(homePage.adapter.getAssetView().findViewById(R.id.onSendClick));
        // no animations, as on a test device: the fee countdown's animation would move the clock on
        android.animation.ValueAnimator.setDurationScale(0);
        SendTxActivity send = open(nextStarted(home));
        waitUntil(() -> send.minerFee != null);
        layOut(send);
        assertEquals("Fast", send.feeDescriptionText.getText().toString());
        assertEquals("10 sat/vB", send.feeRateText.getText().toString());
        // the fee row opens the server's tiers; the slow one is picked
        send.minerFeeRow.requestRectangleOnScreen(new Rect(0, 0, send.minerFeeRow.getWidth(), send.minerFeeRow.getHeight()), true);
        tap(send.minerFeeRow);
        Intent feeIntent = nextStarted(send);
        UtxoMinerFeeActivity fees = open(feeIntent);
        layOut(fees);
        assertEquals(3, fees.listView.getCount());
        tap(fees.listView.getChildAt(2));
        // a list runs a tap's click once the row's pressed state has shown
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
        assertEquals("2 sat/B", fees.minerFeeText.getText().toString());
        tap(fees.confirmButton);
        Shadows.shadowOf(send).receiveResult(feeIntent, Shadows.shadowOf(fees).getResultCode(), Shadows.shadowOf(fees).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("2 sat/vB", send.feeRateText.getText().toString());

        String to = "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq";
        ((TextView) send.findViewById(R.id.et_address)).setText(to);
        ((CurrencyAmountView) send.findViewById(R.id.cav_btc)).textView.setText("0.1");
        layOut(send);
        tap(send.findViewById(R.id.btn_send));
        SendRequest[] confirm = new SendRequest[1];
        waitUntil(() -> {
            for (Fragment fragment : send.getSupportFragmentManager().getFragments()) {
                confirm[0] = fragment instanceof SendRequest && ((SendRequest) fragment).getDialog() != null ? (SendRequest) fragment : confirm[0];
            }
            return confirm[0] != null;
        });
        AlertDialog dialog = (AlertDialog) confirm[0].getDialog();
        layOut(dialog.getWindow().getDecorView());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent pinIntent = nextStarted(send);
        PinCodeActivity pin = open(pinIntent);
        pin.onPinEntered(PIN);
        Shadows.shadowOf(send).receiveResult(pinIntent, Shadows.shadowOf(pin).getResultCode(), null);
        nextStarted(send);
        // the transfer went out at the picked tier's rate: 141 virtual bytes at 2 satoshis
        assertEquals(BigInteger.valueOf(50000000 - 10000000 - 282), Start.server.balance(Coin.BTC.getCode(), btcAddress()));

        // home's BTC row opens the coin page, which lists the send; its row opens the detail
        CoinCenterItemView btc = null;
        for (int i = 0; i < homePage.f.getChildCount(); i++) {
            View child = homePage.f.getChildAt(i);
            btc = child instanceof CoinCenterItemView && ((CoinCenterItemView) child).coinDetail != null
                    && Coin.BTC.getCode().equals(((CoinCenterItemView) child).coinDetail.getCode()) ? (CoinCenterItemView) child : btc;
        }
        waitUntil(() -> !homePage.isRefreshing());
        layOut(home);
        btc.requestRectangleOnScreen(new Rect(0, 0, btc.getWidth(), btc.getHeight()), true);
        tap(btc);
        CoinFlowDetailActivity coinPage = open(nextStarted(home));
        layOut(coinPage);
        CoinFlowDetailBaseFragment all = coinPage.pagerAdapter.pages.get(0);
        waitUntil(() -> all.txs.size() == 1);
        View sent = row(all.recyclerView, 0);
        assertEquals("-0.1", ((TextView) sent.findViewById(R.id.tv_value)).getText().toString());
        layOut(coinPage);
        tap(sent);
        TxDetailActivity detail = open(nextStarted(coinPage));
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            return detail.tx != null && detail.outputsContainer.getChildCount() == 2;
        });
        layOut(detail);
        assertTrue(detail.amountText.getText().toString(), detail.amountText.getText().toString().endsWith(" 0.1"));
        assertTrue(detail.feeText.getText().toString(), detail.feeText.getText().toString().endsWith("0.00000282"));
        assertEquals(1, detail.inputsContainer.getChildCount());
        assertEquals(to, ((TxAddressItemView) detail.outputsContainer.getChildAt(0)).address);
        assertEquals(btcAddress(), ((TxAddressItemView) detail.inputsContainer.getChildAt(0)).address);
    }

    /** The dialog fragment of the type the activity shows, once it shows. */
    private static <T extends androidx.fragment.app.DialogFragment> T shown(androidx.fragment.app.FragmentActivity activity, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        waitUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                found[0] = type.isInstance(fragment) && ((androidx.fragment.app.DialogFragment) fragment).getDialog() != null ? fragment : found[0];
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homesMultSendOpensForTheCoinInUse() throws Exception {
        MainActivity home = home();
        eg1.m(PIN);
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        waitUntil(() -> !homePage.isRefreshing());
        LocalServer.settle();
        // home's Mult send: BTC, which the server's batch-send chains name
        layOut(home);
        tap(CustomNetworkTest.tool((RecyclerView) row(homePage.f, 1), HomePageTool.MultSend));
        Intent multSend = nextStarted(home);
        assertEquals(MultSendActivity_.class.getName(), multSend.getComponent().getClassName());
        MultSendActivity batch = open(multSend);
        layOut(batch);
        assertEquals(Coin.BTC.getCode(), batch.coin.getCoinCode());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void payForMembershipOffersTheServersCoinAndOrdersItsPayment() throws Exception {
        // a wallet with ETH in use, whose ETH account the server knows
        MainActivity home = StartFlowTest.switchToEth();
        eg1.m(PIN);
        LocalServer.settle();

        // Me, Membership: the server's prices, and Pay for membership offers its coin
        home.tabBar.selectTab(3);
        MeFragment me = (MeFragment) home.tabFragments[3];
        waitUntil(() -> me.membershipInfo != null);
        layOut(home);
        tap(me.membershipLayout);
        MembershipActivity membership = open(nextStarted(home));
        waitUntil(() -> membership.membershipInfo != null);
        layOut(membership);
        assertEquals("9.99", membership.monthlyPriceText.getText().toString());
        View pay = membership.findViewById(R.id.tv_history);
        pay.requestRectangleOnScreen(new Rect(0, 0, pay.getWidth(), pay.getHeight()), true);
        layOut(membership);
        tap(pay);
        PayCoinSelectDialog coins = shown(membership, PayCoinSelectDialog.class);
        View coinRow = ((LinearLayout) coins.getView()).getChildAt(0);
        layOut(coins.getDialog().getWindow().getDecorView());
        assertEquals("ETH", ((TextView) coinRow).getText().toString());
        tap(coinRow);
        // its payment of the monthly price, confirmed with the rules ticked, then the PIN
        MembershipPayConfirmDialog confirm = shown(membership, MembershipPayConfirmDialog.class);
        layOut(confirm.getDialog().getWindow().getDecorView());
        assertEquals("0.004995 ETH", confirm.tvAmount.getText().toString());
        tap(confirm.getView().findViewById(R.id.cb_rule));
        tap(confirm.tvOk);
        Intent pinIntent = nextStarted(membership);
        PinCodeActivity pin = open(pinIntent);
        pin.onPinEntered(PIN);
        Shadows.shadowOf(membership).receiveResult(pinIntent, Shadows.shadowOf(pin).getResultCode(), null);
        Intent status = nextStarted(membership);
        assertEquals(MembershipPaymentStatusActivity_.class.getName(), status.getComponent().getClassName());
        JsonObject order = Start.server.kept(Start.server.user(HDSeed.getInstance().getExtendedKey().toXpub()).get("user_id").getAsString()
                + ":membership/orders").get(0);
        assertEquals(Coin.ETH.getCode(), order.get("coin_code").getAsString());
        assertEquals("4995000000000000", order.get("fee").getAsString());
    }
}
