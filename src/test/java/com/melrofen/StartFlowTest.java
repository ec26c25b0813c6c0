package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.melrofen.activity.MainActivity_;
import com.melrofen.activity.RecoverOtherSeedActivity;
import com.melrofen.activity.RecoverOtherSeedActivity_;
import com.melrofen.activity.walletguide.WalletGuideActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.register.RegisterSeed;
import com.walletconnect.AddressResolver;
import com.walletconnect.ApiClient2;
import com.walletconnect.BackupMnemonicAgainActivity;
import com.walletconnect.CoinRegistry2;
import com.walletconnect.CoinSystemActivity;
import com.walletconnect.HomePageFragmentViews;
import com.walletconnect.MainActivity;
import com.walletconnect.MeFragment;
import com.walletconnect.MnemonicUtils;
import com.walletconnect.AppPreferences_;
import com.walletconnect.WalletManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * The start jobs of issue 3: the guide on a fresh install, creating a wallet, recovering one from its phrase, and a
 * wrong word refused. The app's server is the stand-in Start runs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @Before
    public void pointAppAtStandIns() throws Exception {
        Start.standIns();
        // the signed-in user is kept per process: each start begins with none
        com.melrofen.model.User.setCurrent(null);
    }

    @After
    public void settle() throws Exception {
        LocalServer.settle();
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
        RecoverOtherSeedActivity screen = (RecoverOtherSeedActivity) open(RecoverOtherSeedActivity_.intentBuilder(
                RuntimeEnvironment.getApplication()).operation(RecoverOtherSeedActivity.Operation.Recover).get());
        for (String word : made.getWords()) {
            screen.wordInput.setText(word);
            screen.findViewById(R.id.tv_ok).performClick();
        }
        screen.findViewById(R.id.tv_complete).performClick();
        // the server doesn't know the phrase's wallet: the user registers it
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> Shadows.shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        HDSeed recovered = new HDSeed(new AppPreferences_(screen).hdSeed().get());
        assertEquals(maker.deriveKey(HDSeed.Path.External, 0).toAddress(), recovered.deriveKey(HDSeed.Path.External, 0).toAddress());
        assertEquals(maker.getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2WPKH).deriveKey(HDSeed.Path.External, 3)
                        .toP2wpkhAddress(Coin.BTC),
                recovered.getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2WPKH).deriveKey(HDSeed.Path.External, 3)
                        .toP2wpkhAddress(Coin.BTC));
    }

    /** Creates a wallet from the guide as the user does; returns the screen of its coins that follows. */
    private static Activity createWallet() throws Exception {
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
        SendFlowTest.writeWordsAgain(again);
        Shadows.shadowOf(backup).receiveResult(againIntent, Shadows.shadowOf(again).getResultCode(), null);
        Activity coins = open(nextStarted(backup));
        assertEquals(new HDSeed(MnemonicUtils.toSeed(again.originalWords, "")).toString(), new AppPreferences_(guide).hdSeed().get());
        return coins;
    }

    @Test
    public void creatingAWalletStoresTheSeedAndReachesTheMainScreen() throws Exception {
        Activity coins = createWallet();
        AppPreferences_ prefs = new AppPreferences_(coins);
        JsonObject user = Start.server.user(new HDSeed(prefs.hdSeed().get()).getExtendedKey().toXpub());
        assertEquals(user.get("token").getAsString(), AddressResolver.getToken(prefs, ""));
        assertEquals(user.get("user_id").getAsLong(), (long) prefs.userId().get());
        // the account's id from register is the user's id
        assertEquals(user.get("user_id").getAsInt(), com.melrofen.model.User.current().getUserId());
        coins.findViewById(R.id.btn_ok).performClick();
        CoinSystemActivity coinSystem = (CoinSystemActivity) open(nextStarted(coins));
        // the user keeps the coin in use
        coinSystem.onCoinSelected(new CoinDetail(prefs.currentCoinCode().getOr(""), 8));
        Intent main = nextStarted(coinSystem);
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        // the server knows the user from its token: the home screen lists its coins, the Me tab its name
        MainActivity home = open(main);
        waitUntil(() -> ((HomePageFragmentViews) home.tabFragments[0]).adapter.getCoins().size() == 1);
        assertEquals(Coin.BTC.getCode(), ((HomePageFragmentViews) home.tabFragments[0]).adapter.getCoins().get(0).getCode());
        home.tabBar.selectTab(3);
        MeFragment me = (MeFragment) home.tabFragments[3];
        waitUntil(() -> me.nameText != null && user.get("name").getAsString().equals(me.nameText.getText().toString()));
    }

    @Test
    public void theCoinInUseSwitchesToEthWithTheWalletsEthAddress() throws Exception {
        Activity coins = createWallet();
        coins.findViewById(R.id.btn_ok).performClick();
        CoinSystemActivity coinSystem = (CoinSystemActivity) open(nextStarted(coins));
        // ETH as the coin list gives it
        coinSystem.onCoinSelected(ApiClient2.gson.fromJson("{\"coin_code\":\"ETH\",\"coin_key\":\"ETH\",\"decimal\":18}", CoinDetail.class));
        AppPreferences_ prefs = new AppPreferences_(coins);
        waitUntil(() -> Coin.ETH.getCode().equals(prefs.coinCode().getOr("")));
        assertEquals(HDSeed.getInstance().getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0).toAddress(),
                CoinRegistry2.getInstance().load(Coin.ETH.getCode(), null, WalletManager.getInstance().getCurrentName()).getAddress());
    }
}
