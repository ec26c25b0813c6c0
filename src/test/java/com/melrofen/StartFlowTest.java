package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrofen.activity.CoinFlowDetailActivity_;
import com.melrofen.activity.coin.CreateWalletCoinsActivity;
import com.melrofen.activity.MainActivity_;
import com.melrofen.bithd.multisig.activity.MultisigListActivity_;
import com.melrofen.activity.multisig.MultisigOpenActivity_;
import com.melrofen.activity.multisig.MultisigOpenChoosePayCoinActivity_;
import com.melrofen.activity.multisig.MultisigOpenFinishActivity_;
import com.melrofen.activity.multisig.MultisigRecordsActivity_;
import com.melrofen.activity.order.OrderDetailActivity_;
import com.melrofen.activity.receive.MyReceiveAddressActivity_;
import com.melrofen.activity.RecoverOtherSeedActivity;
import com.melrofen.activity.RecoverOtherSeedActivity_;
import com.melrofen.activity.signout.SignOutActivity;
import com.melrofen.activity.signout.SignOutActivity_;
import com.melrofen.activity.walletconnect.WCConnectingActivity_;
import com.melrofen.activity.walletguide.WalletGuideActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.Order;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.defi.DeFiChain;
import com.melrofen.model.homepage.HomePageTool;
import com.melrofen.model.User;
import com.melrofen.model.register.RegisterSeed;
import com.melrofen.pin.PinCodeActivity;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.AddressResolver;
import com.walletconnect.AssetsFragment;
import com.walletconnect.BackupMnemonicAgainActivity;
import com.walletconnect.BaseMultisigOpenRecordsFragment;
import com.walletconnect.BithdCoinSystemFragment;
import com.walletconnect.CoinUserStore;
import com.walletconnect.CoinSystemActivity;
import com.walletconnect.DeFiChooseChainActivity;
import com.walletconnect.HdWallet;
import com.walletconnect.HomePageFragmentViews;
import com.walletconnect.HomeToolAdapter;
import com.walletconnect.MainActivity;
import com.walletconnect.MeFragment;
import com.walletconnect.MnemonicUtils;
import com.walletconnect.MultisigOpenActivity;
import com.walletconnect.MultisigOpenChoosePayCoinActivity;
import com.walletconnect.MultisigOpenConfirmDialog;
import com.walletconnect.MultisigOpenFinishActivity;
import com.walletconnect.MultisigRecordsActivity;
import com.walletconnect.OrderDetailActivity;
import com.walletconnect.AppPreferences_;
import com.walletconnect.PersonalInformationActivity;
import com.walletconnect.PersonalProfileGenderActivity;
import com.walletconnect.PersonalProfileNameActivity;
import com.walletconnect.SendSingleTxActivity;
import com.walletconnect.SolanaWallet;
import com.walletconnect.TokenBalanceMerger;
import com.walletconnect.WalletConnectManager;
import com.walletconnect.WalletManager;
import com.walletconnect.PinStore;
import com.walletconnect.web3.wallet.client.Web3Wallet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;


