package com.melrofen;

import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melrofen.activity.accelerate.EthereumTxAcceleratorActivity;
import com.melrofen.activity.accelerate.EthereumTxAcceleratorActivity_;
import com.melrofen.activity.tx.EvmChainTxActivity_;
import com.melrofen.activity.tx.TxEthDetailActivity_;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.customrpc.RPC;
import com.melrofen.model.register.RegisterSeed;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinUtils;
import com.walletconnect.DappScripts;
import com.walletconnect.ETHTxDetailActivity;
import com.walletconnect.EvmChainTxActivity;
import com.walletconnect.MnemonicUtils;
import com.walletconnect.RpcManager;
import com.walletconnect.WalletManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Hash;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The transaction tools: the ETH detail of a pending transfer and its speed-up or cancel, the chain a DApp provider reports, and the EVM transaction detail. */
@RunWith(RobolectricTestRunner.class)
public class TxToolsTest {
    private static final String HASH = "0x" + "ab".repeat(32);
    private static final String TO = "0x" + "22".repeat(20);
    private static final BigInteger TENTH = BigInteger.TEN.pow(17);
    private static final BigInteger GWEI = BigInteger.TEN.pow(9);

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer();
        new AppPreferences_(app).edit().lockEnabled().put(false).apply();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** The wallet's first ETH key, of a new phrase stored as creating a wallet leaves it. */
    private AltDeterministicKey storeWallet() throws Exception {
        RegisterSeed made = RegisterSeed.create(RegisterSeed.Type.Words12);
        HDSeed seed = new HDSeed(MnemonicUtils.toSeed(made.getWords(), ""));
        new AppPreferences_(app).edit().hdSeed().put(seed.toString())
                .registerSeedData().put(CoinUtils.toHexString(made.getSeedBytes())).apply();
        HDSeed.clearCache();
        WalletManager.getInstance().setMelrofenAccountAndSwitch("t1");
        return seed.getAccount(Coin.ETH).getAddressKey(HDSeed.Path.External, 0);
    }

    /**
     * The server's pending 0.1 ETH transfer from the wallet (21000 gas at 10 Gwei) and the replacement at 40 Gwei paying
     * the value given to the same recipient, which it returns.
     */
    private RawTransaction answerPendingTransfer(String own, BigInteger replacementValue) {
        server.answer("ETH/tx/" + HASH, "{\"tx_hash\":\"" + HASH + "\",\"from_address\":\"" + own + "\",\"to_address\":\"" + TO
                + "\",\"amount\":" + TENTH + ",\"decimal\":18,\"gas_limit\":\"21000\",\"gas_price\":\"" + GWEI.multiply(BigInteger.TEN)
                + "\",\"from_mine\":true}");
        server.answer("ETH/tx/miner_fee/coin", "{\"gas_price_infos\":{\"fastest\":{\"gas_price\":40},"
                + "\"fast\":{\"gas_price\":30}}}");
        RawTransaction replacement = RawTransaction.createEtherTransaction(BigInteger.valueOf(7), GWEI.multiply(BigInteger.valueOf(40)),
                BigInteger.valueOf(21000), TO, replacementValue);
        server.answer("GET ETH/tx/speedup", "{\"unsigned_tx_id\":31,\"fee\":" + GWEI.multiply(BigInteger.valueOf(840000))
                + ",\"unsigned_tx\":{\"raw_unsigned_tx\":\"" + Numeric.toHexStringNoPrefix(TransactionEncoder.encode(replacement, 1L))
                + "\",\"signing_addresses\":[{\"path\":0,\"index\":0,\"address\":\"" + own + "\"}]}}");
        server.answer("POST ETH/tx/speedup", "{}");
        return replacement;
    }

    /** Opens the accelerator its caller asked for and taps its confirm with a finger. */
    private EthereumTxAcceleratorActivity openAccelerator(Intent asked) throws Exception {
        EthereumTxAcceleratorActivity screen = open(asked);
        waitUntil(() -> screen.tvAfterFee.length() > 0 && screen.tvConfirm.isEnabled());
        OrderDetailsTest.layOut(screen);
        OrderDetailsTest.assertReachable(screen, screen.tvConfirm);
        OrderDetailsTest.tap(screen.tvConfirm);
        return screen;
    }

    private int speedupRequests(String method) {
        return (int) server.requests.stream().filter(r -> r.path.equals("ETH/tx/speedup") && r.method.equals(method)).count();
    }

