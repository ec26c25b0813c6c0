package com.melrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import com.melrofen.activity.MainActivity_;
import com.melrofen.activity.RecoverOtherSeedActivity;
import com.melrofen.activity.RecoverOtherSeedActivity_;
import com.melrofen.activity.walletguide.WalletGuideActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.register.RegisterSeed;
import com.sun.net.httpserver.HttpServer;
import com.walletconnect.AddressResolver;
import com.walletconnect.ApiClient2;
import com.walletconnect.BackupMnemonicAgainActivity;
import com.walletconnect.CoinSystemActivity;
import com.walletconnect.MnemonicUtils;
import com.walletconnect.AppPreferences_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * The start jobs of issue 3: the guide on a fresh install, creating a wallet, recovering one from its phrase, and a
 * wrong word refused. The app's server is a local one answering the calls these flows make.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private HttpServer server;
    /** The receiving address the server holds for the account (what restore answers). */
    private volatile String accountAddress = "";

    @Before
    public void pointAppAtLocalServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring("/api/v1/".length());
            String body;
            switch (path) {
                case "auth/login/nonce": body = "{\"nonce\":\"n1\"}"; break;
                case "auth/logout": case "user/import/existed": case "coin/mine": body = "{\"result\":true}"; break;
                case "auth/register": case "auth/restore":
                    body = "{\"user_id\":100001,\"token\":\"t1\",\"receiving_index\":0,\"address\":\"" + accountAddress + "\"}";
                    break;
                case "coin/mine/list": body = "[]"; break;
                case "system/config/login_check": body = "{}"; break;
                default: body = null;
            }
            byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        new AppPreferences_(RuntimeEnvironment.getApplication()).edit().apiDomain().put(local).apply();
        // ApiClient2 keeps the setting it read once per process (as setDomain refreshes it)
        ApiClient2.domain = local;
        ApiClient2.baseUrl = local + "/api/v1/";
        ApiClient2.retrofit = null;
        ApiClient2.serviceCache.clear();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent nextStarted(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String tipOf(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void freshInstallShowsGuideAndAgreementGatesCreateAndRecover() throws Exception {
        Activity guide = Start.launch();
        assertTrue(guide instanceof WalletGuideActivity_);
        for (int button : new int[]{R.id.ll_signup, R.id.ll_recover}) {
            guide.findViewById(button).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(tipOf(R.string.wallet_guide_user_agreement_tips), ShadowToast.getTextOfLatestToast());
            assertNull(Shadows.shadowOf(guide).getNextStartedActivity());
        }
    }

    @Test
    public void wrongWordIsRefusedAndStaysInTheField() throws Exception {
        RecoverOtherSeedActivity screen = (RecoverOtherSeedActivity) open(RecoverOtherSeedActivity_.intentBuilder(
                RuntimeEnvironment.getApplication()).operation(RecoverOtherSeedActivity.Operation.Recover).get());
        screen.wordInput.setText("abandonx");
        screen.findViewById(R.id.tv_ok).performClick();
        assertEquals(tipOf(R.string.recover_seed_word_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals("abandonx", screen.wordInput.getText().toString());
        assertTrue(screen.words.isEmpty());
        screen.wordInput.setText("abandon");
        screen.findViewById(R.id.tv_ok).performClick();
        assertEquals(1, screen.words.size());
    }

    @Test
    public void recoveringFromThePhraseGivesTheMakersAddresses() throws Exception {
        RegisterSeed made = RegisterSeed.create(RegisterSeed.Type.Words12);
        HDSeed maker = made.getHdSeed();
        accountAddress = maker.deriveKey(HDSeed.Path.External, 0).toAddress();
        RecoverOtherSeedActivity screen = (RecoverOtherSeedActivity) open(RecoverOtherSeedActivity_.intentBuilder(
                RuntimeEnvironment.getApplication()).operation(RecoverOtherSeedActivity.Operation.Recover).get());
        for (String word : made.getWords()) {
            screen.wordInput.setText(word);
            screen.findViewById(R.id.tv_ok).performClick();
        }
        screen.findViewById(R.id.tv_complete).performClick();
        waitUntil(() -> Shadows.shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        HDSeed recovered = new HDSeed(new AppPreferences_(screen).hdSeed().get());
        assertEquals(accountAddress, recovered.deriveKey(HDSeed.Path.External, 0).toAddress());
        assertEquals(maker.getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2WPKH).deriveKey(HDSeed.Path.External, 3)
                        .toP2wpkhAddress(Coin.BTC),
                recovered.getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2WPKH).deriveKey(HDSeed.Path.External, 3)
                        .toP2wpkhAddress(Coin.BTC));
    }

    @Test
    public void creatingAWalletStoresTheSeedAndReachesTheMainScreen() throws Exception {
        Activity guide = Start.launch();
        ((android.widget.CheckBox) guide.findViewById(R.id.cb_user_agreement)).setChecked(true);
        guide.findViewById(R.id.ll_signup).performClick();
        Intent remindIntent = nextStarted(guide);
        Activity remind = open(remindIntent);
        remind.findViewById(R.id.btn_ok).performClick();
        Shadows.shadowOf(guide).receiveResult(remindIntent, Shadows.shadowOf(remind).getResultCode(), null);
        Activity backup = open(nextStarted(guide));
        backup.findViewById(R.id.btn_backup).performClick();
        Intent againIntent = nextStarted(backup);
        BackupMnemonicAgainActivity again = (BackupMnemonicAgainActivity) open(againIntent);
        for (String word : again.originalWords) {
            again.wordRecyclerView.measure(0, 0);
            again.wordRecyclerView.layout(0, 0, 1080, 1920);
            again.wordRecyclerView.findViewHolderForAdapterPosition(again.shuffledWords.indexOf(word)).itemView.performClick();
        }
        again.findViewById(R.id.btn_ok).performClick();
        Shadows.shadowOf(backup).receiveResult(againIntent, Shadows.shadowOf(again).getResultCode(), null);
        Activity coins = open(nextStarted(backup));
        AppPreferences_ prefs = new AppPreferences_(guide);
        assertEquals(new HDSeed(MnemonicUtils.toSeed(again.originalWords, "")).toString(), prefs.hdSeed().get());
        assertEquals("t1", AddressResolver.getToken(prefs, ""));
        // the account's id from register is the user's id
        assertEquals(100001, com.melrofen.model.User.current().getUserId());
        coins.findViewById(R.id.btn_ok).performClick();
        CoinSystemActivity coinSystem = (CoinSystemActivity) open(nextStarted(coins));
        // the user keeps the coin in use
        coinSystem.onCoinSelected(new CoinDetail(prefs.currentCoinCode().getOr(""), 8));
        Intent main = nextStarted(coinSystem);
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        assertTrue(open(main) instanceof MainActivity_);
    }
}
