package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static com.melrofen.OrderDetailsTest.layOut;
import static com.melrofen.OrderDetailsTest.tap;
import static com.melrofen.StartFlowTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melrofen.activity.piebank.SelectCoinAssetsActivity_;
import android.app.AlertDialog;
import android.widget.ListView;
import com.melrofen.activity.piebank.CoinInOrOutDetailActivity_;
import com.melrofen.activity.piebank.PieBankTransferActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.AddressType;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.CoinAssetsActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import java.util.Arrays;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.homepage.HomePageTool;
import com.walletconnect.AddressFormatSwitchActivity;
import com.walletconnect.AllToolActivity;
import com.walletconnect.HomePageFragmentViews;
import com.walletconnect.MainActivity;
import com.melrofen.activity.receive.MyReceiveAddressActivity;
import com.walletconnect.SelectCoinAssetsActivity;

import androidx.fragment.app.Fragment;
import com.melrofen.pin.PinCodeActivity;
import com.walletconnect.eg1;
import com.walletconnect.MeFragment;
import com.walletconnect.MembershipActivity;
import com.walletconnect.MembershipPayConfirmDialog;
import com.melrofen.activity.multsend.MultSendActivity;
import com.walletconnect.PayCoinSelectDialog;
import com.melrofen.activity.membership.MembershipPaymentStatusActivity_;
import com.melrofen.activity.multsend.MultSendActivity_;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.fragment.multsend.MultSendFragment;
import com.walletconnect.AddressFormatter;
import com.walletconnect.BatchTxsCoinsActivity;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.MultSendEditActivity;
import java.math.BigInteger;
import com.google.gson.JsonObject;
import android.widget.LinearLayout;
import org.robolectric.Shadows;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A wallet made from the start against the start's stand-ins, used at phone size: home loads with nothing thrown in
 * the background, Receive draws the QR of the BTC address it shows, PieBank lists the coin held and opens its page with
 * its balance (its Transfer and Withdraw open), Address format from Receive keeps the type picked and Receive shows its
 * address, Mult send opens for the coin in use with its sender, balance and fee (its coin picker switching the coin) and
 * pays two BTC addresses in one transaction after the PIN, and Pay for membership offers the server's coin and orders
 * its payment.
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

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homeLoadsWithoutAThrowReceiveDrawsItsQrAndPieBankListsTheCoinHeld() throws Exception {
        MainActivity home = BtcSendAndContractCallTest.newWallet(50000000);
        String address = BtcSendAndContractCallTest.btcAddress();
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        waitUntil(() -> Start.server.requests.contains("GET currency/default") && !homePage.isRefreshing());
        LocalServer.settle();
        assertTrue(thrown.toString(), thrown.isEmpty());
        // no trade order is in progress, so no order banner
        assertEquals(View.GONE, homePage.A.getVisibility());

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

        // PieBank from home's More, All tools: the coin held with its balance
        layOut(home);
        tap(CustomNetworkTest.tool((RecyclerView) row(homePage.f, 1), HomePageTool.More));
        AllToolActivity all = open(nextStarted(home));
        tap(CustomNetworkTest.tool(all.allToolsView.recyclerView, HomePageTool.PieBank));
        Intent bankIntent = nextStarted(all);
        assertEquals(SelectCoinAssetsActivity_.class.getName(), bankIntent.getComponent().getClassName());
        SelectCoinAssetsActivity bank = open(bankIntent);
        waitUntil(() -> !bank.balances.isEmpty());
        layOut(bank);
        View btc = row(bank.recyclerView, 0);
        assertEquals("BTC", ((TextView) btc.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("0.5", ((TextView) btc.findViewById(android.R.id.text2)).getText().toString());

        // its row opens the coin's page with its balance, whose Transfer and Withdraw open their screens
        tap(btc);
        CoinAssetsActivity coinPage = open(nextStarted(bank));
        waitUntil(() -> coinPage.balance != null && !coinPage.refreshLayout.isRefreshing());
        layOut(coinPage);
        assertTrue(thrown.toString(), thrown.isEmpty());
        assertEquals("BTC", coinPage.nameView.getText().toString());
        assertTrue(coinPage.addressView.getText().toString(), coinPage.addressView.getText().toString().startsWith("0.5"));
        tap(OrderDetailsTest.shown(coinPage.pendingView));
        assertEquals(PieBankTransferActivity_.class.getName(), open(nextStarted(coinPage)).getClass().getName());
        tap(OrderDetailsTest.shown(coinPage.actionView));
        assertEquals(CoinInOrOutDetailActivity_.class.getName(), open(nextStarted(coinPage)).getClass().getName());

        // Address format from the receive screen: native SegWit in use
        AddressFormatSwitchActivity format = addressFormat(receive);
        assertEquals(View.VISIBLE, format.segwitNativeCheck.getVisibility());
        assertEquals(View.INVISIBLE, format.defaultCheck.getVisibility());
        // SegWit picked: kept by the server, ticked when Address format opens again, and Receive shows its address
        tap(format.segwitLayout);
        waitUntil(() -> format.segwitCheck.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, format.segwitNativeCheck.getVisibility());
        Shadows.shadowOf(receive).receiveResult(format.getIntent(), Shadows.shadowOf(format).getResultCode(), null);
        String segwit = CoinAddressChecker.deriveAddressOfType(HDSeed.Path.External, AddressType.P2SHP2WPKH, 0, Coin.BTC);
        waitUntil(() -> segwit.equals(receive.displayAddress));
        layOut(receive);
        assertEquals(segwit, receive.addressView.getText().toString().replaceAll("\\s", ""));
        AddressFormatSwitchActivity again = addressFormat(receive);
        assertEquals(View.VISIBLE, again.segwitCheck.getVisibility());
        assertEquals(View.INVISIBLE, again.segwitNativeCheck.getVisibility());
    }

    /** Address format, from the receive screen's menu icon and the menu's item, tapped with a finger. */
    private static AddressFormatSwitchActivity addressFormat(MyReceiveAddressActivity receive) throws Exception {
        layOut(receive);
        tap(OrderDetailsTest.shown(receive.findViewById(R.id.iv_menu)));
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        layOut(menu.getWindow().getDecorView());
        ListView items = menu.getListView();
        int item = Arrays.asList(Shadows.shadowOf(menu).getItems()).indexOf(receive.getString(R.string.receive_menu_address_format));
        tap(items.getChildAt(item));
        AddressFormatSwitchActivity format = open(nextStarted(receive));
        layOut(format);
        return format;
    }

    /** The dialog fragment of the type the activity shows, once it shows. */
    static <T extends androidx.fragment.app.DialogFragment> T shown(androidx.fragment.app.FragmentActivity activity, Class<T> type) throws Exception {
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
        MainActivity home = StartFlowTest.switchToEth();
        String ethAddress = HDSeed.getInstance().getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0).toAddress();
        Start.server.putBalance(Coin.ETH.getCode(), ethAddress, new BigInteger("2000000000000000000"));
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        waitUntil(() -> !homePage.isRefreshing());
        LocalServer.settle();
        // home's Mult send: ETH on its main network, whose chain id the server's batch-send chains name
        layOut(home);
        tap(CustomNetworkTest.tool((RecyclerView) row(homePage.f, 1), HomePageTool.MultSend));
        Intent multSend = nextStarted(home);
        assertEquals(MultSendActivity_.class.getName(), multSend.getComponent().getClassName());
        MultSendActivity batch = open(multSend);
        MultSendFragment send = (MultSendFragment) batch.fragmentSwitcher.find("fragment_send");
        waitUntil(() -> send.accountBalance != null && send.coinMinerFee != null);
        layOut(batch);
        assertEquals(Coin.ETH.getCode(), batch.coin.getCoinCode());
        // its coin, the wallet's ETH address, the balance put for it and a transfer's fee at the quoted 20 Gwei
        assertEquals(batch.getString(R.string.mult_send_title) + " ETH", batch.titleView.getText().toString());
        assertEquals(AddressFormatter.shorten(ethAddress, 8, 8), send.tvAccountName.getText().toString());
        assertEquals("2 ETH", send.tvBalance.getText().toString());
        assertEquals("0.00042 ETH", send.tvMinersFee.getText().toString());
        // the title's coin picker: the BTC tab's BTC reloads the screen for BTC
        tap(batch.titleView);
        Intent pickIntent = nextStarted(batch);
        BatchTxsCoinsActivity picker = open(pickIntent);
        waitUntil(() -> !picker.coins.isEmpty());
        layOut(picker);
        tap(picker.tabsLayout.getChildAt(0));
        waitUntil(() -> !picker.adapter.rows.isEmpty() && Coin.BTC.getCode().equals(picker.adapter.rows.get(0).getCode()));
        layOut(picker);
        tap(picker.recyclerView.getChildAt(0));
        Shadows.shadowOf(batch).receiveResult(pickIntent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        MultSendFragment btc = (MultSendFragment) batch.fragmentSwitcher.find("fragment_send");
        waitUntil(() -> btc.txMinerFee != null);
        layOut(batch);
        assertEquals(batch.getString(R.string.mult_send_title) + " BTC", batch.titleView.getText().toString());
        assertEquals("0.000011 BTC", btc.tvMinersFee.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homesMultSendPaysTwoBtcAddressesInOneTransactionAfterThePin() throws Exception {
        MainActivity home = BtcSendAndContractCallTest.newWallet(50000000);
        String from = BtcSendAndContractCallTest.btcAddress();
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        waitUntil(() -> !homePage.isRefreshing());
        LocalServer.settle();
        // home's Mult send for BTC: the wallet's address, its balance, a transfer's fee (110 virtual bytes at 10 sat/vB)
        layOut(home);
        tap(CustomNetworkTest.tool((RecyclerView) row(homePage.f, 1), HomePageTool.MultSend));
        MultSendActivity batch = open(nextStarted(home));
        MultSendFragment send = (MultSendFragment) batch.fragmentSwitcher.find("fragment_send");
        waitUntil(() -> send.accountBalance != null && send.txMinerFee != null);
        layOut(batch);
        assertEquals(batch.getString(R.string.mult_send_title) + " BTC", batch.titleView.getText().toString());
        assertEquals(AddressFormatter.shorten(from, 8, 8), send.tvAccountName.getText().toString());
        assertEquals("0.5 BTC", send.tvBalance.getText().toString());
        assertEquals("0.000011 BTC", send.tvMinersFee.getText().toString());
        // two rows from the add screen
        String[] to = {new ECKey().toP2wpkhAddress(Coin.BTC), new ECKey().toP2wpkhAddress(Coin.BTC)};
        String[] amounts = {"0.01", "0.02"};
        for (int i = 0; i < to.length; i++) {
            layOut(batch);
            tap(send.tvAddAddress);
            Intent addIntent = nextStarted(batch);
            MultSendEditActivity add = open(addIntent);
            add.addressInput.setText(to[i]);
            add.amountInput.setText(amounts[i]);
            layOut(add);
            tap(add.submitButton);
            Shadows.shadowOf(batch).receiveResult(addIntent, Shadows.shadowOf(add).getResultCode(), Shadows.shadowOf(add).getResultIntent());
        }
        layOut(batch);
        assertEquals("0.03 BTC", send.tvTotal.getText().toString());
        assertEquals("0.000022 BTC", send.tvMinersFee.getText().toString());
        // Confirm: the server's transaction paying both, to confirm, then the PIN before it is signed
        tap(send.btnConfirm);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) shown(batch, ConfirmDialog.class).getDialog();
        layOut(confirm.getWindow().getDecorView());
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().contains("0.03 BTC"));
        tap(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Intent pinIntent = nextStarted(batch);
        assertEquals(PinCodeActivity.class.getName(), pinIntent.getComponent().getClassName());
        assertEquals(BigInteger.ZERO, Start.server.balance(Coin.BTC.getCode(), to[0]));
        PinCodeActivity pin = open(pinIntent);
        pin.onPinEntered(PIN);
        Shadows.shadowOf(batch).receiveResult(pinIntent, Shadows.shadowOf(pin).getResultCode(), null);
        // the server took the wallet key's signatures: both paid, the change (less 172 virtual bytes at 10 sat/vB) back
        waitUntil(() -> Start.server.balance(Coin.BTC.getCode(), to[1]).signum() > 0);
        assertEquals(BigInteger.valueOf(1000000), Start.server.balance(Coin.BTC.getCode(), to[0]));
        assertEquals(BigInteger.valueOf(2000000), Start.server.balance(Coin.BTC.getCode(), to[1]));
        assertEquals(BigInteger.valueOf(50000000 - 3000000 - 1720), Start.server.balance(Coin.BTC.getCode(), from));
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
