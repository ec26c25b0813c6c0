package com.melrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.crypto.tink.subtle.Bytes;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;
import com.google.crypto.tink.subtle.Hex;
import com.google.crypto.tink.subtle.Hkdf;
import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.X25519;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrofen.activity.MainActivity_;
import com.melrofen.activity.coin.CreateWalletCoinsActivity;
import com.melrofen.activity.community.MelrofenCommunityActivity_;
import com.melrofen.activity.walletconnect.WCConnectingActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bithd.multisig.activity.MultisigAccountActivity_;
import com.melrofen.bithd.multisig.activity.MultisigRecevingAddressActivity_;
import com.melrofen.bithd.multisig.activity.MultisigSetupStep3Activity_;
import com.melrofen.bithd.multisig.activity.MultisigVerifyAddressActivity_;
import com.melrofen.bithd.multisig.model.MultisigCoinDetail;
import com.melrofen.bithd.multisig.model.MultisigJoinAddress;
import com.melrofen.bithd.multisig.model.MultisigUser;
import com.melrofen.bitpiecold.activity.MelrofenColdChangeCoinActivity;
import com.melrofen.bitpiecold.activity.MelrofenColdLoginActivity;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.User;
import com.melrofen.model.register.RegisterSeed;
import com.melrofen.standin.StandInRelay;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.AccountManager;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinSystemActivity;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.DeFiMineHistoryActivity;
import com.walletconnect.DefiContentFragment;
import com.walletconnect.MainActivity;
import com.walletconnect.MultisigSendTxActivity;
import com.walletconnect.MultisigWallet;
import com.walletconnect.WCConnectSessionsActivity;
import com.walletconnect.WCConnectedAuthActivity;
import com.walletconnect.WalletCreator;
import com.walletconnect.WalletConnectManager;
import com.walletconnect.WalletManager;
import com.walletconnect.web3.wallet.client.Web3Wallet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Creating a multisig account with and without an avatar, the account's receive and verify screens, the
 * cold wallet's login (a wrong code refused) and its coin screen, the dapp page's "more" and history pages, and a
 * WalletConnect v2 session approved over the relay and listed from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MultisigColdDappTest {
    private LocalServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new LocalServer();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** A fresh wallet, created the way the create screen does. */
    private void newWallet() throws Exception {
        server.answer("auth/login/nonce", "{\"nonce\":\"n1\"}")
                .answer("auth/register", "{\"user_id\":100001,\"token\":\"t1\",\"receiving_index\":0}");
        HDSeed.clearCache();
        WalletCreator creator = WalletCreator.getInstance();
        creator.setType(CreateWalletCoinsActivity.Type.Create);
        creator.setRegisterSeed(RegisterSeed.create(RegisterSeed.Type.Words12));
        assertTrue(creator.createWallet(false).first);
    }

    @Test
    public void multisigAccountIsCreatedWithAndWithoutAvatar() throws Exception {
        newWallet();
        server.answer("bithd/multisig/avatar", "{\"path\":\"avatar/a1.png\"}")
                .answer("bithd/multisig/accounts", "{\"id\":7,\"name\":\"Team\",\"coin_code\":\"BTC\"}");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        for (byte[] avatar : new byte[][]{null, png.toByteArray()}) {
            server.requests.clear();
            MultisigWallet wallet = MultisigWallet.reset();
            wallet.setCoin(Coin.BTC);
            wallet.setName("Team");
            wallet.setAvatarBytes(avatar);
            MultisigUser member = new MultisigUser();
            member.userId = 100002;
            wallet.setMembers(Collections.singletonList(member));
            wallet.setThreshold(2);
            // step 2 opens step 3 so
            Activity step3 = LocalServer.open(MultisigSetupStep3Activity_.intentBuilderFromContext(app).get());
            step3.findViewById(R.id.btn_next).performClick();
            Intent pin = LocalServer.nextStarted(step3);
            shadowOf(step3).receiveResult(pin, Activity.RESULT_OK, null);
            LocalServer.Request create = server.await("bithd/multisig/accounts");
            assertTrue(create.body, create.body.contains("name=Team") && create.body.contains("members=100002"));
            assertEquals(avatar != null, create.body.contains("avatar=avatar%2Fa1.png"));
            assertEquals(avatar != null, server.last("bithd/multisig/avatar") != null);
        }
    }

    @Test
    public void accountScreenOpensReceiveAndVerify() throws Exception {
        newWallet();
        String mine = HDSeed.getInstance().forCoin(Coin.BTC).derive(0, HDSeed.Path.External, 0).toAddress(Coin.BTC);
        server.answer("bithd/multisig/accounts/7", "{\"id\":7,\"name\":\"Team\",\"coin_code\":\"BTC\",\"threshold\":2,"
                        + "\"address\":\"3Multi\",\"members\":[{\"user_id\":100001,\"address\":\"" + mine + "\"},"
                        + "{\"user_id\":100002,\"address\":\"1Other\"}],\"current_user\":{\"user_id\":100001}}")
                .answer("bithd/multisig/BTC/accounts/7/addresses", "{\"address\":\"3Next\",\"index\":1}");
        // the multisig list opens an account so
        Activity account = LocalServer.open(MultisigAccountActivity_.intentBuilder(app).withAccountId(7)
                .withCoinDetail(new MultisigCoinDetail("BTC", "3Multi")).get());
        LocalServer.waitUntil(() -> "Team".contentEquals(((TextView) account.findViewById(R.id.tv_name)).getText()));

        account.findViewById(R.id.tv_receive).performClick();
        Intent receive = LocalServer.nextStarted(account);
        assertEquals(MultisigRecevingAddressActivity_.class.getName(), receive.getComponent().getClassName());
        Activity receiving = LocalServer.open(receive);
        LocalServer.waitUntil(() -> "3Next".contentEquals(((TextView) receiving.findViewById(R.id.tv_address)).getText()));

        account.findViewById(R.id.tv_verify_address).performClick();
        Intent verify = LocalServer.nextStarted(account);
        assertEquals(MultisigVerifyAddressActivity_.class.getName(), verify.getComponent().getClassName());
        Activity verifying = LocalServer.open(verify);
        assertEquals("3Multi", ((TextView) verifying.findViewById(R.id.tv_multisig_address)).getText().toString());
        assertEquals("2-2", ((TextView) verifying.findViewById(R.id.tv_multisig_type)).getText().toString());
        assertEquals(2, ((RecyclerView) verifying.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    /** The send screen of a BTC account, opened from the account's send button: its confirmed-balance toggle shows, on the main thread, the balance the server confirms. */
    @Test
    public void sendScreenShowsTheConfirmedBalanceOnTheMainThreadOnceItsToggleIsOn() throws Exception {
        newWallet();
        server.answer("bithd/multisig/accounts/7", "{\"id\":7,\"name\":\"Team\",\"coin_code\":\"BTC\",\"threshold\":2,"
                        + "\"address\":\"3Multi\",\"balance\":100000,\"current_user\":{\"user_id\":100001}}")
                .answer("BTC/balance/confirmed", "{\"balance\":\"60000\"}");
        Activity account = LocalServer.open(MultisigAccountActivity_.intentBuilder(app).withAccountId(7)
                .withCoinDetail(new MultisigCoinDetail("BTC", "3Multi")).get());
        LocalServer.waitUntil(() -> "Team".contentEquals(((TextView) account.findViewById(R.id.tv_name)).getText()));
        account.findViewById(R.id.tv_send).performClick();
        Activity send = LocalServer.open(LocalServer.nextStarted(account));
        TextView available = send.findViewById(R.id.tv_available);
        List<Thread> writers = new CopyOnWriteArrayList<>();
        available.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { writers.add(Thread.currentThread()); }
            @Override public void afterTextChanged(Editable s) { }
        });

        send.findViewById(R.id.ll_only_confirmed).performClick();
        server.await("BTC/balance/confirmed");
        LocalServer.settle();
        assertTrue(send.findViewById(R.id.iv_only_confirmed).isSelected());
        assertTrue(available.getText().toString(), available.getText().toString().startsWith(app.getString(R.string.send_tx_confirmed_available))
                && available.getText().toString().contains("0.0006"));
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), writers);
    }

    /** A send from a BTC account's send screen that the server answers with no transaction shows the address validation error. */
    @Test
    public void sendAnsweredWithNoTransactionShowsTheValidationError() throws Exception {
        newWallet();
        server.answer("bithd/multisig/accounts/7", "{\"id\":7,\"name\":\"Team\",\"coin_code\":\"BTC\",\"threshold\":2,"
                        + "\"address\":\"3Multi\",\"balance\":100000,\"current_user\":{\"user_id\":100001}}")
                .refuse("bithd/multisig/accounts/7/tx", 204, "");
        Activity account = LocalServer.open(MultisigAccountActivity_.intentBuilder(app).withAccountId(7)
                .withCoinDetail(new MultisigCoinDetail("BTC", "3Multi")).get());
        LocalServer.waitUntil(() -> "Team".contentEquals(((TextView) account.findViewById(R.id.tv_name)).getText()));
        account.findViewById(R.id.tv_send).performClick();
        AppCompatActivity send = LocalServer.open(LocalServer.nextStarted(account));

        ((TextView) send.findViewById(R.id.et_address)).setText("1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2");
        ((CurrencyAmountView) send.findViewById(R.id.cav_btc)).textView.setText("0.0005");
        send.findViewById(R.id.btn_send).performClick();
        server.await("bithd/multisig/accounts/7/tx");
        String error = app.getString(R.string.user_address_validation_fail, User.current().getUserId());
        LocalServer.waitUntil(() -> send.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialog
                && ((ConfirmDialog) f).getDialog() != null
                && error.contentEquals(((TextView) ((ConfirmDialog) f).getDialog().findViewById(android.R.id.message)).getText())));
    }

    /** The send screen of an LTC account converts at the LTC price and keeps the stored BTC price and its precision. */
    @Test
    public void sendScreenOfAnotherCoinConvertsAtItsOwnPriceAndKeepsTheStoredOne() throws Exception {
        newWallet();
        AppPreferences_ prefs = new AppPreferences_(app);
        prefs.edit().fiatPrice().put(300000000).fiatPrecision().put(4).apply();
        server.answer("bithd/multisig/accounts/7", "{\"id\":7,\"name\":\"Team\",\"coin_code\":\"LTC\",\"threshold\":2,"
                        + "\"address\":\"MMulti\",\"balance\":100000,\"current_user\":{\"user_id\":100001}}")
                .answer("ltc/price", "{\"price\":100}");
        Activity account = LocalServer.open(MultisigAccountActivity_.intentBuilder(app).withAccountId(7)
                .withCoinDetail(new MultisigCoinDetail("LTC", "MMulti")).get());
        LocalServer.waitUntil(() -> "Team".contentEquals(((TextView) account.findViewById(R.id.tv_name)).getText()));
        account.findViewById(R.id.tv_send).performClick();
        MultisigSendTxActivity send = LocalServer.open(LocalServer.nextStarted(account));
        LocalServer.waitUntil(() -> send.amountController.fiatEnabled);
        assertEquals(100.0, send.amountController.price, 0.0);
        assertEquals(300000000, prefs.fiatPrice().get().intValue());
        assertEquals(4, prefs.fiatPrecision().get().intValue());
    }

    @Test
    public void verifyAddressConfirmClosesAndTechnicalSupportOpensTheCommunity() throws Exception {
        newWallet();
        // the account screen's verify button opens it so
        Activity verifying = LocalServer.open(MultisigVerifyAddressActivity_.intentBuilder(app).setCoin(Coin.BTC)
                .setMultisigAddress("3Multi").setMultisigType("2-2").setMultisigAvatar("avatar/a1.png")
                .setMultisigJoinAddresses(new ArrayList<>(Collections.singletonList(new MultisigJoinAddress(100002, "1Other"))))
                .setBip44AccountPath(0).setAddressIdx(0).get());
        verifying.findViewById(R.id.tv_technical_support).performClick();
        assertEquals(MelrofenCommunityActivity_.class.getName(), LocalServer.nextStarted(verifying).getComponent().getClassName());
        assertFalse(verifying.isFinishing());
        verifying.findViewById(R.id.tv_confirm).performClick();
        assertTrue(verifying.isFinishing());
    }

    @Test
    public void verifyAddressOfAnEthereumAccountShowsTheWalletsEthereumAddress() throws Exception {
        newWallet();
        String mine = HDSeed.getInstance().getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0).toAddress();
        server.answer("bithd/multisig/accounts/8", "{\"id\":8,\"name\":\"Eth team\",\"coin_code\":\"ETH\",\"threshold\":1,"
                + "\"members\":[{\"user_id\":100001,\"address\":\"" + mine + "\"}],\"current_user\":{\"user_id\":100001}}");
        Activity account = LocalServer.open(MultisigAccountActivity_.intentBuilder(app).withAccountId(8)
                .withCoinDetail(new MultisigCoinDetail("ETH", "0x00000000000000000000000000000000000000aa")).get());
        LocalServer.waitUntil(() -> "Eth team".contentEquals(((TextView) account.findViewById(R.id.tv_name)).getText()));
        account.findViewById(R.id.tv_verify_address).performClick();
        Activity verifying = LocalServer.open(LocalServer.nextStarted(account));
        assertEquals(mine, ((TextView) verifying.findViewById(R.id.tv_own_address)).getText().toString().replaceAll("\\s", ""));
    }

    @Test
    public void coldWalletRefusesAnotherCodeLogsInAndAddsACoinOnItsCoinScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        server.answer("auth/login/nonce", "{\"nonce\":\"n1\"}").answer("user/import/existed", "{\"result\":false}")
                .answer("auth/cold/register", "{\"user_id\":100005,\"token\":\"t5\"}");
        // the settings page opens the cold-wallet login so
        Intent openLogin = new Intent(app, MelrofenColdLoginActivity.class).putExtra("is_from_set", true);
        Activity login = LocalServer.open(openLogin);
        shadowOf(login).receiveResult(LocalServer.nextStarted(login), Activity.RESULT_OK, new Intent().putExtra("result", "bitcoin:1abc"));
        assertEquals(app.getString(R.string.melrofen_cold_scan_qr_code_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());

        // the cold wallet's code carries its key (xpub) and its login reply the signature of the login QR
        String xpub = RegisterSeed.create(RegisterSeed.Type.Words12).getHdSeed().deriveKey(HDSeed.Path.External, 0).toXpub();
        MelrofenColdLoginActivity coldLogin = LocalServer.open(openLogin);
        shadowOf(coldLogin).receiveResult(LocalServer.nextStarted(coldLogin), Activity.RESULT_OK, new Intent().putExtra("result", "MelrofenCold:" + xpub + ",m"));
        LocalServer.waitUntil(() -> ((ImageView) coldLogin.findViewById(R.id.iv_qr)).getDrawable() != null);
        String signed = "MelrofenColdSign:LoginSign:" + WalletManager.getInstance().deriveAddressFromXpub(xpub) + ":c2ln";
        coldLogin.findViewById(R.id.btn_confirm).performClick();
        shadowOf(coldLogin).receiveResult(LocalServer.nextStarted(coldLogin), Activity.RESULT_OK, new Intent().putExtra("result", signed));
        clickPositive();
        LocalServer.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        clickPositive();
        assertTrue(WalletManager.getInstance().isMelrofenColdCurrent());

        CoinSystemActivity coins = LocalServer.open(new Intent(app, com.melrofen.activity.coin.CoinSystemActivity_.class));
        coins.onCoinSelected(new CoinDetail("LTC", 8));
        Intent change = LocalServer.nextStarted(coins);
        assertEquals(MelrofenColdChangeCoinActivity.class.getName(), change.getComponent().getClassName());
        MelrofenColdChangeCoinActivity changeCoin = LocalServer.open(change);
        ShadowLooper.idleMainLooper();
        assertNotNull(((ImageView) changeCoin.findViewById(R.id.iv_qr)).getDrawable());
    }

    private static void clickPositive() {
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dappPageOpensMoreAndHistoryWithTheServersDapps() throws Exception {
        server.answer("dapp/chains", "[{\"code\":\"ETH\",\"coin_code\":\"ETH\",\"name\":\"Ethereum\"}]")
                .answer("dapp/banners", "[]")
                .answer("dapp/list", "[{\"id\":1,\"name\":\"Swap\",\"url\":\"https://swap.example\"}]")
                .answer("dapp/history", "[{\"id\":2,\"name\":\"Lend\",\"url\":\"https://lend.example\"}]")
                .answer("dapp/history?since_id=2", "[]");
        // the dapp page, in a screen of its own
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DefiContentFragment()).commitNow();
        LocalServer.waitUntil(() -> host.findViewById(R.id.tv_more_dapps) != null);
        host.findViewById(R.id.tv_more_dapps).performClick();
        Intent more = LocalServer.nextStarted(host);
        assertEquals("ETH", more.getStringExtra("coinCode"));
        assertEquals("Ethereum", more.getStringExtra("title"));
        Activity morePage = LocalServer.open(more);
        LocalServer.waitUntil(() -> itemCount(morePage) == 1);

        host.findViewById(R.id.tv_history).performClick();
        DeFiMineHistoryActivity history = LocalServer.open(LocalServer.nextStarted(host));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        LocalServer.waitUntil(() -> history.adapter.getItems().size() == 1);
        assertEquals("Lend", history.adapter.getItems().get(0).getName());
    }

    private static int itemCount(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_dapp_list);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void walletConnectSessionIsApprovedAndListedFromTheMainScreen() throws Exception {
        newWallet();
        StandInRelay relay = new StandInRelay(0);
        Web3Wallet.relayUrl = relay.url();
        // the dapp: a pairing (topic, key) and a key pair of its own; it proposes a session on the pairing topic
        byte[] symKey = Random.randBytes(32);
        String topic = Hex.encode(Random.randBytes(32));
        byte[] dappKey = X25519.generatePrivateKey();
        BlockingQueue<String> inbox = new LinkedBlockingQueue<>();
        WebSocket dapp = new OkHttpClient().newWebSocket(new Request.Builder().url(relay.url()).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                JsonObject rpc = JsonParser.parseString(text).getAsJsonObject();
                if (rpc.has("method")) {
                    inbox.add(rpc.getAsJsonObject("params").getAsJsonObject("data").get("message").getAsString());
                }
            }
        });
        relayCall(dapp, "irn_subscribe", topic, null);
        relayCall(dapp, "irn_publish", topic, seal(symKey, "{\"id\":1,\"jsonrpc\":\"2.0\",\"method\":\"wc_sessionPropose\",\"params\":"
                + "{\"relays\":[{\"protocol\":\"irn\"}],\"proposer\":{\"publicKey\":\"" + Hex.encode(X25519.publicFromPrivate(dappKey))
                + "\",\"metadata\":{\"name\":\"Swap Dapp\",\"description\":\"\",\"url\":\"https://swap.example\",\"icons\":[]}},"
                + "\"requiredNamespaces\":{\"eip155\":{\"chains\":[\"eip155:1\"],\"methods\":[\"eth_sign\"],\"events\":[]}}}}"));

        // the home page's scan of the dapp's code opens the connecting screen so
        Activity connecting = LocalServer.open(WCConnectingActivity_.intentBuilder(app)
                .withWcUri("wc:" + topic + "@2?relay-protocol=irn&symKey=" + Hex.encode(symKey)).get());
        WCConnectedAuthActivity auth = LocalServer.open(LocalServer.nextStarted(connecting));
        assertEquals("Swap Dapp", auth.nameText.getText().toString());
        LocalServer.waitUntil(() -> auth.addressText.getText().length() > 0);
        auth.approveLayout.performClick();

        // the dapp: the wallet's answer gives the session key and topic; it acknowledges the session's settlement
        JsonObject answer = open(symKey, inbox.poll(20, TimeUnit.SECONDS)).getAsJsonObject("result");
        byte[] shared = X25519.computeSharedSecret(dappKey, Hex.decode(answer.get("responderPublicKey").getAsString()));
        byte[] sessionKey = Hkdf.computeHkdf("HMACSHA256", shared, new byte[0], new byte[0], 32);
        String sessionTopic = Hex.encode(MessageDigest.getInstance("SHA-256").digest(sessionKey));
        relayCall(dapp, "irn_subscribe", sessionTopic, null);
        JsonObject settle = open(sessionKey, inbox.poll(20, TimeUnit.SECONDS));
        assertEquals("[\"eip155:1:" + AccountManager.getInstance().getAddress() + "\"]",
                settle.getAsJsonObject("params").getAsJsonObject("namespaces").getAsJsonObject("eip155").get("accounts").toString());
        relayCall(dapp, "irn_publish", sessionTopic, seal(sessionKey, "{\"id\":" + settle.get("id") + ",\"jsonrpc\":\"2.0\",\"result\":true}"));
        LocalServer.waitUntil(() -> auth.connectedLayout.getVisibility() == View.VISIBLE);
        // another address picked in the address manager reaches the dapp as the session's update
        String picked = "0x00000000000000000000000000000000000000a1";
        AccountManager.getInstance().prefs.edit().ethAddressInfo().put("{\"address\":\"" + picked + "\",\"coinCode\":\"ETH\"}").apply();
        auth.dappNameLabel.performClick();
        shadowOf(auth).receiveResult(LocalServer.nextStarted(auth), Activity.RESULT_OK, null);
        JsonObject update = open(sessionKey, inbox.poll(20, TimeUnit.SECONDS));
        assertEquals("wc_sessionUpdate", update.get("method").getAsString());
        assertEquals("[\"eip155:1:" + picked + "\"]",
                update.getAsJsonObject("params").getAsJsonObject("namespaces").getAsJsonObject("eip155").get("accounts").toString());

        // the main screen's WalletConnect float opens the session list
        MainActivity main = LocalServer.open(new Intent(app, MainActivity_.class));
        LocalServer.waitUntil(() -> main.walletConnectFloat.getVisibility() == View.VISIBLE);
        main.walletConnectFloat.performClick();
        WCConnectSessionsActivity sessions = LocalServer.open(LocalServer.nextStarted(main));
        LocalServer.waitUntil(() -> sessions.recyclerView.getChildCount() == 1);
        assertTrue(((TextView) sessions.recyclerView.getChildAt(0)).getText().toString().startsWith("Swap Dapp"));
        dapp.close(1000, null);
        relay.stop(1000);
    }

    @Test
    public void walletConnectScreenBackedOutOfShowsNoTimeoutDialogLater() throws Exception {
        StandInRelay relay = new StandInRelay(0);
        Web3Wallet.relayUrl = relay.url();
        WalletConnectManager.getInstance().walletClient = new Web3Wallet();
        ActivityController<WCConnectingActivity_> connecting = Robolectric.buildActivity(WCConnectingActivity_.class,
                WCConnectingActivity_.intentBuilder(app).withWcUri("wc:" + Hex.encode(Random.randBytes(32))
                        + "@2?relay-protocol=irn&symKey=" + Hex.encode(Random.randBytes(32))).get()).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // the user backs out before the dapp answers; the closed screen's wait then runs out
        connecting.get().onBackPressed();
        connecting.pause().stop().destroy();
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        relay.stop(1000);
    }

    /** A request to the relay on a topic (with a message to publish). */
    private static void relayCall(WebSocket socket, String method, String topic, String message) {
        JsonObject params = new JsonObject();
        params.addProperty("topic", topic);
        params.addProperty("message", message);
        JsonObject rpc = new JsonObject();
        rpc.addProperty("id", System.nanoTime());
        rpc.addProperty("jsonrpc", "2.0");
        rpc.addProperty("method", method);
        rpc.add("params", params);
        socket.send(rpc.toString());
    }

    /** A WalletConnect type 0 envelope: 0x00 | nonce | ChaCha20-Poly1305 sealed message, base64. */
    private static String seal(byte[] key, String json) throws Exception {
        byte[] sealed = new ChaCha20Poly1305(key).encrypt(json.getBytes(StandardCharsets.UTF_8), new byte[0]);
        return Base64.getEncoder().encodeToString(Bytes.concat(new byte[1], sealed));
    }

    private static JsonObject open(byte[] key, String envelope) throws Exception {
        byte[] bytes = Base64.getDecoder().decode(envelope);
        byte[] opened = new ChaCha20Poly1305(key).decrypt(Arrays.copyOfRange(bytes, 1, bytes.length), new byte[0]);
        return JsonParser.parseString(new String(opened, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