    /** The server's "yyyy-MM-dd HH:mm:ss" time (UTC) as the phone shows it. */
    private static String shownTime(String serverTime) throws Exception {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(utc.parse(serverTime));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theEthDetailOfADatedPendingTransferShowsItsDateAndItsSpeedUpIsSentFromTheFeeDialogAfterThePin() throws Exception {
        AltDeterministicKey ownKey = storeWallet();
        String own = ownKey.toAddress();
        RawTransaction replacement = answerPendingTransfer(own, TENTH);
        server.answer("eth/tx/detail/" + HASH, "{\"tx_hash\":\"" + HASH + "\",\"from_address\":\"" + own + "\",\"to_address\":\"" + TO
                + "\",\"amount\":" + TENTH + ",\"decimal\":18,\"confirmations\":0,\"time\":\"2024-06-01 09:30:00\",\"gas_limit\":\"21000\","
                + "\"gas_price\":\"" + GWEI.multiply(BigInteger.TEN) + "\",\"from_mine\":true,\"can_accelerate\":true}");
        // as a transaction's parent row opens the ETH detail: its hash and its coin
        ETHTxDetailActivity detail = open(TxEthDetailActivity_.createIntentBuilder(app).txHash(HASH).coinCode("ETH").get());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        waitUntil(() -> detail.pendingFrame.getVisibility() == View.VISIBLE);
        OrderDetailsTest.layOut(detail);
        OrderDetailsTest.assertShows(detail, detail.timeText, shownTime("2024-06-01 09:30:00"));
        OrderDetailsTest.assertReachable(detail, detail.pendingFrame);
        OrderDetailsTest.tap(detail.pendingFrame);

        EthereumTxAcceleratorActivity screen = openAccelerator(LocalServer.nextStarted(detail));
        AlertDialog fee = OrderDetailsTest.confirmDialog(screen);
        assertEquals(1, speedupRequests("GET"));
        assertTrue(server.last("ETH/tx/speedup").query.contains("gas_price=" + GWEI.multiply(BigInteger.valueOf(40))));
        assertEquals(0, speedupRequests("POST"));

        OrderDetailsTest.tap(OrderDetailsTest.shown(fee.getButton(AlertDialog.BUTTON_POSITIVE)));
        OrderDetailsTest.enterPin(screen);
        waitUntil(() -> speedupRequests("POST") == 1);
        String body = URLDecoder.decode(server.last("ETH/tx/speedup").body, StandardCharsets.UTF_8);
        assertTrue(body.contains("unsigned_tx_id=31"));
        // the replacement's signing hash, signed with the wallet's key of the sending address
        String signature = body.replaceAll(".*signed_tx=([0-9a-fA-F]+).*", "$1");
        assertTrue(ECKey.verify(Hash.sha3(TransactionEncoder.encode(replacement, 1L)),
                ECKey.Signature.decodeFromDER(CoinUtils.hexToBytes(signature)), CoinUtils.hexToBytes(ownKey.getPublicKeyHex())));
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());

        // a cancel whose replacement still pays the recipient is neither offered nor sent, and the user is told why
        answerPendingTransfer(own, TENTH);
        ShadowDialog.reset();
        // as the EVM detail's cancel opens it
        EthereumTxAcceleratorActivity cancel = openAccelerator(EthereumTxAcceleratorActivity_.intentBuilder(app)
                .withAcceleratedType(EthereumTxAcceleratorActivity.AcceleratedType.cancel).withDisplayCode("ETH").withCoinCode("ETH")
                .withTxHash(HASH).get());
        waitUntil(() -> ShadowToast.showedToast(app.getString(R.string.eth_tx_accelerated_cancel_refused)));
        assertTrue(server.last("ETH/tx/speedup").query.contains("cancel=1"));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, speedupRequests("POST"));
        assertFalse(cancel.isFinishing());
    }

    /** With a custom network selected for ETH, a DApp page in DeFi mode gets the chain of the EVM coin in use. */
    @Test
    public void aDappProviderInDefiModeReportsTheChainOfTheEvmCoinInUse() throws Exception {
        storeWallet();
        RpcManager.getInstance().select(new RPC("Local", "http://127.0.0.1:1", 1337, "ETH", null), true);
        try {
            String[] provider = new String[1];
            for (Object[] use : new Object[][]{{"BNB", 56L}, {"ETH", 1337L}}) {
                new AppPreferences_(app).edit().currentCoinCode().put((String) use[0]).apply();
                // as the DApp page injects its provider in DeFi mode
                DappScripts.injectProvider(null, (String) use[0], true, false, 1L, script -> provider[0] = script);
                assertTrue(provider[0], provider[0].contains("chainId: " + use[1] + ","));
            }
        } finally {
            RpcManager.getInstance().reset();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theEvmDetailOfADatedReceiveShowsItsDateFiatAmountAndFee() throws Exception {
        // a whole price (scale 0) reads as it is
        server.answer("ETH/price", "{\"price\":2000,\"scale\":0}");
        server.answer("eth/tx/" + HASH, "{\"tx_hash\":\"" + HASH + "\",\"from_address\":\"" + TO + "\",\"to_address\":\"0x"
                + "33".repeat(20) + "\",\"amount\":" + TENTH.multiply(BigInteger.valueOf(15)) + ",\"decimal\":18,\"confirmations\":12,"
                + "\"time\":\"2024-05-01 12:00:00\",\"gas_limit\":\"21000\",\"gas_used\":\"21000\",\"gas_price\":\""
                + GWEI.multiply(BigInteger.TEN) + "\",\"to_mine\":true}");
        // as an EVM transaction notification opens it
        EvmChainTxActivity detail = open(EvmChainTxActivity_.createIntentBuilder(app).coinCode("ETH").txHash(HASH).get());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        waitUntil(() -> detail.fiatAmountText.isShown() && detail.statusText.length() > 0);
        OrderDetailsTest.layOut(detail);
        OrderDetailsTest.assertShows(detail, detail.timeText, shownTime("2024-05-01 12:00:00"));
        assertTrue(detail.fiatAmountText.getText().toString(), detail.fiatAmountText.getText().toString().endsWith("3000"));
        assertTrue(detail.fiatFeeText.getText().toString(), detail.fiatFeeText.getText().toString().endsWith("0.42"));
        assertEquals(app.getString(R.string.tx_receive_success), detail.statusText.getText().toString());
    }
}
