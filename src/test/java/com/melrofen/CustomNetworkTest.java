package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrofen.activity.rpc.RPCCustomNodeActivity;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.homepage.HomePageTool;
import com.melrofen.model.customrpc.RPC;
import com.melrofen.pin.PinCodeActivity;
import com.melrofen.ui.base.CurrencyAmountView;
import com.sun.net.httpserver.HttpServer;
import com.walletconnect.AllToolActivity;
import com.walletconnect.HomePageFragmentViews;
import com.walletconnect.HomeToolAdapter;
import com.walletconnect.MainActivity;
import com.walletconnect.RpcManager;
import com.walletconnect.SendSingleTxActivity;
import com.walletconnect.PinStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.web3j.crypto.Hash;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.utils.Numeric;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A custom EVM network the user adds from home's More, Custom RPC: the form's Save checks the chain id with the
 * network's node and selects the network, and ETH sent on it goes to that node, signed by the wallet. The node is the
 * test's own JSON-RPC server ({@link #node}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CustomNetworkTest {
    private static final String PIN = "135790";
    private static final String TO = "0x1111111111111111111111111111111111111111";
    private HttpServer node;
    /** The raw transactions the node was sent. */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void startNode() throws Exception {
        new StartFlowTest().pointAppAtStandIns();
        node = node(sent);
    }

    /** The node with a transfer's 21000 gas as its estimate. */
    static HttpServer node(List<String> sent) throws IOException {
        return node(sent, 21000);
    }

    /**
     * Starts a JSON-RPC node on 127.0.0.1 (chain id 1337, 2 of its coin on every address, nonce 3, a safe's nonce() 7,
     * 20 Gwei, the gas given as its estimate), which keeps the raw transactions it is sent in {@code sent}.
     */
    static HttpServer node(List<String> sent, long gas) throws IOException {
        HttpServer node = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        node.createContext("/", exchange -> {
            JsonObject call = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray params = call.getAsJsonArray("params");
            JsonObject answer = new JsonObject();
            answer.addProperty("jsonrpc", "2.0");
            answer.add("id", call.get("id"));
            switch (call.get("method").getAsString()) {
                case "eth_chainId":
                    answer.addProperty("result", "0x539");
                    break;
                case "eth_getBalance":
                    answer.addProperty("result", Numeric.toHexStringWithPrefix(new BigInteger("2000000000000000000")));
                    break;
                case "eth_getTransactionCount":
                    answer.addProperty("result", "0x3");
                    break;
                case "eth_gasPrice":
                    answer.addProperty("result", Numeric.toHexStringWithPrefix(BigInteger.valueOf(20000000000L)));
                    break;
                case "eth_estimateGas":
                    answer.addProperty("result", Numeric.toHexStringWithPrefix(BigInteger.valueOf(gas)));
                    break;
                case "eth_sendRawTransaction":
                    sent.add(params.get(0).getAsString());
                    answer.addProperty("result", Hash.sha3(params.get(0).getAsString()));
                    break;
                case "eth_call":
                    // a Gnosis safe's nonce() (0xaffed0e0) is 7; any other call is refused as unknown
                    if (params.get(0).toString().contains("\"0xaffed0e0\"")) {
                        answer.addProperty("result", Numeric.toHexStringWithPrefixZeroPadded(BigInteger.valueOf(7), 64));
                        break;
                    }
                default:
                    JsonObject error = new JsonObject();
                    error.addProperty("code", -32601);
                    error.addProperty("message", "the method does not exist");
                    answer.add("error", error);
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        node.start();
        return node;
    }

    @After
    public void stopNode() throws Exception {
        LocalServer.settle();
        node.stop(0);
        // the network in use is kept per process
        RpcManager.getInstance().reset();
    }

    /** Taps the positive button of the confirm dialog {@code screen} shows, waiting for it. */
    private static void confirm(FragmentActivity screen) throws Exception {
        OrderDetailsTest.tap(OrderDetailsTest.shown(OrderDetailsTest.confirmDialog(screen).getButton(DialogInterface.BUTTON_POSITIVE)));
    }

    /** The name of {@code tool} in its row of a laid-out list of tools, checked to read the tool's name. */
    static TextView tool(RecyclerView tools, HomePageTool tool) {
        int at = ((HomeToolAdapter) tools.getAdapter()).tools.indexOf(tool);
        assertTrue(tool.name(), at >= 0);
        tools.scrollToPosition(at);
        OrderDetailsTest.layOut(tools.getRootView());
        TextView name = (TextView) ((ViewGroup) tools.findViewHolderForAdapterPosition(at).itemView).getChildAt(1);
        assertEquals(tools.getContext().getString(tool.getResNameId()), name.getText().toString());
        return name;
    }

    @Test
    public void aSavedNetworkIsSelectedAndEthSentOnItReachesItsNodeSignedByTheWallet() throws Exception {
        MainActivity home = StartFlowTest.switchToEth();
        PinStore.save(PIN);
        String ethAddress = HDSeed.getInstance().getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0).toAddress();
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        // home's More opens all the tools, whose Custom RPC opens the form, which first shows its risk reminder (a tap
        // while the home refreshes is not taken)
        LocalServer.settle();
        waitUntil(() -> !homePage.isRefreshing());
        OrderDetailsTest.layOut(home);
        OrderDetailsTest.tap(OrderDetailsTest.shown(tool((RecyclerView) StartFlowTest.row(homePage.rv, 1), HomePageTool.More)));
        AllToolActivity tools = open(nextStarted(home));
        OrderDetailsTest.layOut(tools);
        OrderDetailsTest.tap(OrderDetailsTest.shown(tool(tools.allToolsView.recyclerView, HomePageTool.CustomRPC)));
        Intent formIntent = nextStarted(tools);
        RPCCustomNodeActivity form = open(formIntent);
        confirm(form);
        String url = "http://127.0.0.1:" + node.getAddress().getPort();
        form.nodeNameInput.setText("Local Net");
        form.urlInput.setText(url);
        form.chainIdInput.setText("1337");
        form.symbolInput.setText("tst");
        OrderDetailsTest.layOut(form);
        OrderDetailsTest.tap(OrderDetailsTest.shown(form.saveButton));
        // the node answered the chain id typed: the form tells the network is added and closes
        confirm(form);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
        RPC saved = RpcManager.getInstance().getCurrentRpc();
        assertEquals(1, RpcManager.getInstance().getCustomRpcs().size());
        assertTrue(RpcManager.isSameNode(saved, RpcManager.getInstance().getCustomRpcs().get(0)));
        assertEquals(url, saved.getUrl());
        // the tools close and home shows the network's coin
        Shadows.shadowOf(tools).receiveResult(formIntent, Shadows.shadowOf(form).getResultCode(), null);
        assertTrue(tools.isFinishing());
        waitUntil(() -> "TST".equals(homePage.tvSelectCoin.getText().toString()));

        // a tap while the home refreshes is not taken
        LocalServer.settle();
        waitUntil(() -> !homePage.isRefreshing());
        OrderDetailsTest.layOut(home);
        OrderDetailsTest.tap(OrderDetailsTest.shown(homePage.adapter.getAssetView().findViewById(R.id.onSendClick)));
        SendSingleTxActivity send = open(nextStarted(home));
        // the screen loads the balance and the fee from the node side by side: the user sends once it has both
        waitUntil(() -> send.minerFee != null && send.balance.signum() > 0);
        ((TextView) send.findViewById(R.id.et_address)).setText(TO);
        ((CurrencyAmountView) send.findViewById(R.id.cav_btc)).textView.setText("0.5");
        OrderDetailsTest.layOut(send);
        OrderDetailsTest.tap(OrderDetailsTest.shown(send.findViewById(R.id.btn_send)));
        confirm(send);
        Intent pinIntent = nextStarted(send);
        PinCodeActivity pin = open(pinIntent);
        pin.onPinEntered(PIN);
        Shadows.shadowOf(send).receiveResult(pinIntent, Shadows.shadowOf(pin).getResultCode(), null);
        // the node gets the transfer typed, at its nonce and gas price, for its chain, signed with the wallet's ETH key
        waitUntil(() -> !sent.isEmpty());
        SignedRawTransaction transaction = (SignedRawTransaction) TransactionDecoder.decode(sent.get(0));
        assertEquals(TO, transaction.getTo());
        assertEquals(new BigInteger("500000000000000000"), transaction.getValue());
        assertEquals(BigInteger.valueOf(3), transaction.getNonce());
        assertEquals(BigInteger.valueOf(20000000000L), transaction.getGasPrice());
        assertEquals(BigInteger.valueOf(21000), transaction.getGasLimit());
        assertEquals(Long.valueOf(1337), transaction.getChainId());
        assertTrue(transaction.getFrom(), transaction.getFrom().equalsIgnoreCase(ethAddress));
    }
}
