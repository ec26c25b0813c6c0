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
import android.view.View;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A wallet made from the start against the start's stand-ins, used at phone size: home loads with nothing thrown in
 * the background, Receive draws the QR of the BTC address it shows, and PieBank lists the coin held.
 */
@RunWith(RobolectricTestRunner.class)
public class StartStandInsTest {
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
        Activity coins = StartFlowTest.createWallet();
        String address = HDSeed.getInstance().getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2WPKH)
                .deriveKey(HDSeed.Path.External, 0).toP2wpkhAddress(Coin.BTC);
        Start.server.putBalance(Coin.BTC.getCode(), address, BigInteger.valueOf(50000000));
        coins.findViewById(R.id.btn_ok).performClick();
        CoinSystemActivity coinSystem = open(nextStarted(coins));
        coinSystem.onCoinSelected(new CoinDetail(Coin.BTC.getCode(), 8));
        MainActivity home = open(nextStarted(coinSystem));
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
}
