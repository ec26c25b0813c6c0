package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static com.melrofen.OrderDetailsTest.layOut;
import static com.melrofen.OrderDetailsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.activity.ETHSendTxActivity;
import com.melrofen.activity.ETHSendTxActivity_;
import com.melrofen.activity.SendTxActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.homepage.HomePageTool;
import com.melrofen.pin.PinCodeActivity;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.AccountPrefs;
import com.walletconnect.AllToolActivity;
import com.walletconnect.CoinCenterItemView;
import com.walletconnect.CommonContractActivity;
import com.walletconnect.CommonContractListActivity;
import com.walletconnect.ContractItemBase;
import com.walletconnect.WalletManager;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinSystemActivity;
import com.walletconnect.HomePageFragmentViews;
import com.walletconnect.MainActivity;
import com.walletconnect.SendRequest;
import com.walletconnect.SendTxActivity;
import com.melrofen.activity.send.SendTxSuccessActivity_;
import com.walletconnect.PinStore;
import com.walletconnect.CoinFlowDetailActivity;
import com.walletconnect.CoinFlowDetailBaseFragment;
import com.walletconnect.TxAddressItemView;
import com.walletconnect.TxDetailActivity;
import com.walletconnect.UtxoMinerFeeActivity;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Locale;

/**
 * Sends from a wallet: BTC from home's Send at a fee tier the user picks to its success screen, then listed on the
 * coin page with its detail, from a wallet created at the start against the start's stand-ins, and ETH from a scanned SENDTX code on home to its confirmation; a common contract's call, picked
 * from home's tools among the contracts the server lists, from the wallet's ETH address, after the PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class BtcSendAndContractCallTest {
    private static final String PIN = "135790";
    private final Locale locale = Locale.getDefault();

    @Before
    public void pointAppAtStandIns() throws Exception {
        new StartFlowTest().pointAppAtStandIns();
    }

    @After
    public void settle() throws Exception {
        Locale.setDefault(locale);
        LocalServer.settle();
    }

    /**
     * A wallet created from the guide as the user does, with the PIN set and a balance put for its BTC address, at its
     * main screen with BTC in use.
     */
    static MainActivity newWallet(long btcBalance) throws Exception {
        Activity coins = StartFlowTest.createWallet();
        PinStore.save(PIN);
        coins.findViewById(R.id.btn_ok).performClick();
        CoinSystemActivity coinSystem = open(nextStarted(coins));
        Start.server.putBalance(Coin.BTC.getCode(), btcAddress(), BigInteger.valueOf(btcBalance));
        coinSystem.onCoinSelected(new CoinDetail(Coin.BTC.getCode(), 8));
        return open(nextStarted(coinSystem));
    }

    /** The wallet's BTC address (its first P2WPKH receiving address). */
    static String btcAddress() {
        return HDSeed.getInstance().getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2WPKH)
                .deriveKey(HDSeed.Path.External, 0).toP2wpkhAddress(Coin.BTC);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void btcSendFromHomeAtAPickedTierReachesItsSuccessAndIsListedWithItsDetail() throws Exception {
        // the user's currency is CNY, the server's own
        Locale.setDefault(Locale.CHINA);
        Start.server.putPrice(Coin.BTC.getCode(), new BigDecimal(400000));
        MainActivity home = newWallet(50000000);
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        // home's BTC row shows the balance put for the wallet's address
        waitUntil(() -> {
            layOut(home);
            for (int i = 0; i < homePage.rv.getChildCount(); i++) {
                if (homePage.rv.getChildAt(i) instanceof CoinCenterItemView
                        && ((CoinCenterItemView) homePage.rv.getChildAt(i)).valueText.getText().toString().equals("0.5")) {
                    return true;
                }
            }
            return false;
        });
        // home's card: the wallet's worth at the price put
        waitUntil(() -> homePage.adapter.assetView != null && homePage.adapter.assetView.amountText.getText().toString().equals("200000.00"));
        // a tap while the home refreshes is not taken
        waitUntil(() -> !homePage.isRefreshing());
        LocalServer.settle();
        layOut(home);
        tap(homePage.adapter.getAssetView().findViewById(R.id.onSendClick));
        Intent sendIntent = nextStarted(home);
        // no animations, as on a test device: the fee countdown's animation would move the clock on
        android.animation.ValueAnimator.setDurationScale(0);
        assertEquals(SendTxActivity_.class.getName(), sendIntent.getComponent().getClassName());
        SendTxActivity send = open(sendIntent);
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
        tap(OrderDetailsTest.shown(send.findViewById(R.id.btn_send)));
        // the transfer the server built for the address and amount, to confirm
        AlertDialog dialog = (AlertDialog) StartStandInsTest.shown(send, SendRequest.class).getDialog();
        String shown = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(shown, shown.contains("0.1") && shown.contains(to));
        layOut(dialog.getWindow().getDecorView());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // nothing goes out before the PIN
        Intent pinIntent = nextStarted(send);
        assertEquals(PinCodeActivity.class.getName(), pinIntent.getComponent().getClassName());
        assertFalse(Start.server.requests.contains("POST tx/send"));
        PinCodeActivity pin = open(pinIntent);
        pin.onPinEntered(PIN);
        Shadows.shadowOf(send).receiveResult(pinIntent, Shadows.shadowOf(pin).getResultCode(), null);
        Intent success = nextStarted(send);
        assertEquals(SendTxSuccessActivity_.class.getName(), success.getComponent().getClassName());
        // the server took the wallet key's signatures: the amount reached the address, the change (less the fee of 141
        // virtual bytes at the picked tier's 2 satoshis) came back
        assertEquals(BigInteger.valueOf(10000000), Start.server.balance(Coin.BTC.getCode(), to));
        assertEquals(BigInteger.valueOf(50000000 - 10000000 - 282), Start.server.balance(Coin.BTC.getCode(), btcAddress()));
        assertEquals("0.1", ((TextView) open(success).findViewById(R.id.tv_send_amount)).getText().toString());

        // home's BTC row opens the coin page, which lists the send; its row opens the detail
        CoinCenterItemView btc = null;
        for (int i = 0; i < homePage.rv.getChildCount(); i++) {
            View child = homePage.rv.getChildAt(i);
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
        // a tap once the page has loaded (a load ending rebinds the rows)
        waitUntil(() -> all.txs.size() == 1 && !all.swipeRefresh.isRefreshing());
        LocalServer.settle();
        View sent = StartFlowTest.row(all.recyclerView, 0);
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
        // the detail shows the time its row shows
        assertEquals(((TextView) sent.findViewById(R.id.tv_date)).getText().toString(), detail.timeText.getText().toString());
        assertEquals(1, detail.inputsContainer.getChildCount());
        assertEquals(to, ((TxAddressItemView) detail.outputsContainer.getChildAt(0)).address);
        assertEquals(btcAddress(), ((TxAddressItemView) detail.inputsContainer.getChildAt(0)).address);
    }

    @Test
    public void anOmniUsdtSendIsBuiltAsTheTokenTransfer() throws Exception {
        MainActivity home = newWallet(50000000);
        android.animation.ValueAnimator.setDurationScale(0);
        SendTxActivity send = open(SendTxActivity_.intent(home).mCoin(Coin.USDTOMNI).balance(100000000L).get());
        layOut(send);
        // the USDT tab is the one taken, so the send moves USDT, not BTC
        assertEquals(Coin.USDTOMNI, send.getTxCoin());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aContractCallIsBuiltFromTheWalletsAddressAndSentOnlyAfterThePin() throws Exception {
        // a stored wallet, unlocked, as creating one leaves it, with ETH in use
        LocalServer server = SharedPartsTest.startWithNewWallet();
        try {
            new AppPreferences_(RuntimeEnvironment.getApplication()).edit().lockEnabled().put(false)
                    .currentCoin().put(Coin.ETH.getCode()).apply();
            WalletManager.getInstance().setMelrofenAccountAndSwitch("t1");
            String own = HDSeed.getInstance().getAccount(Coin.ETH).getAddressKey(HDSeed.Path.External, 0).toAddress();
            // the server's common contracts: thirty, each with its id, name, address and method
            StringBuilder contracts = new StringBuilder();
            for (int id = 1; id <= 30; id++) {
                contracts.append(id == 1 ? "[" : ",").append("{\"id\":").append(id).append(",\"name\":\"Vault ").append(id)
                        .append("\",\"address\":\"").append(String.format("0x%040x", id))
                        .append("\",\"method\":\"deposit\",\"params\":[{\"name\":\"amount\",\"type\":\"uint256\"}]}");
            }
            String contract = String.format("0x%040x", 20);
            RawTransaction call = RawTransaction.createTransaction(BigInteger.ZERO, BigInteger.valueOf(20000000000L),
                    BigInteger.valueOf(60000), contract, BigInteger.ZERO, "0x");
            server.answer("eth/contract/common", contracts + "]")
                    .answer("eth/tx/unsigned", "{\"unsigned_tx_id\":8,\"unsigned_tx\":{\"raw_unsigned_tx\":\""
                    + Numeric.toHexStringNoPrefix(TransactionEncoder.encode(call, 1L))
                    + "\",\"signing_addresses\":[{\"path\":0,\"index\":0,\"address\":\"" + own + "\"}]}}")
                    .answer("POST eth/tx/send", "{\"tx_hash\":\"ab12\"}");
            // the app opens at home; its More opens all the tools, whose Common contract opens the call with the
            // contracts the server lists (a tap while the home refreshes is not taken)
            MainActivity home = (MainActivity) Start.launch();
            HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
            LocalServer.settle();
            waitUntil(() -> !homePage.isRefreshing());
            tap(OrderDetailsTest.shown(CustomNetworkTest.tool((RecyclerView) StartFlowTest.row(homePage.rv, 1), HomePageTool.More)));
            AllToolActivity tools = open(nextStarted(home));
            tap(OrderDetailsTest.shown(CustomNetworkTest.tool(tools.allToolsView.recyclerView, HomePageTool.CommonContrat)));
            CommonContractActivity screen = open(nextStarted(tools));
            // the user picks Vault 20 from the list of the thirty
            layOut(screen);
            tap(OrderDetailsTest.shown(((ViewGroup) screen.selectContractLayout).getChildAt(0)));
            Intent listIntent = nextStarted(screen);
            CommonContractListActivity list = open(listIntent);
            list.recyclerView.scrollToPosition(19);
            layOut(list);
            tap(OrderDetailsTest.shown(((ContractItemBase) list.recyclerView.findViewHolderForAdapterPosition(19).itemView).contractNameText));
            Shadows.shadowOf(screen).receiveResult(listIntent, Shadows.shadowOf(list).getResultCode(), null);
            waitUntil(() -> screen.contractNameText.getText().toString().equals("Vault 20"));
            screen.paramInputs.get(0).setText("5");
            layOut(screen);
            tap(OrderDetailsTest.shown(screen.sureButton));
            String asked = server.await("eth/tx/unsigned").query.toLowerCase();
            assertTrue(asked, asked.contains("from=" + own.toLowerCase()) && asked.contains("to=" + contract));
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            layOut(confirm.getWindow().getDecorView());
            tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
            // OK asks for the PIN; nothing is sent before it
            Intent pinIntent = nextStarted(screen);
            assertEquals(PinCodeActivity.class.getName(), pinIntent.getComponent().getClassName());
            LocalServer.settle();
            assertNull(server.last("eth/tx/send"));
            Shadows.shadowOf(screen).receiveResult(pinIntent, Activity.RESULT_OK, null);
            assertTrue(server.await("eth/tx/send").body.contains("unsigned_tx_id=8"));
        } finally {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aScannedEthSendCodeOpensTheSendWithTheBalancePutAndTakesAnAmountBelowIt() throws Exception {
        MainActivity home = newWallet(0);
        String own = HDSeed.getInstance().getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0).toAddress();
        Start.server.putBalance(Coin.ETH.getCode(), own, BigInteger.TEN.pow(18));
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        waitUntil(() -> !homePage.isRefreshing());
        // the scanner hands the code it read back to home
        String to = "0x1111111111111111111111111111111111111111";
        homePage.onActivityResult(5, Activity.RESULT_OK,
                new Intent().putExtra("result", "SENDTX:{\"valid\":true,\"coin\":\"ETH\",\"address\":\"" + to + "\"}"));
        waitUntil(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        android.animation.ValueAnimator.setDurationScale(0);
        ETHSendTxActivity send = open(nextStarted(home));
        // the code's address to pay, and the balance of the wallet's ETH address from the server's ETH user
        assertEquals(to, send.addressEdit.getText().toString());
        assertEquals(BigInteger.TEN.pow(18), send.balance);
        send.amountView.textView.setText("0.5");
        layOut(send);
        tap(OrderDetailsTest.shown(send.sendButton));
        // the transfer the server built for the address and amount, to confirm
        String shown = ((TextView) StartStandInsTest.shown(send, SendRequest.class).getDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(shown, shown.contains("0.5") && shown.contains(to));
    }

    /** The ETH send of a device account not connected searches for the device while open, and stops once closed. */
    @Test
    public void theEthSendOfADeviceAccountStopsSearchingForTheDeviceOnceClosed() throws Exception {
        newWallet(0);
        AccountPrefs accounts = new AccountPrefs(RuntimeEnvironment.getApplication());
        accounts.getSharedPreferences().edit().putString("label_mine", "BITHD-0F").putString("token_mine", "t2").apply();
        accounts.edit().editActiveAccountId().put("mine").apply();
        WalletManager.getInstance().init(RuntimeEnvironment.getApplication());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ActivityController<ETHSendTxActivity_> send = Robolectric.buildActivity(ETHSendTxActivity_.class,
                ETHSendTxActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).withCoin(Coin.ETH)
                        .withAddress("0x1111111111111111111111111111111111111111").withBalance(BigInteger.TEN.pow(18)).get()).setup();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        send.pause().stop().destroy();
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
    }
}
