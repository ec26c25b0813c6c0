package com.melrofen;

import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AlertDialog;

import com.melrofen.activity.accelerate.EthereumTxAcceleratorActivity;
import com.melrofen.activity.accelerate.EthereumTxAcceleratorActivity_;
import com.melrofen.activity.tx.EvmChainTxActivity_;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.register.RegisterSeed;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinUtils;
import com.walletconnect.EvmChainTxActivity;
import com.walletconnect.MnemonicUtils;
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
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Hash;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** The transaction tools: speeding up or cancelling a pending EVM transfer, and the EVM transaction detail. */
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

    private EthereumTxAcceleratorActivity openAccelerator(EthereumTxAcceleratorActivity.AcceleratedType type) throws Exception {
        // as the ETH transaction detail opens it for its pending transaction
        EthereumTxAcceleratorActivity screen = open(EthereumTxAcceleratorActivity_.intentBuilder(app).withDisplayCode("ETH")
                .withCoinCode("ETH").withTxHash(HASH).withAcceleratedType(type).get());
        waitUntil(() -> screen.tvAfterFee.length() > 0 && screen.tvConfirm.isEnabled());
        OrderDetailsTest.layOut(screen);
        OrderDetailsTest.assertReachable(screen, screen.tvConfirm);
        OrderDetailsTest.tap(screen.tvConfirm);
        return screen;
    }

    private int speedupRequests(String method) {
        return (int) server.requests.stream().filter(r -> r.path.equals("ETH/tx/speedup") && r.method.equals(method)).count();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSpeedUpIsSentFromItsFeeDialogAfterThePinAndACancelThatMovesValueIsRefused() throws Exception {
        AltDeterministicKey ownKey = storeWallet();
        String own = ownKey.toAddress();
        RawTransaction replacement = answerPendingTransfer(own, TENTH);
        EthereumTxAcceleratorActivity screen = openAccelerator(EthereumTxAcceleratorActivity.AcceleratedType.speedUp);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, speedupRequests("GET"));
        assertTrue(server.last("ETH/tx/speedup").query.contains("gas_price=" + GWEI.multiply(BigInteger.valueOf(40))));
        assertEquals(0, speedupRequests("POST"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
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

        // a cancel whose replacement still pays the recipient is neither offered nor sent
        answerPendingTransfer(own, TENTH);
        ShadowDialog.reset();
        EthereumTxAcceleratorActivity cancel = openAccelerator(EthereumTxAcceleratorActivity.AcceleratedType.cancel);
        waitUntil(() -> speedupRequests("GET") == 2);
        LocalServer.settle();
        assertTrue(server.last("ETH/tx/speedup").query.contains("cancel=1"));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, speedupRequests("POST"));
        assertFalse(cancel.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theEvmDetailOfADatedReceiveShowsItsDateFiatAmountAndFee() throws Exception {
        server.answer("ETH/price", "{\"price\":2000,\"scale\":2}");
        server.answer("eth/tx/" + HASH, "{\"tx_hash\":\"" + HASH + "\",\"from_address\":\"" + TO + "\",\"to_address\":\"0x"
                + "33".repeat(20) + "\",\"amount\":" + TENTH.multiply(BigInteger.valueOf(15)) + ",\"decimal\":18,\"confirmations\":12,"
                + "\"time\":\"2024-05-01 12:00:00\",\"gas_limit\":\"21000\",\"gas_used\":\"21000\",\"gas_price\":\""
                + GWEI.multiply(BigInteger.TEN) + "\",\"to_mine\":true}");
        // as an EVM transaction notification opens it
        EvmChainTxActivity detail = open(EvmChainTxActivity_.createIntentBuilder(app).coinCode("ETH").txHash(HASH).get());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        waitUntil(() -> detail.fiatAmountText.isShown() && detail.statusText.length() > 0);
        OrderDetailsTest.layOut(detail);
        OrderDetailsTest.assertShows(detail, detail.timeText, "2024-05-01 12:00:00");
        assertTrue(detail.fiatAmountText.getText().toString(), detail.fiatAmountText.getText().toString().endsWith("3000"));
        assertTrue(detail.fiatFeeText.getText().toString(), detail.fiatFeeText.getText().toString().endsWith("0.42"));
        assertEquals(app.getString(R.string.tx_receive_success), detail.statusText.getText().toString());
    }
}
