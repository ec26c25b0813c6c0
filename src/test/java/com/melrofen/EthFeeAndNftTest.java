package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static com.melrofen.OrderDetailsTest.assertReachable;
import static com.melrofen.OrderDetailsTest.layOut;
import static com.melrofen.OrderDetailsTest.shown;
import static com.melrofen.OrderDetailsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melrofen.activity.ETHSendTxActivity;
import com.melrofen.activity.ETHSendTxActivity_;
import com.melrofen.activity.send.EthereumMinerFeeActivity;
import com.melrofen.activity.send.SendSingleTxActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrofen.activity.collectibles.CollectiblesDetailActivity_;
import com.melrofen.activity.multsend.MultSendMinerFeeActivity_;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.collectibles.OpenSeaAsset;
import com.melrofen.model.customrpc.RPC;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CollectiblesDetailActivity;
import com.walletconnect.CollectiblesTransferActivity;
import com.walletconnect.MultSendMinerFeeActivity;
import com.walletconnect.RpcManager;
import com.walletconnect.SendTxActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ETH send's fee: a finger's tap on the send screen's fee row opens the fee screen, whose tier picked is the price
 * sent; the ETH send form's custom gas fields show only once their box is ticked. A collectible sent from its detail on
 * a custom network reaches the network's node (the test's own JSON-RPC server) signed, at the node's gas price. The
 * batch send's gas settings, as the collectible's transfer opens them, show the gas fields only with Advanced on, and
 * answer the price typed there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EthFeeAndNftTest {
    private static final String TO = "0x52908400098527886E0F7030069857D2E4169EE7";
    private LocalServer server;
    private HDSeed seed;

    @Before
    public void newWallet() throws Exception {
        server = SharedPartsTest.startWithNewWallet();
        seed = HDSeed.getInstance();
        // the screens' fee countdowns animate each second; off, as on a test device
        android.animation.ValueAnimator.setDurationScale(0);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        RpcManager.getInstance().reset();
    }

    @Test
    public void aTapOnTheEthSendsFeeRowOpensTheFeeScreenAndTheTierPickedIsThePriceSent() throws Exception {
        server.answer("ETH/user/multiple/balance", "{\"balance\":\"1000000000000000000\",\"decimal\":18}")
                .answer("ETH/tx/miner_fee/coin", "{\"gas_limit\":21000,\"unit_factor\":21000,\"gas_price_infos\":{\"fastest\":"
                        + "{\"gas_price\":40},\"fast\":{\"gas_price\":30},\"general\":{\"gas_price\":20},\"slow\":{\"gas_price\":10}},"
                        + "\"gas_price\":2000,\"max_gas_price\":10000,\"min_gas_price\":100}");
        SendTxActivity2 send = open(SendSingleTxActivity_.intent(RuntimeEnvironment.getApplication())
                .coinDetail(new CoinDetail("ETH", "ETH", 18, "1000000000000000000")).get());
        waitUntil(() -> send.minerFee != null);
        layOut(send);
        assertReachable(send, send.feeToggleLayout);
        tap(send.feeToggleLayout);
        Intent feeIntent = nextStarted(send);
        EthereumMinerFeeActivity fees = open(feeIntent);
        layOut(fees);
        tap(fees.findViewById(R.id.v_slow));
        tap(shown(fees.findViewById(R.id.btn_confirm)));
        Shadows.shadowOf(send).receiveResult(feeIntent, Shadows.shadowOf(fees).getResultCode(), Shadows.shadowOf(fees).getResultIntent());

        ((EditText) send.findViewById(R.id.et_address)).setText(TO);
        send.amountView.setValue("0.01", true);
        layOut(send);
        tap(shown(send.findViewById(R.id.btn_send)));
        assertTrue(server.await("ETH/tx/unsigned").query.contains("gas_price=10000000000"));
    }

    @Test
    public void theEthSendFormsCustomGasFieldsShowOnlyOnceItsBoxIsTicked() throws Exception {
        ETHSendTxActivity form = open(ETHSendTxActivity_.createIntentBuilder(RuntimeEnvironment.getApplication())
                .withCoin(Coin.ETH).withAddress(TO).withBalance(BigInteger.TEN.pow(18)).get());
        layOut(form);
        CheckBox box = (CheckBox) shown(form.customGasCheckBox);
        assertEquals(View.GONE, form.gasLayout.getVisibility());
        tap(box);
        tap(shown(OrderDetailsTest.confirmDialog(form).getButton(android.content.DialogInterface.BUTTON_POSITIVE)));
        layOut(form);
        assertReachable(form, form.gasPriceEdit);
        assertReachable(form, form.gasLimitEdit);
    }

    @Test
    public void aCollectibleSentFromItsDetailReachesTheNodeSignedByTheWalletAtTheNodesGasPrice() throws Exception {
        // the node: chain 1337, nonce 3, 20 Gwei, 65000 gas; it keeps the raw transactions sent
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer node = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        node.createContext("/", exchange -> {
            JsonObject call = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String method = call.get("method").getAsString();
            String result = method.equals("eth_chainId") ? "0x539" : method.equals("eth_getTransactionCount") ? "0x3"
                    : method.equals("eth_gasPrice") ? "0x4a817c800" : method.equals("eth_estimateGas") ? "0xfde8" : null;
            if (method.equals("eth_sendRawTransaction")) {
                sent.add(result = call.getAsJsonArray("params").get(0).getAsString());
            }
            byte[] bytes = ("{\"jsonrpc\":\"2.0\",\"id\":" + call.get("id") + (result == null
                    ? ",\"error\":{\"code\":-32601,\"message\":\"no such method\"}}" : ",\"result\":\"" + result + "\"}")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        node.start();
        server.answer("system/config/gas_limit_buffer", "{\"value\":\"0\"}");
        new AppPreferences_(RuntimeEnvironment.getApplication()).edit().currentCoin().put("ETH").currentCoinCode().put("ETH").apply();
        RpcManager.getInstance().select(new RPC("Local Net", "http://127.0.0.1:" + node.getAddress().getPort(), 1337, "TST", null), true);
        String contract = "0x06012c8cf97bead5deae237070f9587f8e7a266d";
        OpenSeaAsset asset = ApiClient2.gson.fromJson("{\"contract_address\":\"" + contract + "\",\"token_id\":\"7\",\"erc721\":true,\"name\":\"Kitty\"}", OpenSeaAsset.class);

        CollectiblesDetailActivity detail = open(CollectiblesDetailActivity_.newIntentBuilder(RuntimeEnvironment.getApplication()).withAsset(asset).get());
        layOut(detail);
        tap(shown(detail.findViewById(R.id.btn_confirm)));
        CollectiblesTransferActivity transfer = open(nextStarted(detail));
        waitUntil(() -> transfer.minerFee != null);
        transfer.addressInput.setText(TO);
        layOut(transfer);
        tap(shown(transfer.sendButton));
        tap(shown(OrderDetailsTest.confirmDialog(transfer).getButton(DialogInterface.BUTTON_POSITIVE)));
        OrderDetailsTest.enterPin(transfer);
        waitUntil(() -> !sent.isEmpty());
        node.stop(0);
        SignedRawTransaction transaction = (SignedRawTransaction) TransactionDecoder.decode(sent.get(0));
        assertTrue(transaction.getFrom().equalsIgnoreCase(seed.getAccount(Coin.ETH).getAddressKey(HDSeed.Path.External, 0).toAddress()));
        assertEquals(contract, transaction.getTo());
        assertEquals(BigInteger.valueOf(20000000000L), transaction.getGasPrice());
        assertEquals(Long.valueOf(1337), transaction.getChainId());
        // 65000 gas at 20 Gwei
        assertEquals("0.0013 TST", transfer.feeView.getText().toString());
    }

    @Test
    public void theGasSettingsShowTheGasFieldsOnlyWithAdvancedOnAndAnswerThePriceTyped() throws Exception {
        // as the collectible's transfer opens them: its node's quote (65000 gas at 20 Gwei), price in steps of 10^7 wei
        CoinTxMinerFee quote = new CoinTxMinerFee(65000, new BigDecimal("10000000000"), new BigDecimal("40000000000"), new BigDecimal("20000000000"));
        MultSendMinerFeeActivity fees = open(MultSendMinerFeeActivity_.createIntentBuilder(RuntimeEnvironment.getApplication())
                .coinCode("ETH").supportCustomGas(true).txMinerFee(quote).mGas(65000).mGasPrice(quote.getGasPriceDecimal()).get());
        layOut(fees);
        assertFalse(fees.gasPriceInput.isShown());
        assertFalse(fees.gasInput.isShown());
        assertReachable(fees, fees.feeSeekBar);
        assertReachable(fees, fees.advancedSwitch);
        tap(fees.advancedSwitch);
        layOut(fees);
        assertFalse(fees.feeSeekBar.isShown());
        assertReachable(fees, fees.gasPriceInput);
        assertReachable(fees, fees.gasInput);
        assertEquals("20", fees.gasPriceInput.getText().toString());
        fees.gasPriceInput.setText("35");
        tap(shown(fees.confirmButton));
        Intent answer = Shadows.shadowOf(fees).getResultIntent();
        assertEquals("3500", answer.getStringExtra("ParametersGasPriceCode"));
        assertEquals(65000, answer.getIntExtra("ParametersGasCode", 0));
    }
}
