package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static com.melrofen.OrderDetailsTest.layOut;
import static com.melrofen.OrderDetailsTest.tap;
import static com.melrofen.StartFlowTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melrofen.activity.membership.MembershipOrdersActivity_;
import com.melrofen.activity.membership.MembershipPaymentStatusActivity_;
import com.melrofen.activity.multsend.MultSendActivity;
import com.melrofen.activity.multsend.MultSendActivity_;
import com.melrofen.activity.multsend.MultSendEditActivity_;
import com.melrofen.activity.piebank.CoinInOrOutDetailActivity_;
import com.melrofen.activity.piebank.PieBankTransferActivity_;
import com.melrofen.activity.piebank.SelectCoinAssetsActivity_;
import com.melrofen.activity.receive.MyReceiveAddressActivity;
import com.melrofen.activity.send.SendTxSuccessActivity_;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.fragment.multsend.MultSendFragment;
import com.melrofen.model.AddressType;
import com.melrofen.model.homepage.HomePageTool;
import com.melrofen.pin.PinCodeActivity;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.AddressFormatSwitchActivity;
import com.walletconnect.AddressFormatter;
import com.walletconnect.AllToolActivity;
import com.walletconnect.ApiClient2;
import com.walletconnect.BatchTxsCoinsActivity;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.CoinAssetsActivity;
import com.walletconnect.CoinAssetsFlowRecordActivity;
import com.walletconnect.CoinCenterItemView;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.HomePageFragmentViews;
import com.walletconnect.MainActivity;
import com.walletconnect.MeFragment;
import com.walletconnect.MembershipActivity;
import com.walletconnect.MembershipPayConfirmDialog;
import com.walletconnect.MultSendEditActivity;
import com.walletconnect.MultSendMinerFeeActivity;
import com.walletconnect.PayCoinSelectDialog;
import com.walletconnect.PieBankTransferActivity;
import com.walletconnect.SelectCoinAssetsActivity;
import com.walletconnect.SendRequest;
import com.walletconnect.SendTxActivity;
import com.walletconnect.PinStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * A wallet made from the start against the start's stand-ins, used at phone size: home loads with nothing thrown in
 * the background, Receive draws the QR of the BTC address it shows, PieBank lists the coin held and opens its page with
 * its balance (its Transfer refusing a UID no user has and moving 0.1 BTC to another user's, shown in its Transaction
 * records as -0.1, its Withdraw opening), Address format from Receive keeps the type picked and Receive shows its
 * address, and after Taproot and then Legacy
 * are picked home (pulled down with a finger) and Send read what the wallet's addresses hold and a BTC send from home's
 * card spends them, each input's signature checked for its type, Mult send opens for the coin in use
 * with its sender, balance and fee (an ETH batch above the balance refused, paying nobody; its coin picker switching to
 * BTC with the wallet's BTC address and balance) and pays two BTC addresses in one transaction after the PIN at the rate
 * picked on its fee screen, with the note typed there (its Add address drops a space typed inside an address), and
 * Membership's order history opens its orders and its renewal button offers the server's coin and orders its payment.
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeLoadsWithoutAThrowReceiveDrawsItsQrAndPieBankListsTheCoinHeld() throws Exception {
        // the window draws its frames, as a pull's spinner starts home's refresh once its animation ends
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        MainActivity home = BtcSendAndContractCallTest.newWallet(50000000);
        String address = BtcSendAndContractCallTest.btcAddress();
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        waitUntil(() -> Start.server.requests.contains("GET currency/default") && !homePage.isRefreshing());
        LocalServer.settle();
        assertTrue(thrown.toString(), thrown.isEmpty());
        // no trade order is in progress, so no order banner
        assertEquals(View.GONE, homePage.rlFiatTradeOrder.getVisibility());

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
        tap(CustomNetworkTest.tool((RecyclerView) row(homePage.rv, 1), HomePageTool.More));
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
        // Transfer: a UID no user has is refused with the server's message; another user's shows that user, and 0.1 BTC
        // moves from PieBank's balance to that user's
        tap(OrderDetailsTest.shown(coinPage.pendingView));
        Intent transferIntent = nextStarted(coinPage);
        assertEquals(PieBankTransferActivity_.class.getName(), transferIntent.getComponent().getClassName());
        PieBankTransferActivity transfer = open(transferIntent);
        String otherXpub = DeterministicKey.fromSeed(new byte[32]).toXpub();
        ApiClient2.getService(UserService.class).registerAuth(otherXpub, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null);
        String other = Start.server.user(otherXpub).get("uid").getAsString();
        layOut(transfer);
        transfer.amountView.setValue("0.1", true);
        transfer.uidInput.setText("99");
        tap(OrderDetailsTest.shown(transfer.ruleCheckBox));
        tap(OrderDetailsTest.shown(transfer.confirmButton));
        waitUntil(() -> "400:No user has UID 99".equals(ShadowToast.getTextOfLatestToast()) && transfer.confirmButton.isEnabled());
        transfer.uidInput.setText(other);
        tap(transfer.confirmButton);
        Dialog transferConfirm = shown(transfer, ConfirmDialog.class).getDialog();
        layOut(transferConfirm.getWindow().getDecorView());
        assertTrue(((TextView) transferConfirm.findViewById(android.R.id.message)).getText().toString()
                .endsWith("0.1 BTC\nnoname-" + other + " (UID " + other + ")"));
        tap(transferConfirm.findViewById(android.R.id.button1));
        waitUntil(transfer::isFinishing);
        assertEquals(BigInteger.valueOf(10000000), Start.server.bankBalances.get(other + ":BTC"));
        Shadows.shadowOf(coinPage).receiveResult(transferIntent, Shadows.shadowOf(transfer).getResultCode(), null);
        waitUntil(() -> coinPage.addressView.getText().toString().startsWith("0.4") && !coinPage.refreshLayout.isRefreshing());
        // its Transaction records show the transfer with its amount
        tap(OrderDetailsTest.shown(coinPage.findViewById(R.id.tv_flow)));
        CoinAssetsFlowRecordActivity flows = open(nextStarted(coinPage));
        waitUntil(() -> flows.flows.size() == 1);
        layOut(flows);
        assertEquals("Transfer to UID " + other + "  -0.1", ((TextView) row(flows.recyclerView, 0).findViewById(android.R.id.text1)).getText().toString());
        tap(OrderDetailsTest.shown(coinPage.actionView));
        assertEquals(CoinInOrOutDetailActivity_.class.getName(), open(nextStarted(coinPage)).getClass().getName());

        // Address format from the receive screen: native SegWit in use
        AddressFormatSwitchActivity format = addressFormat(receive);
        assertEquals(View.VISIBLE, format.segwitNativeCheck.getVisibility());
        assertEquals(View.INVISIBLE, format.defaultCheck.getVisibility());
        // SegWit picked: kept by the server, ticked when Address format opens again, and Receive shows its address
        pickAddressFormat(receive, AddressType.P2SHP2WPKH);

        // Taproot picked: home reads the 0.5 the native SegWit address holds, and 0.01 BTC sent from home's card spends
        // it (its ECDSA signature checked) with the change (less 153 virtual bytes at 10 sat/vB) to the Taproot address
        String taproot = pickAddressFormat(receive, AddressType.P2TR);
        String[] to = {new ECKey().toP2wpkhAddress(Coin.BTC), new ECKey().toP2wpkhAddress(Coin.BTC)};
        sendFromHome(home, "0.5", to[0]);
        assertEquals(BigInteger.valueOf(1000000), Start.server.balance(Coin.BTC.getCode(), to[0]));
        assertEquals(BigInteger.ZERO, Start.server.balance(Coin.BTC.getCode(), address));
        assertEquals(BigInteger.valueOf(50000000 - 1000000 - 1530), Start.server.balance(Coin.BTC.getCode(), taproot));

        // Legacy picked, with 0.005 BTC come to its address: home reads both, and 0.01 BTC spends the legacy address and
        // then the Taproot one (its Schnorr signature checked), the change (less 282 virtual bytes) to the legacy address
        String legacy = CoinAddressChecker.deriveAddressOfType(HDSeed.Path.External, AddressType.Normal, 0, Coin.BTC);
        Start.server.putBalance(Coin.BTC.getCode(), legacy, BigInteger.valueOf(500000));
        assertEquals(legacy, pickAddressFormat(receive, AddressType.Normal));
        sendFromHome(home, "0.4949847", to[1]);
        assertEquals(BigInteger.valueOf(1000000), Start.server.balance(Coin.BTC.getCode(), to[1]));
        assertEquals(BigInteger.ZERO, Start.server.balance(Coin.BTC.getCode(), taproot));
        assertEquals(BigInteger.valueOf(50000000 - 1530 + 500000 - 2000000 - 2820), Start.server.balance(Coin.BTC.getCode(), legacy));
        ShadowView.setUseRealDrawTraversals(false);
        ShadowView.setUseRealViewAnimations(false);
    }

    /**
     * Picks the address type on Address format from Receive: ticked, also when Address format opens again, and Receive
     * shows the wallet's address of the type, which it returns.
     */
    private static String pickAddressFormat(MyReceiveAddressActivity receive, AddressType type) throws Exception {
        AddressFormatSwitchActivity format = addressFormat(receive);
        View[] rows = {format.defaultLayout, format.segwitLayout, format.segwitNativeLayout, format.segwitNativeV1Layout};
        AddressType[] types = {AddressType.Normal, AddressType.P2SHP2WPKH, AddressType.P2WPKH, AddressType.P2TR};
        int picked = Arrays.asList(types).indexOf(type);
        tap(rows[picked]);
        waitUntil(() -> checks(format)[picked].getVisibility() == View.VISIBLE);
        Shadows.shadowOf(receive).receiveResult(format.getIntent(), Shadows.shadowOf(format).getResultCode(), null);
        String address = CoinAddressChecker.deriveAddressOfType(HDSeed.Path.External, type, 0, Coin.BTC);
        waitUntil(() -> address.equals(receive.displayAddress));
        layOut(receive);
        assertEquals(address, receive.addressView.getText().toString().replaceAll("\\s", ""));
        ImageView[] again = checks(addressFormat(receive));
        for (int i = 0; i < again.length; i++) {
            assertEquals(i == picked ? View.VISIBLE : View.INVISIBLE, again[i].getVisibility());
        }
        return address;
    }

    /** Address format's ticks: legacy, SegWit, native SegWit and Taproot. */
    private static ImageView[] checks(AddressFormatSwitchActivity format) {
        return new ImageView[]{format.defaultCheck, format.segwitCheck, format.segwitNativeCheck, format.segwitNativeV1Check};
    }

    /**
     * 0.01 BTC sent to an address from home's card, once home pulled down with a finger reads the balance given on its
     * BTC row and Send as available, through the confirm and the PIN to its success.
     */
    private static void sendFromHome(MainActivity home, String balance, String to) throws Exception {
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        pullHome(home, Coin.BTC, balance);
        tap(homePage.adapter.getAssetView().findViewById(R.id.onSendClick));
        // no animations, as on a test device: the fee countdown's animation would move the clock on
        ValueAnimator.setDurationScale(0);
        SendTxActivity send = open(nextStarted(home));
        waitUntil(() -> send.minerFee != null && send.availableText.getText().toString().endsWith(balance));
        ((TextView) send.findViewById(R.id.et_address)).setText(to);
        ((CurrencyAmountView) send.findViewById(R.id.cav_btc)).textView.setText("0.01");
        layOut(send);
        tap(OrderDetailsTest.shown(send.findViewById(R.id.btn_send)));
        Dialog confirm = shown(send, SendRequest.class).getDialog();
        layOut(confirm.getWindow().getDecorView());
        tap(confirm.findViewById(android.R.id.button1));
        Intent pinIntent = nextStarted(send);
        PinCodeActivity pin = open(pinIntent);
        typePin(pin);
        Shadows.shadowOf(send).receiveResult(pinIntent, Shadows.shadowOf(pin).getResultCode(), null);
        assertEquals(SendTxSuccessActivity_.class.getName(), nextStarted(send).getComponent().getClassName());
    }

    /**
     * Home pulled down with a finger from its top (the refresher's spinner, drawn, starts the refresh), until the coin's
     * row reads the balance given and the refresh ends.
     */
    static void pullHome(MainActivity home, Coin coin, String balance) throws Exception {
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        waitUntil(() -> !homePage.isRefreshing());
        LocalServer.settle();
        layOut(home);
        NewWalletCoinsTest.pullDown(homePage.refresher);
        waitUntil(() -> {
            layOut(home);
            for (int i = 0; i < homePage.rv.getChildCount(); i++) {
                View row = homePage.rv.getChildAt(i);
                if (row instanceof CoinCenterItemView && ((CoinCenterItemView) row).coinDetail != null
                        && coin.getCode().equals(((CoinCenterItemView) row).coinDetail.getCode())) {
                    return ((CoinCenterItemView) row).valueText.getText().toString().equals(balance);
                }
            }
            return false;
        });
        waitUntil(() -> !homePage.isRefreshing());
        LocalServer.settle();
        layOut(home);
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
    static <T extends DialogFragment> T shown(FragmentActivity activity, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        waitUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                found[0] = type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null ? fragment : found[0];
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
        tap(CustomNetworkTest.tool((RecyclerView) row(homePage.rv, 1), HomePageTool.MultSend));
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
        // two rows of 0.5 ETH: the fee row reads the one batch call's gas (a transfer's 21000 and 30000 for each row)
        // at 20 Gwei, as the confirm of the server's call does
        String[] to = {Keys.toChecksumAddress(Keys.getAddress(ECKeyPair.create(BigInteger.ONE))),
                Keys.toChecksumAddress(Keys.getAddress(ECKeyPair.create(BigInteger.TWO))),
                Keys.toChecksumAddress(Keys.getAddress(ECKeyPair.create(BigInteger.TEN)))};
        addRows(batch, send, Arrays.copyOf(to, 2), new String[]{"0.5", "0.5"});
        assertEquals("0.00162 ETH", send.tvMinersFee.getText().toString());
        tap(send.btnConfirm);
        Dialog confirm = shown(batch, ConfirmDialog.class).getDialog();
        layOut(confirm.getWindow().getDecorView());
        assertEquals(batch.getString(R.string.mult_send_confirm_message, 2, "1 ETH", "0.00162 ETH"),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        tap(confirm.findViewById(android.R.id.button2));
        // a third row of 1.5 ETH, 2.5 with 2 ETH held: the fee row reads three rows' call, and Confirm shows the
        // server's refusal once; nobody is paid
        addRows(batch, send, new String[]{to[2]}, new String[]{"1.5"});
        assertEquals("0.00222 ETH", send.tvMinersFee.getText().toString());
        long toasts = toastsOn(batch);
        tap(send.btnConfirm);
        waitUntil(() -> "400:Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        LocalServer.settle();
        layOut(batch);
        assertEquals(toasts + 1, toastsOn(batch));
        assertEquals(BigInteger.ZERO, Start.server.balance(Coin.ETH.getCode(), to[0]));
        assertEquals(new BigInteger("2000000000000000000"), Start.server.balance(Coin.ETH.getCode(), ethAddress));
        // the title's coin picker: the BTC tab's BTC reloads the screen for BTC, from the wallet's BTC address
        String btcAddress = BtcSendAndContractCallTest.btcAddress();
        Start.server.putBalance(Coin.BTC.getCode(), btcAddress, BigInteger.valueOf(50000000));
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
        waitUntil(() -> btc.txMinerFee != null && btc.accountBalance != null);
        layOut(batch);
        assertEquals(batch.getString(R.string.mult_send_title) + " BTC", batch.titleView.getText().toString());
        assertEquals(AddressFormatter.shorten(btcAddress, 8, 8), btc.tvAccountName.getText().toString());
        assertEquals("0.5 BTC", btc.tvBalance.getText().toString());
        assertEquals("0.000011 BTC", btc.tvMinersFee.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homesMultSendPaysThreeBtcAddressesInOneTransactionAtTheRatePickedAfterThePinTyped() throws Exception {
        MainActivity home = BtcSendAndContractCallTest.newWallet(50000000);
        String from = BtcSendAndContractCallTest.btcAddress();
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        waitUntil(() -> !homePage.isRefreshing());
        LocalServer.settle();
        // home's Mult send for BTC: the wallet's address, its balance, a transfer's fee (110 virtual bytes at 10 sat/vB)
        layOut(home);
        tap(CustomNetworkTest.tool((RecyclerView) row(homePage.rv, 1), HomePageTool.MultSend));
        MultSendActivity batch = open(nextStarted(home));
        MultSendFragment send = (MultSendFragment) batch.fragmentSwitcher.find("fragment_send");
        waitUntil(() -> send.accountBalance != null && send.txMinerFee != null);
        layOut(batch);
        assertEquals(batch.getString(R.string.mult_send_title) + " BTC", batch.titleView.getText().toString());
        assertEquals(AddressFormatter.shorten(from, 8, 8), send.tvAccountName.getText().toString());
        assertEquals("0.5 BTC", send.tvBalance.getText().toString());
        assertEquals("0.000011 BTC", send.tvMinersFee.getText().toString());
        // three rows from the add screen: the fee row reads the one transaction's 203 virtual bytes (a transfer's 110,
        // two more outputs and the change's) at 10 sat/vB
        String[] to = {new ECKey().toP2wpkhAddress(Coin.BTC), new ECKey().toP2wpkhAddress(Coin.BTC), new ECKey().toP2wpkhAddress(Coin.BTC)};
        addRows(batch, send, to, new String[]{"0.01", "0.02", "0.03"});
        assertEquals("0.06 BTC", send.tvTotal.getText().toString());
        assertEquals("0.0000203 BTC", send.tvMinersFee.getText().toString());
        // the fee row opens the fee screen at the quote's default rate; a finger a quarter along the slider picks
        // 14 sat/vB (of the quote's 2 to 50), and the note typed adds its output: 219 virtual bytes
        tap(send.vMinersFee);
        Intent feeIntent = nextStarted(batch);
        MultSendMinerFeeActivity fees = open(feeIntent);
        layOut(fees);
        assertEquals("10 sat/b", fees.feeBaseText.getText().toString());
        OrderDetailsTest.assertReachable(fees, fees.feeSeekBar);
        int[] at = new int[2];
        fees.feeSeekBar.getLocationInWindow(at);
        int track = fees.feeSeekBar.getWidth() - fees.feeSeekBar.getPaddingLeft() - fees.feeSeekBar.getPaddingRight();
        float x = at[0] + fees.feeSeekBar.getPaddingLeft() + track / 4f, y = at[1] + fees.feeSeekBar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        fees.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        fees.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        layOut(fees);
        assertEquals("14 sat/b", fees.feeBaseText.getText().toString());
        fees.opReturnInput.setText("batch");
        layOut(fees);
        assertTrue(fees.feeText.getText().toString(), fees.feeText.getText().toString().startsWith("0.00003066 BTC"));
        tap(OrderDetailsTest.shown(fees.confirmButton));
        Shadows.shadowOf(batch).receiveResult(feeIntent, Shadows.shadowOf(fees).getResultCode(), Shadows.shadowOf(fees).getResultIntent());
        layOut(batch);
        assertEquals("0.00003066 BTC", send.tvMinersFee.getText().toString());
        // Confirm: the server's transaction paying all three at the rate picked, its fee the row's, to confirm, then the
        // PIN typed before it is signed
        tap(send.btnConfirm);
        Dialog confirm = shown(batch, ConfirmDialog.class).getDialog();
        layOut(confirm.getWindow().getDecorView());
        assertEquals(batch.getString(R.string.mult_send_confirm_message, 3, "0.06 BTC", "0.00003066 BTC"),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        tap(confirm.findViewById(android.R.id.button1));
        Intent pinIntent = nextStarted(batch);
        assertEquals(PinCodeActivity.class.getName(), pinIntent.getComponent().getClassName());
        assertEquals(BigInteger.ZERO, Start.server.balance(Coin.BTC.getCode(), to[0]));
        PinCodeActivity pin = open(pinIntent);
        typePin(pin);
        Shadows.shadowOf(batch).receiveResult(pinIntent, Shadows.shadowOf(pin).getResultCode(), null);
        // the server took the wallet key's signatures: all paid, the change (less 219 virtual bytes at 14 sat/vB) back,
        // the note ("batch") kept with the transaction
        waitUntil(() -> !Start.server.btcTxs.isEmpty() && "6261746368".equals(Start.server.btcTxs.get(Start.server.btcTxs.size() - 1).get("data").getAsString()));
        assertEquals(BigInteger.valueOf(1000000), Start.server.balance(Coin.BTC.getCode(), to[0]));
        assertEquals(BigInteger.valueOf(2000000), Start.server.balance(Coin.BTC.getCode(), to[1]));
        assertEquals(BigInteger.valueOf(3000000), Start.server.balance(Coin.BTC.getCode(), to[2]));
        assertEquals(BigInteger.valueOf(50000000 - 6000000 - 14 * 219), Start.server.balance(Coin.BTC.getCode(), from));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void multSendAddressWithASpaceInsideIsKeptWithoutTheSpace() throws Exception {
        // the batch send's Add address, as its send tab opens it for BTC
        MultSendEditActivity add = open(MultSendEditActivity_.createIntentBuilder(RuntimeEnvironment.getApplication())
                .coinCode(Coin.BTC.getCode()).displayName(Coin.BTC.getCode()).unitDecimal(8).isRpc(false).get());
        layOut(add);
        add.addressInput.setText("1BoatSLRHtKNngkd XEeobR76b53LETtpyT");
        assertEquals("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", add.addressInput.getText().toString());
    }

    /** The PIN typed on the PIN screen's keys (the keyboard's digits into its field), as a user types it. */
    static void typePin(PinCodeActivity pin) {
        layOut(pin);
        for (char digit : PIN.toCharArray()) {
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                pin.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_0 + digit - '0'));
            }
        }
        // the screen takes the PIN once its last dot shows
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(pin.isFinishing());
    }

    /** The toasts shown on a screen (those of the screens behind it, resumed in a test, left out). */
    private static long toastsOn(Activity screen) {
        return Shadows.shadowOf(screen.getApplication()).getShownToasts().stream()
                .filter(toast -> ReflectionHelpers.getField(toast, "mContext") == screen).count();
    }

    /** Rows added to the batch send from its add screen, an address and its amount each. */
    private static void addRows(MultSendActivity batch, MultSendFragment send, String[] to, String[] amounts) throws Exception {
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
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void payForMembershipOffersTheServersCoinAndOrdersItsPayment() throws Exception {
        // a wallet with ETH in use, whose ETH account the server knows
        MainActivity home = StartFlowTest.switchToEth();
        PinStore.save(PIN);
        LocalServer.settle();

        // Me, Membership: the server's prices, and its renewal button offers its coin
        home.tabBar.selectTab(3);
        MeFragment me = (MeFragment) home.tabFragments[3];
        waitUntil(() -> me.membershipInfo != null);
        layOut(home);
        tap(me.membershipLayout);
        MembershipActivity membership = open(nextStarted(home));
        waitUntil(() -> membership.membershipInfo != null);
        layOut(membership);
        assertEquals("9.99", membership.monthlyPriceText.getText().toString());
        View pay = membership.renewalText;
        View history = membership.findViewById(R.id.tv_history);
        history.requestRectangleOnScreen(new Rect(0, 0, history.getWidth(), history.getHeight()), true);
        layOut(membership);
        // the order history link below the pay button opens the membership orders
        tap(history);
        assertEquals(MembershipOrdersActivity_.class.getName(), nextStarted(membership).getComponent().getClassName());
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