/**
 * The start jobs: the guide on a fresh install, creating a wallet with the coins it picks, switching to ETH from the
 * coin list and sending from it, switching to each coin of the list from home and receiving from the home card, the
 * Assets tab, a chosen name and gender, opening multisig from the home tools and paying for it in BTC, an unpaid order
 * leading to opening it again, an order's chat, closing the account, recovering one from its phrase, and a wrong word
 * refused. The app's server is the stand-in Start runs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @Before
    public void pointAppAtStandIns() throws Exception {
        Start.standIns();
        // the signed-in user, the coins' users, the last EVM token list and the WalletConnect sessions are kept per
        // process: each start begins with none
        User.setCurrent(null);
        CoinUserStore.instance = null;
        WalletConnectManager.getInstance().walletClient = new Web3Wallet();
        java.lang.reflect.Field tokens = TokenBalanceMerger.class.getDeclaredField("instance");
        tokens.setAccessible(true);
        tokens.set(null, null);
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
    public void theGuidesPagerStoppedByItsCallerStaysStillAfterAFingersTouch() throws Exception {
        WalletGuideActivity_ guide = (WalletGuideActivity_) Start.launch();
        int page = guide.viewPager.getCurrentItem();
        guide.viewPager.stopAutoScroll();
        OrderDetailsTest.tap(guide.viewPager);
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(page, guide.viewPager.getCurrentItem());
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
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aWordTappedTwiceWhenWritingThePhraseAgainIsPickedOnce() throws Exception {
        RegisterSeed made = RegisterSeed.create(RegisterSeed.Type.Words12);
        BackupMnemonicAgainActivity again = open(com.melrofen.activity.mnemonic.BackupMnemonicAgainActivity_
                .createIntentBuilder(RuntimeEnvironment.getApplication()).withRegisterSeed(made).get());
        // a word the phrase holds once, away from the grid's first place
        int position = 1;
        while (java.util.Collections.frequency(again.shuffledWords, again.shuffledWords.get(position)) > 1) {
            position++;
        }
        String word = again.shuffledWords.get(position);
        OrderDetailsTest.tap(again.wordRecyclerView.findViewHolderForAdapterPosition(position).itemView);
        OrderDetailsTest.tap(again.wordRecyclerView.findViewHolderForAdapterPosition(position).itemView);
        assertEquals(java.util.Collections.singletonList(word), again.selectedWords);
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
    static Activity createWallet() throws Exception {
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
        assertEquals(user.get("user_id").getAsInt(), User.current().getUserId());
        // the coin picker lists the coins the app offers, those of USDT, TRXUSDT, BNB, SOLANA and DOGE it offers ticked
        CreateWalletCoinsActivity picker = (CreateWalletCoinsActivity) coins;
        waitUntil(() -> picker.allCoins.size() > 1);
        List<String> listed = new ArrayList<>();
        Set<String> ticked = new HashSet<>();
        for (int i = 0; i < picker.allCoins.size(); i++) {
            picker.recyclerView.scrollToPosition(i);
            listed.add(picker.allCoins.get(i).getCode());
            if (row(picker.recyclerView, i).findViewById(R.id.iv_selected).getVisibility() == View.VISIBLE) {
                ticked.add(picker.allCoins.get(i).getCode());
            }
        }
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList(Coin.BTC.getCode(), Coin.ETH.getCode(),
                Coin.TRX.getCode(), Coin.BNB.getCode(), Coin.SOLANA.getCode(), Coin.DOGE.getCode())));
        assertEquals(new HashSet<>(Arrays.asList(Coin.BNB.getCode(), Coin.SOLANA.getCode(), Coin.DOGE.getCode())), ticked);
        // Select all ticks them all, and OK saves them as the user's coins
        picker.allButton.performClick();
        assertEquals(listed.size(), picker.selectedCoins.size());
        // the server knows the user from its token: the home screen lists its coins, the Me tab its name
        MainActivity home = mainScreen(coins);
        List<String> saved = new ArrayList<>();
        for (JsonElement coin : user.getAsJsonArray("coins")) {
            saved.add(coin.getAsJsonObject().get("coin_code").getAsString());
        }
        assertEquals(listed, saved);
        waitUntil(() -> ((HomePageFragmentViews) home.tabFragments[0]).adapter.getCoins().size() == 1);
        assertEquals(Coin.BTC.getCode(), ((HomePageFragmentViews) home.tabFragments[0]).adapter.getCoins().get(0).getCode());
        MeFragment me = (MeFragment) home.tabFragments[3];
        waitUntil(() -> me.nameText != null && user.get("name").getAsString().equals(me.nameText.getText().toString()));
    }

    /** The main screen a new wallet reaches, keeping the coin in use, with the Me tab shown. */
    private static MainActivity mainScreen(Activity coins) throws Exception {
        coins.findViewById(R.id.btn_ok).performClick();
        CoinSystemActivity coinSystem = (CoinSystemActivity) open(nextStarted(coins));
        coinSystem.onCoinSelected(new CoinDetail(new AppPreferences_(coins).currentCoinCode().getOr(""), 8));
        Intent main = nextStarted(coinSystem);
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        MainActivity home = open(main);
        home.tabBar.selectTab(3);
        return home;
    }

    /** The intent of the personal page the Me tab opens. */
    private static Intent personalPage(MainActivity home) throws Exception {
        waitUntil(() -> home.tabFragments[3].getView() != null);
        home.tabFragments[3].getView().findViewById(R.id.v_user_info).performClick();
        return nextStarted(home);
    }

    @Test
    public void aChosenNameShowsOnTheMeTab() throws Exception {
        MainActivity home = mainScreen(createWallet());
        MeFragment me = (MeFragment) home.tabFragments[3];
        // the name the user has not chosen yet is shown first
        waitUntil(() -> me.nameText != null && me.nameText.getText().toString().startsWith("noname-"));
        // the tab's first refresh, started 100 ms after its views, has read the user before the name is changed
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        waitUntil(() -> !me.swipeRefresh.isRefreshing());
        Intent page = personalPage(home);
        PersonalInformationActivity personal = open(page);
        personal.findViewById(R.id.ll_user_name).performClick();
        Intent nameIntent = nextStarted(personal);
        PersonalProfileNameActivity name = open(nameIntent);
        name.nameInput.setText("Alice_" + User.current().getUserId());
        name.confirmButton.performClick();
        waitUntil(name::isFinishing);
        Shadows.shadowOf(personal).receiveResult(nameIntent, Shadows.shadowOf(name).getResultCode(), null);
        Shadows.shadowOf(home).receiveResult(page, Shadows.shadowOf(personal).getResultCode(), null);
        waitUntil(() -> name.nameInput.getText().toString().equals(me.nameText.getText().toString()));
    }

    @Test
    public void aFirstVersionWalletConnectLinkScannedOnTheMeTabConnectsOnTheChainPicked() throws Exception {
        MainActivity home = mainScreen(createWallet());
        waitUntil(() -> home.tabFragments[3].getView() != null);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.tabFragments[3].getView().findViewById(R.id.v_wallet_connect).performClick();
        Intent scan = nextStarted(home);
        String uri = "wc:8a5e5bdc-a0e4-4702-ba63-8f1a5655744f@1?bridge=https%3A%2F%2Fbridge.example&key=41791102999c339c844880b23950704cc43aa840f3739e365323cda4dfa89e7a";
        Shadows.shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", uri));
        // the chain chooser opens, and the chain the user picks comes back to the Me tab
        Intent choose = nextStarted(home);
        DeFiChooseChainActivity chooser = open(choose);
        chooser.onChainClick(new Gson().fromJson("{\"code\":\"ETH\"}", DeFiChain.class));
        Shadows.shadowOf(home).receiveResult(choose, Shadows.shadowOf(chooser).getResultCode(), Shadows.shadowOf(chooser).getResultIntent());
        Intent connect = nextStarted(home);
        assertEquals(WCConnectingActivity_.class.getName(), connect.getComponent().getClassName());
        assertEquals(uri, connect.getStringExtra("wcUri"));
        assertEquals("ETH", connect.getStringExtra("mCoinCode"));
    }

    @Test
    public void closingTheAccountFromThePersonalPageReachesTheSignOutSteps() throws Exception {
        PersonalInformationActivity personal = open(personalPage(mainScreen(createWallet())));
        personal.findViewById(R.id.v_delete_account).performClick();
        Intent signOut = nextStarted(personal);
        assertEquals(SignOutActivity_.class.getName(), signOut.getComponent().getClassName());
        assertEquals(SignOutActivity.Type.deleteaccount, signOut.getSerializableExtra("type"));
    }

    /** Picks ETH from the coin system's list, as the user taps it; returns the main screen it opens. */
    static MainActivity switchToEth() throws Exception {
        Activity coins = createWallet();
        coins.findViewById(R.id.btn_ok).performClick();
        CoinSystemActivity coinSystem = (CoinSystemActivity) open(nextStarted(coins));
        BithdCoinSystemFragment page = (BithdCoinSystemFragment) coinSystem.fragmentSwitcher.find("fragment_melrofen");
        // the list loads 200 ms after the screen opens
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        waitUntil(() -> page.recyclerView.getVisibility() == View.VISIBLE && !page.adapter.getData().isEmpty());
        int eth = 0;
        while (!Coin.ETH.getCode().equals(page.adapter.getData().get(eth).getCode())) {
            eth++;
        }
        page.recyclerView.scrollToPosition(eth);
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1080, 1920);
        page.recyclerView.findViewHolderForAdapterPosition(eth).itemView.performClick();
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return Shadows.shadowOf(coinSystem).peekNextStartedActivity() != null;
        });
        return open(nextStarted(coinSystem));
    }

    @Test
    public void aTapOnEthInTheCoinListSwitchesToTheWalletsEthAddressAndTheHomeListsEth() throws Exception {
        MainActivity home = switchToEth();
        assertEquals(Coin.ETH.getCode(), new AppPreferences_(home).coinCode().getOr(""));
        assertEquals(HDSeed.getInstance().getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0).toAddress(),
                CoinUserStore.getInstance().load(Coin.ETH.getCode(), null, WalletManager.getInstance().getCurrentName()).getAddress());
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        waitUntil(() -> homePage.adapter.getCoins().size() == 1);
        assertEquals(Coin.ETH.getCode(), homePage.adapter.getCoins().get(0).getCode());
    }

    @Test
    public void everyCoinOfTheListSwitchesAndTheHomeCardsReceiveOpensTheCoinsAddress() throws Exception {
        MainActivity home = mainScreen(createWallet());
        // the PIN the user set: coins that need authorisation ask for it
        PinStore.save("135790");
        home.tabBar.selectTab(0);
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        HDSeed seed = HDSeed.getInstance();
        java.util.Map<String, String> addresses = new java.util.HashMap<>();
        addresses.put(Coin.BTC.getCode(), seed.getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2WPKH)
                .deriveKey(HDSeed.Path.External, 0).toP2wpkhAddress(Coin.BTC));
        for (Coin coin : new Coin[]{Coin.ETH, Coin.TRX}) {
            addresses.put(coin.getCode(), seed.getAccount(coin).deriveKey(HDSeed.Path.External, 0).toAddress());
        }
        addresses.put(Coin.ATOM.getCode(), "cosmos1");
        addresses.put(Coin.BTM.getCode(), HdWallet.getInstance().exportKey(HDSeed.Path.External, 0, Coin.BTM.getCode()));
        addresses.put(Coin.SOLANA.getCode(), SolanaWallet.getInstance().getPublicKey());
        for (int i = 0, count = 1; i < count; i++) {
            homePage.getView().findViewById(R.id.fl_select_coin).performClick();
            CoinSystemActivity coinSystem = open(nextStarted(home));
            BithdCoinSystemFragment page = (BithdCoinSystemFragment) coinSystem.fragmentSwitcher.find("fragment_melrofen");
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            waitUntil(() -> page.recyclerView.getVisibility() == View.VISIBLE && !page.adapter.getData().isEmpty());
            count = page.adapter.getData().size();
            String code = page.adapter.getData().get(i).getCode();
            Coin coin = Coin.fromValue(code);
            page.recyclerView.scrollToPosition(i);
            page.recyclerView.measure(0, 0);
            page.recyclerView.layout(0, 0, 1080, 1920);
            page.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            waitUntil(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return coinSystem.isFinishing() || Shadows.shadowOf(coinSystem).peekNextStartedActivity() != null;
            });
            Intent pinIntent = Shadows.shadowOf(coinSystem).getNextStartedActivity();
            if (pinIntent != null && pinIntent.getComponent().getClassName().equals(PinCodeActivity.class.getName())) {
                PinCodeActivity pin = open(pinIntent);
                pin.onPinEntered("135790");
                Shadows.shadowOf(coinSystem).receiveResult(pinIntent, Shadows.shadowOf(pin).getResultCode(), null);
            }
            waitUntil(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return coinSystem.isFinishing();
            });
            homePage.onActivityResult(6012, Shadows.shadowOf(coinSystem).getResultCode(), Shadows.shadowOf(coinSystem).getResultIntent());
            waitUntil(() -> !homePage.adapter.getCoins().isEmpty() && code.equals(homePage.adapter.getCoins().get(0).getCode()));
            if (coin == Coin.BNB) {
                // an EVM chain's title names its own coin
                assertEquals("BNB", homePage.tvSelectCoin.getText().toString());
            }
            if (addresses.containsKey(code)) {
                // a tap while the home refreshes is not taken
                waitUntil(() -> !homePage.isRefreshing());
                homePage.rv.measure(0, 0);
                homePage.rv.layout(0, 0, 1080, 1920);
                homePage.adapter.getAssetView().findViewById(R.id.onReceiveClick).performClick();
                Intent receive = nextStarted(home);
                assertEquals(MyReceiveAddressActivity_.class.getName(), receive.getComponent().getClassName());
                assertEquals(code, receive.getStringExtra("coinCode"));
                assertTrue(code + " " + receive.getStringExtra("address"), receive.getStringExtra("address").startsWith(addresses.get(code)));
            }
        }
        homePage.adapter.getAssetView().findViewById(R.id.onSendClick).performClick();
        assertTrue(open(nextStarted(home)) instanceof SendSingleTxActivity);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aHundredthOfAnEtherSentFromHomesCardMovesItAndItsFeeAndHomeReadsItAfterAPull() throws Exception {
        // the window draws its frames, as a pull's spinner starts home's refresh once its animation ends
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        MainActivity home = switchToEth();
        PinStore.save("135790");
        String address = HDSeed.getInstance().getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0).toAddress();
        String to = "0x1111111111111111111111111111111111111111";
        Start.server.putBalance(Coin.ETH.getCode(), address, new BigInteger("2000000000000000000"));
        StartStandInsTest.pullHome(home, Coin.ETH, "2");
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        OrderDetailsTest.tap(OrderDetailsTest.shown(homePage.adapter.getAssetView().findViewById(R.id.onSendClick)));
        // no animations, as on a test device: the fee countdown's animation would move the clock on
        ValueAnimator.setDurationScale(0);
        SendSingleTxActivity send = open(nextStarted(home));
        waitUntil(() -> send.minerFee != null && ((TextView) send.findViewById(R.id.balanceLabel2)).getText().toString().endsWith(": 2 ETH"));
        ((TextView) send.findViewById(R.id.et_address)).setText(to);
        ((CurrencyAmountView) send.findViewById(R.id.cav_btc)).textView.setText("0.01");
        OrderDetailsTest.layOut(send);
        OrderDetailsTest.tap(OrderDetailsTest.shown(send.findViewById(R.id.btn_send)));
        AlertDialog confirm = OrderDetailsTest.confirmDialog(send);
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().startsWith("0.01 ETH\n"));
        OrderDetailsTest.tap(OrderDetailsTest.shown(confirm.getButton(AlertDialog.BUTTON_POSITIVE)));
        Intent pinIntent = nextStarted(send);
        PinCodeActivity pin = open(pinIntent);
        StartStandInsTest.typePin(pin);
        Shadows.shadowOf(send).receiveResult(pinIntent, Shadows.shadowOf(pin).getResultCode(), null);
        // the server took the wallet key's signature: 0.01 ETH paid, and the sender less it and 21000 gas at the
        // screen's 30 Gwei, which home pulled down reads
        waitUntil(() -> Start.server.balance(Coin.ETH.getCode(), to).signum() > 0);
        assertEquals(new BigInteger("10000000000000000"), Start.server.balance(Coin.ETH.getCode(), to));
        assertEquals(new BigInteger("1989370000000000000"), Start.server.balance(Coin.ETH.getCode(), address));
        StartStandInsTest.pullHome(home, Coin.ETH, "1.98937");
        ShadowView.setUseRealDrawTraversals(false);
        ShadowView.setUseRealViewAnimations(false);
    }

    /** The view of a list's row at position, laid out as on a phone once it is there. */
    static View row(RecyclerView list, int position) throws Exception {
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
            list.layout(0, 0, 1080, 5000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theAssetsTabListsTheCoinsWithTheBalancesPutForTheirAddressesAndARowOpensItsCoin() throws Exception {
        MainActivity home = switchToEth();
        HDSeed seed = HDSeed.getInstance();
        Start.server.putBalance(Coin.BTC.getCode(), seed.getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2WPKH)
                .deriveKey(HDSeed.Path.External, 0).toP2wpkhAddress(Coin.BTC), BigInteger.valueOf(50000000));
        Start.server.putBalance(Coin.ETH.getCode(), seed.getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0).toAddress(),
                new BigInteger("2000000000000000000"));
        home.tabBar.selectTab(1);
        AssetsFragment assets = (AssetsFragment) home.tabFragments[1];
        waitUntil(() -> assets.recyclerView != null && assets.adapter.assets.size() == 2);
        assertEquals("BTC  0.5", ((TextView) row(assets.recyclerView, 1)).getText().toString());
        assertEquals("ETH  2", ((TextView) row(assets.recyclerView, 2)).getText().toString());
        row(assets.recyclerView, 1).performClick();
        Intent coin = nextStarted(home);
        assertEquals(CoinFlowDetailActivity_.class.getName(), coin.getComponent().getClassName());
        assertEquals(Coin.BTC.getCode(), ((CoinDetail) coin.getSerializableExtra("coinDetail")).getCode());
        assertTrue(open(coin) instanceof CoinFlowDetailActivity_);
    }

    @Test
    public void aChosenGenderShowsOnThePersonalPageReopened() throws Exception {
        MainActivity home = mainScreen(createWallet());
        PersonalInformationActivity personal = open(personalPage(home));
        waitUntil(() -> User.Gender.Unknown.name().equals(personal.genderText.getText().toString()));
        personal.findViewById(R.id.ll_gender).performClick();
        PersonalProfileGenderActivity gender = open(nextStarted(personal));
        gender.findViewById(R.id.ll_male).performClick();
        gender.confirmButton.performClick();
        waitUntil(gender::isFinishing);
        personal.finish();
        PersonalInformationActivity reopened = open(personalPage(home));
        waitUntil(() -> User.Gender.Male.name().equals(reopened.genderText.getText().toString()));
    }

    /** The screen the home's multisig tool opens. */
    private static Intent multisigTool(MainActivity home) throws Exception {
        home.tabBar.selectTab(0);
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        RecyclerView tools = (RecyclerView) row(homePage.rv, 1);
        int multisig = ((HomeToolAdapter) tools.getAdapter()).tools.indexOf(HomePageTool.Multisig);
        assertEquals(tipOf(R.string.address_multisig_type),
                ((TextView) ((ViewGroup) row(tools, multisig)).getChildAt(1)).getText().toString());
        row(tools, multisig).performClick();
        return nextStarted(home);
    }

    /** A new wallet with half a bitcoin opens multisig from the home tool and pays in BTC: the payment's confirm dialog. */
    private static MultisigOpenConfirmDialog confirmOpening(MainActivity home) throws Exception {
        // the PIN the user set, and half a bitcoin at the wallet's address
        PinStore.save("135790");
        Start.server.putBalance(Coin.BTC.getCode(), HDSeed.getInstance().getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2WPKH)
                .deriveKey(HDSeed.Path.External, 0).toP2wpkhAddress(Coin.BTC), BigInteger.valueOf(50000000));
        MultisigOpenActivity open = open(multisigTool(home));
        waitUntil(() -> open.btnOpen.isEnabled());
        assertEquals("0.001 BTC", open.tvAmount.getText().toString());
        open.btnOpen.performClick();
        Intent paying = nextStarted(open);
        assertEquals(MultisigOpenChoosePayCoinActivity_.class.getName(), paying.getComponent().getClassName());
        assertEquals(Coin.BTC.getCode(),
                ((ArrayList<CoinDetail>) paying.getSerializableExtra("coinDetails")).get(0).getCode());
        MultisigOpenChoosePayCoinActivity pay = open(paying);
        row(pay.recyclerView, 0).performClick();
        assertEquals(tipOf(R.string.multisig_open_next), pay.btnNext.getText().toString());
        pay.btnNext.performClick();
        MultisigOpenConfirmDialog[] confirm = new MultisigOpenConfirmDialog[1];
        waitUntil(() -> {
            for (Fragment fragment : pay.getSupportFragmentManager().getFragments()) {
                confirm[0] = fragment instanceof MultisigOpenConfirmDialog && fragment.getView() != null
                        ? (MultisigOpenConfirmDialog) fragment : confirm[0];
            }
            return confirm[0] != null;
        });
        return confirm[0];
    }

    @Test
    public void openMultisigFromTheHomeToolShowsItsPriceAndPaysItInBtcAfterThePin() throws Exception {
        MainActivity home = mainScreen(createWallet());
        MultisigOpenConfirmDialog confirm = confirmOpening(home);
        MultisigOpenChoosePayCoinActivity pay = (MultisigOpenChoosePayCoinActivity) confirm.getActivity();
        // the order's payment to confirm: the price and the fee of its transaction (141 virtual bytes at 10 satoshis)
        assertEquals("0.001", confirm.amountText.getText().toString());
        assertEquals("0.0000141 BTC", confirm.feeText.getText().toString());
        confirm.getView().findViewById(R.id.onConfirmClick).performClick();
        Intent pinIntent = nextStarted(pay);
        PinCodeActivity pin = open(pinIntent);
        pin.onPinEntered("135790");
        Shadows.shadowOf(pay).receiveResult(pinIntent, Shadows.shadowOf(pin).getResultCode(), null);
        // the signed payment pays the order, whose screen then shows it done
        Intent finish = nextStarted(pay);
        assertEquals(MultisigOpenFinishActivity_.class.getName(), finish.getComponent().getClassName());
        assertTrue(Start.server.requests.contains("POST multisig/fee/orders/" + finish.getLongExtra("multisigFeeId", 0) + "/pay"));
        MultisigOpenFinishActivity done = open(finish);
        waitUntil(() -> tipOf(R.string.multisig_open_status_finish).equals(done.statusView.getText().toString()));
        // the home tool then opens the multisig list
        assertEquals(MultisigListActivity_.class.getName(), multisigTool(home).getComponent().getClassName());
    }

    @Test
    public void aCancelledPaymentsOrderReadsUnpaidFromTheHomeToolAndLeadsToOpeningAgainAndTheRecordsListIt() throws Exception {
        MainActivity home = mainScreen(createWallet());
        MultisigOpenConfirmDialog confirm = confirmOpening(home);
        confirm.getView().findViewById(R.id.onCancelClick).performClick();
        confirm.getActivity().finish();
        // the unpaid order, as the server keeps it, opens from the home tool
        JsonObject kept = Start.server.kept(User.current().getUserId() + ":multisig/fee/orders").get(0);
        Intent order = multisigTool(home);
        assertEquals(kept.get("order_id").getAsLong(), order.getLongExtra("multisigFeeId", 0));
        MultisigOpenFinishActivity shown = open(order);
        // not paid: it reads as failed, with its reason, and leads on to opening multisig again
        waitUntil(() -> tipOf(R.string.multisig_open_status_failure).equals(shown.statusView.getText().toString()));
        assertEquals(kept.get("failure_reason").getAsString(), shown.failureView.getText().toString());
        assertEquals(kept.get("service_name").getAsString(), shown.serviceNameView.getText().toString());
        assertEquals("0.001 BTC", shown.payAmountView.getText().toString());
        assertEquals(View.VISIBLE, shown.nextLayout.getVisibility());
        shown.nextButton.performClick();
        assertEquals(MultisigOpenActivity_.class.getName(), nextStarted(shown).getComponent().getClassName());
        // the records list it by its service's name, and a tap opens it
        MultisigRecordsActivity records = open(MultisigRecordsActivity_.builderFromContext(home).get());
        RecyclerView rows = ((BaseMultisigOpenRecordsFragment) records.getSupportFragmentManager().findFragmentById(R.id.v_type)).rv;
        assertTrue(((TextView) row(rows, 0)).getText().toString().startsWith(kept.get("service_name").getAsString()));
        row(rows, 0).performClick();
        Intent recorded = nextStarted(records);
        assertEquals(MultisigOpenFinishActivity_.class.getName(), recorded.getComponent().getClassName());
        assertEquals(order.getLongExtra("multisigFeeId", 0), recorded.getLongExtra("multisigFeeId", 1));
        assertTrue(recorded.getBooleanExtra("isFromRecord", false));
    }

    @Test
    public void aMessageSentInAnOrdersDetailShowsInItsListOnTheUsersSide() throws Exception {
        // the new wallet's main screen, once the Me tab shows its user
        MeFragment me = (MeFragment) mainScreen(createWallet()).tabFragments[3];
        waitUntil(() -> me.nameText != null && me.nameText.getText().toString().startsWith("noname-"));
        // the order detail as a notification of the order opens it
        Intent order = OrderDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication()).order(new Order(9)).get();
        OrderDetailActivity detail = open(order);
        detail.chatFragment.messageEdit.setText("Paid, please release");
        detail.chatFragment.sendButton.performClick();
        waitUntil(() -> detail.comments.size() == 1);
        assertEquals("Paid, please release", ((TextView) row(detail.recyclerView, 0)).getText().toString());
        // the user's own message sits on the user's side
        assertEquals(Gravity.END, ((TextView) row(detail.recyclerView, 0)).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        // the order opened again lists the message kept
        OrderDetailActivity reopened = open(order);
        waitUntil(() -> reopened.comments.size() == 1);
        assertEquals("Paid, please release", ((TextView) row(reopened.recyclerView, 0)).getText().toString());
    }
}
