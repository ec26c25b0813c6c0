package com.melrofen.bithd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.melrofen.LocalServer;
import com.melrofen.OrderDetailsTest;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.Start;
import com.melrofen.activity.MainActivity_;
import com.melrofen.activity.accelerate.EthereumTxAcceleratorActivity_;
import com.melrofen.activity.defragment.DefragmentActivity_;
import com.melrofen.activity.signmessage.SignMessageActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressHistory;
import com.melrofen.model.AddressType;
import com.melrofen.lib.hdpath.HdKeyPath;
import com.melrofen.activity.mnemonic.BackupMnemonicRemindActivity_;
import com.melrofen.activity.walletguide.WalletGuideActivity_;
import com.melrofen.bithd.activity.BithdSettingActivity;
import com.melrofen.bithd.activity.BithdSettingActivity_;
import com.melrofen.bithd.activity.ViewPasswordActivity_;
import com.melrofen.bithd.api.service.PasswordService;
import com.melrofen.bithd.connection.BithdSignTxActivity_;
import com.melrofen.bithd.connection.model.TxSigningInfoCompact;
import com.melrofen.lib.ble.connection.BithdWatchConnectService;
import com.melrofen.lib.ble.connection.StandInWallet;
import com.melrofen.lib.ble.connection.StandInWatch;
import com.melrofen.activity.send.SendSingleTxActivity_;
import com.melrofen.api.result.UnsignedTx;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.ActionSheetDialog;
import com.walletconnect.ApiClient2;
import com.walletconnect.Base58;
import com.walletconnect.BleConnectionManager;
import com.walletconnect.BithdLanguageDialog;
import com.walletconnect.BithdUpgradeActivity;
import com.walletconnect.ChangeLabelActivity;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.CoinUtils;
import com.walletconnect.CreatePasswordActivity;
import com.walletconnect.DefragmentActivity;
import com.walletconnect.ViewPasswordActivity;
import com.walletconnect.Script;
import com.walletconnect.SignMessageActivity;
import com.walletconnect.Transaction;
import com.walletconnect.WalletCreator;
import com.walletconnect.TransactionInput;
import com.walletconnect.EosAction;
import com.walletconnect.EosKeyFormatter;
import com.walletconnect.EosTransaction;
import com.walletconnect.EosPubkeyActivity;
import com.walletconnect.RecoveryDeviceActivity;

import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The device's jobs through the stand-in device (StandInWatch), from the guide's "connect" entry.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFlowTest {
    private LocalServer server;
    private StandInWatch watch;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer()
                .answer("auth/login/nonce", "{\"nonce\":\"n1\"}")
                .answer("auth/recover", "{\"user_id\":7,\"token\":\"device-token\",\"receiving_index\":0}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // no words of an earlier test's new wallet wait to be written again
        WalletCreator.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        BleConnectionManager.getInstance().release();
    }

    /** From the guide's connect entry the search finds the device (seed null: not set up) and connects; returns the next screen. */
    private Intent connectFromGuide(byte[] seed) throws Exception {
        watch = new StandInWatch(seed);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BithdWatchConnectService.class), watch);
        Activity guide = Start.launch();
        guide.findViewById(R.id.tv_connect_bithd).performClick();
        Activity search = LocalServer.open(LocalServer.nextStarted(guide));
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:0F");
        shadowOf(device).setName("BITHD-0F");
        search.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        this.search = search;
        return LocalServer.nextStarted(search);
    }

    private Activity search;
    /** A phrase and the xpub of its m/44'/0'/0' (BIP-39, BIP-44). */
    private static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String PHRASE_XPUB = "xpub6BosfCnifzxcFwrSzQiqu2DBVTshkCXacvNsWGYJVVhhawA7d4R5WSWGFNbi8Aw6ZRc1brxMyWMzG3DSSSSoekkudhUd9yLb6qx39T9nMdj";

    @Test
    public void pairingRegistersTheDeviceAccountAndReachesTheMainScreen() throws Exception {
        Activity register = LocalServer.open(connectFromGuide(StandInWallet.SEED));
        Intent back = LocalServer.nextStarted(register);
        assertEquals("device-token", back.getStringExtra("Extra_token"));
        ((AccountManagerActivity) search).onNewIntent(back);
        Intent main = LocalServer.nextStarted(search);
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        assertFalse(watch.isSessionOpen());
    }

    /** A device locked with a PIN: the PIN typed with a finger on the PIN screen's digits at phone size unlocks it, and pairing goes on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPinTypedOnThePinScreensDigitsUnlocksTheDevice() throws Exception {
        Intent next = connectFromGuide(StandInWallet.SEED);
        watch.getWallet().setPin("3917");
        Activity register = LocalServer.open(next);
        Intent asked = LocalServer.nextStarted(register);
        Activity pin = LocalServer.open(asked);
        OrderDetailsTest.layOut(pin);
        int[] digits = {0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (char digit : "3917".toCharArray()) {
            OrderDetailsTest.tap(OrderDetailsTest.shown(pin.findViewById(digits[digit - '0'])));
        }
        OrderDetailsTest.tap(OrderDetailsTest.shown(pin.findViewById(R.id.btn_sure)));
        shadowOf(register).receiveResult(asked, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        assertEquals("device-token", LocalServer.nextStarted(register).getStringExtra("Extra_token"));
    }

    /** Words shown and confirmed on the device, its new key registered, the done dialog shown. */
    @Test
    public void settingUpANewDeviceRunsToItsSuccessScreen() throws Exception {
        Activity notice = LocalServer.open(connectFromGuide(null));
        notice.findViewById(R.id.btn_continue).performClick();
        Activity init = LocalServer.open(LocalServer.nextStarted(notice));
        init.findViewById(R.id.onNext).performClick();
        chooseLanguage(init);
        shadowOf(init).receiveResult(LocalServer.nextStarted(init), Activity.RESULT_OK, new Intent());
        LocalServer.open(LocalServer.nextStarted(init));
        LocalServer.waitUntil(() -> dialogShows(R.string.bithd_setup_done));
        assertTrue(server.last("auth/recover").body.contains("signature="));
    }

    /** OK on the language choice with no row tapped keeps the default language and opens the backup reminder. */
    @Test
    public void okOnTheLanguageChoiceGoesOnToTheBackupReminder() throws Exception {
        Activity notice = LocalServer.open(connectFromGuide(null));
        notice.findViewById(R.id.btn_continue).performClick();
        Activity init = LocalServer.open(LocalServer.nextStarted(notice));
        init.findViewById(R.id.onNext).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : ((FragmentActivity) init).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BithdLanguageDialog) {
                fragment.getView().findViewById(R.id.onOk).performClick();
            }
        }
        assertEquals(BackupMnemonicRemindActivity_.class.getName(), LocalServer.nextStarted(init).getComponent().getClassName());
    }

    /** The words typed on the phone's keyboard one a device request; the account of their seed is registered. */
    @Test
    public void recoveringADeviceRunsToItsSuccessScreen() throws Exception {
        server.answer("user/import/existed", "{\"result\":true}");
        Activity option = recoveryOptions();
        option.findViewById(R.id.fl_ordinary_keyboard).performClick();
        option.findViewById(R.id.btn_next).performClick();
        Activity recovery = LocalServer.open(LocalServer.nextStarted(option));
        AutoCompleteTextView word = recovery.findViewById(R.id.tv_word);
        for (String typed : PHRASE.split(" ")) {
            LocalServer.waitUntil(word::isEnabled);
            word.setText(typed);
            word.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        Intent back = LocalServer.nextStarted(recovery);
        assertEquals("device-token", back.getStringExtra("Extra_token"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bithd_recovery_success), ShadowToast.getTextOfLatestToast());
        String xpub = server.last("auth/recover").body.replaceAll(".*xpub=([^&]*).*", "$1");
        // chain code and key (the app sends the depth as 1)
        assertArrayEquals(Arrays.copyOfRange(Base58.decode(PHRASE_XPUB), 13, 78), Arrays.copyOfRange(Base58.decode(xpub), 13, 78));
    }

    /**
     * The words picked at phone size with finger taps on the security keyboard's keys, each at the position of the
     * device's matrix that shows it: the device takes them back (its key is the phrase's); Delete starts a half-picked
     * word again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void wordsPickedOnTheSecurityKeyboardReachTheDevice() throws Exception {
        Activity option = recoveryOptions();
        watch.getWallet().setMatrixWords(true);
        OrderDetailsTest.layOut(option);
        OrderDetailsTest.tap(OrderDetailsTest.shown(option.findViewById(R.id.btn_next)));
        RecoveryDeviceActivity recovery = LocalServer.open(LocalServer.nextStarted(option));
        int[] nine = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        LocalServer.waitUntil(() -> recovery.progressDialog == null);
        OrderDetailsTest.layOut(recovery);
        for (int key : nine) {
            OrderDetailsTest.shown(recovery.findViewById(key));
        }
        // a word half picked (its fifth group), then Delete: the device offers the whole list again
        List<List<String>> whole = watch.getWallet().getMatrix();
        OrderDetailsTest.tap(recovery.findViewById(R.id.button5));
        LocalServer.waitUntil(() -> !recovery.inputLocked);
        assertNotEquals(whole, watch.getWallet().getMatrix());
        OrderDetailsTest.tap(OrderDetailsTest.shown(((ViewGroup) recovery.findViewById(R.id.fl_backspace)).getChildAt(0)));
        LocalServer.waitUntil(() -> !recovery.inputLocked);
        assertEquals(whole, watch.getWallet().getMatrix());
        pickPhrase(recovery);
        LocalServer.waitUntil(() -> !watch.getWallet().isWiped());
        assertEquals(PHRASE_XPUB, watch.getWallet().key(HdKeyPath.forCoin(Coin.BTC).account(0).toList()).toXpub());
    }

    /** Reset and recover from the settings of a set-up device: the device is wiped, then takes the phrase's key. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void resetAndRecoverWipesTheDeviceAndTakesThePhrase() throws Exception {
        Activity settings = pairAndOpenSettings();
        watch.getWallet().setMatrixWords(true);
        OrderDetailsTest.layOut(settings);
        OrderDetailsTest.tap(OrderDetailsTest.shown(settings.findViewById(R.id.fl_reset)));
        RecoveryDeviceActivity recovery = LocalServer.open(LocalServer.nextStarted(settings));
        LocalServer.waitUntil(() -> watch.getWallet().isWiped() && watch.getWallet().isRecovering() && recovery.progressDialog == null);
        pickPhrase(recovery);
        LocalServer.waitUntil(() -> !watch.getWallet().isWiped());
        assertEquals(PHRASE_XPUB, watch.getWallet().key(HdKeyPath.forCoin(Coin.BTC).account(0).toList()).toXpub());
        LocalServer.waitUntil(() -> dialogShows(R.string.bithd_recovery_success));
    }

    /** Picks each word of PHRASE with finger taps on the keys at the positions of the device's matrix that show it. */
    private void pickPhrase(RecoveryDeviceActivity recovery) throws Exception {
        int[] nine = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        int[] six = {R.id.btn_word_1, 0, R.id.btn_word_3, R.id.btn_word_4, 0, R.id.btn_word_6, R.id.btn_word_7, 0, R.id.btn_word_9};
        for (String word : PHRASE.split(" ")) {
            // the key at the position of the device's matrix that shows the word, until the six-key matrix picks it
            boolean picked = false;
            for (int taps = 0; !picked && taps < 9; taps++) {
                LocalServer.waitUntil(() -> !recovery.inputLocked);
                OrderDetailsTest.layOut(recovery);
                picked = recovery.matrixLayout.getVisibility() == View.VISIBLE;
                int at = 0;
                while (!watch.getWallet().getMatrix().get(at).contains(word)) {
                    at++;
                }
                OrderDetailsTest.tap(OrderDetailsTest.shown(recovery.findViewById((picked ? six : nine)[at])));
            }
        }
    }

    /** Wiping from the device settings drops the device account and returns to the guide. */
    @Test
    public void wipingReturnsToTheGuide() throws Exception {
        Activity settings = pairAndOpenSettings();
        settings.findViewById(R.id.fl_wipe).performClick();
        ShadowLooper.idleMainLooper();
        confirm(settings);
        Activity launch = LocalServer.open(LocalServer.nextStarted(settings));
        assertEquals(WalletGuideActivity_.class.getName(), LocalServer.nextStarted(launch).getComponent().getClassName());
        assertTrue(watch.getWallet().isWiped());
    }

    /** The EOS key of the device's account, read from the device, shows from the device settings, and its Share shares it. */
    @Test
    public void theEosPublicKeyShows() throws Exception {
        Activity settings = pairAndOpenSettings();
        settings.findViewById(R.id.fl_view_eos_public_key).performClick();
        EosPubkeyActivity eos = LocalServer.open(LocalServer.nextStarted(settings));
        Activity publicKey = LocalServer.open(LocalServer.nextStarted(eos));
        LocalServer.waitUntil(publicKey::isFinishing);
        shadowOf(eos).receiveResult(shadowOf(eos).getNextStartedActivityForResult().intent,
                shadowOf(publicKey).getResultCode(), shadowOf(publicKey).getResultIntent());
        byte[] key = watch.getWallet().key(HdKeyPath.forCoin(Coin.EOSM).account(0).chain(0).address(0).toList()).getPubKey();
        assertEquals(EosKeyFormatter.format(key), eos.address);
        eos.findViewById(R.id.shareButton).performClick();
        assertTrue(shadowOf(eos).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(eos.address));
    }

    /** A message signed on the device from the sign-message screen: its signature gives the device's key, and its menu copies it. */
    @Test
    public void aMessageIsSignedOnTheDeviceWithItsKey() throws Exception {
        pair();
        List<Integer> path = HdKeyPath.forCoin(Coin.BTC).account(0).chain(0).address(0).toList();
        String address = watch.getWallet().key(path).toAddress(Coin.BTC);
        SignMessageActivity screen = LocalServer.open(SignMessageActivity_.intent(search).coin(Coin.BTC)
                .addressHistory(new AddressHistory(0, address, AddressType.Normal)).path(HDSeed.Path.External).get());
        screen.messageInput.setText("sign me");
        screen.findViewById(R.id.btn_sign).performClick();
        Activity signing = LocalServer.open(LocalServer.nextStarted(screen));
        LocalServer.waitUntil(signing::isFinishing);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                shadowOf(signing).getResultCode(), shadowOf(signing).getResultIntent());
        LocalServer.waitUntil(() -> screen.signatureView.getText().length() > 0);
        assertArrayEquals(watch.getWallet().key(path).getPubKey(),
                ECKey.signedMessageToKey("sign me", screen.signatureView.getText().toString()).getPubKey());
        // a tap on the signature opens its menu, whose Copy puts it on the clipboard
        screen.findViewById(R.id.fl_output).performClick();
        ((ActionSheetDialog) ShadowDialog.getLatestDialog()).select(1);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(screen.signatureView.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(screen.isFinishing());
    }

    /** A BTC send from the device account's send screen: each input of the server's transaction is signed on the device by its key. */
    @Test
    public void aBtcTransactionIsSignedOnTheDeviceWithItsKeys() throws Exception {
        pair();
        ECKey legacy = firstBtcKey();
        ECKey segwit = watch.getWallet().key(HdKeyPath.purpose(84).coinType(0).account(0).chain(0).address(0).toList());
        Transaction unsigned = unsignedTx(50000, Script.createP2pkhScript(CoinUtils.hash160(legacy.getPubKey())),
                CoinUtils.hexToBytes("0014" + CoinUtils.toHexString(CoinUtils.hash160(segwit.getPubKey()))));
        server.answer("tx/unsigned", signingInfo(8, unsigned, "[50000,50000]", "[{\"path\":0,\"index\":0},"
                + "{\"path\":0,\"index\":0,\"address_type\":\"P2WPKH\"}]")).answer("POST BTC/tx/send", "{\"tx_hash\":\"ab12\"}");
        FragmentActivity send = LocalServer.open(SendSingleTxActivity_.intent(search).coinDetail(ApiClient2.gson.fromJson(
                "{\"coin_code\":\"BTC\",\"symbol\":\"BTC\",\"decimal\":8,\"balance\":\"100000\"}", CoinDetail.class)).get());
        ((TextView) send.findViewById(R.id.et_address)).setText(TO);
        ((CurrencyAmountView) send.findViewById(R.id.cav_btc)).textView.setText("0.0006");
        send.findViewById(R.id.btn_send).performClick();
        LocalServer.waitUntil(() -> send.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialog));
        confirm(send);
        String[] signatures = field(server.await("BTC/tx/send").body, "signed_tx").split(",");
        Transaction given = new Transaction(unsigned.serializeToBytes(), false, Coin.BTC);
        assertTrue(legacy.verify(given.computeInputSigHash(0), ECKey.Signature.decodeFromDER(CoinUtils.hexToBytes(signatures[0]))));
        assertTrue(segwit.verify(given.computeSigHashAll(1, UnsignedTx.p2pkhScriptCode(segwit), 50000),
                ECKey.Signature.decodeFromDER(CoinUtils.hexToBytes(signatures[1]))));
    }

    /** Fork-coin split transactions handed to the device's signing screen as the home page starts it: signed on the device, sent together. */
    @Test
    public void splitTransactionsAreSignedOnTheDeviceAndSentTogether() throws Exception {
        pair();
        server.answer("POST BCC/split/txs", "[]");
        ECKey key = firstBtcKey();
        Transaction[] unsigned = new Transaction[2];
        TxSigningInfoCompact[] infos = new TxSigningInfoCompact[2];
        for (int i = 0; i < 2; i++) {
            unsigned[i] = unsignedTx(100000 + i, Script.createP2pkhScript(CoinUtils.hash160(key.getPubKey())));
            infos[i] = TxSigningInfoCompact.from(ApiClient2.gson.fromJson(signingInfo(11 + i, unsigned[i], "[" + (100000 + i) + "]",
                    "[{\"path\":0,\"index\":0}]"), TxService.TxSigningInfo.class), Coin.BCC);
        }
        LocalServer.open(BithdSignTxActivity_.intent(search).type(2).txSigningInfos(infos).get());
        String body = server.await("BCC/split/txs").body;
        assertEquals("11,12", field(body, "txid"));
        String[] signatures = field(body, "signed_tx").split(",");
        for (int i = 0; i < 2; i++) {
            byte[] hash = new Transaction(unsigned[i].serializeToBytes(), false, Coin.BCC).computeCoinSigHash(0, 100000 + i, Coin.BCC);
            assertTrue(key.verify(hash, ECKey.Signature.decodeFromDER(CoinUtils.hexToBytes(signatures[i]))));
        }
    }

    /** Defragmenting on a device account, opened as the tools page opens it: the device signs the gathering transaction for the server. */
    @Test
    public void aDefragmentTransactionIsSignedOnTheDevice() throws Exception {
        pair();
        ECKey key = firstBtcKey();
        Transaction unsigned = unsignedTx(50000, Script.createP2pkhScript(CoinUtils.hash160(key.getPubKey())));
        server.answer("stats/tx", "[{\"size\":100}]").answer("POST tx/send", "{\"tx_hash\":\"cd34\"}")
                .answer("tx/unsigned/defragment", signingInfo(9, unsigned, "[50000]", "[{\"path\":0,\"index\":0}]"));
        DefragmentActivity defrag = LocalServer.open(DefragmentActivity_.intent(search).get());
        defrag.onActivityResult(7015, Activity.RESULT_OK, new Intent().putExtra("CHOOSE_ADDRESS", new AddressHistory(0, TO, AddressType.Normal)));
        defrag.amountView.textView.setText("0.001");
        LocalServer.waitUntil(() -> defrag.networkStatus != null);
        defrag.findViewById(R.id.btn_next).performClick();
        LocalServer.waitUntil(() -> defrag.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialog));
        confirm(defrag);
        byte[] signature = CoinUtils.hexToBytes(field(server.await("tx/send").body, "signed_tx"));
        byte[] hash = new Transaction(unsigned.serializeToBytes(), false, Coin.BTC).computeInputSigHash(0);
        assertTrue(key.verify(hash, ECKey.Signature.decodeFromDER(signature)));
    }

    /** The defragment screen left while the fee refresh at its countdown's end is on its way: no countdown starts again, so no more fees are fetched. */
    @Test
    public void aDefragmentScreenLeftDuringAFeeRefreshFetchesNoMoreFees() throws Exception {
        pair();
        ActivityController<DefragmentActivity_> screen = Robolectric.buildActivity(DefragmentActivity_.class, DefragmentActivity_.intent(search).get()).setup();
        server.await("BTC/tx/miner_fee");
        LocalServer.settle();
        long shown = feeRequests();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        screen.pause().stop().destroy();
        LocalServer.settle();
        long asked = feeRequests();
        assertTrue(asked > shown);
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        LocalServer.settle();
        assertEquals(asked, feeRequests());
    }

    private long feeRequests() {
        return server.requests.stream().filter(r -> r.path.equals("BTC/tx/miner_fee")).count();
    }

    /** A pending ETH transfer of the device account sped up as its ETH detail opens the accelerator: OK in the fee dialog has the device sign the replacement, which is sent. */
    @Test
    public void aSpeedUpOfTheDeviceAccountIsSignedOnTheDevice() throws Exception {
        pair();
        ECKey key = watch.getWallet().key(HdKeyPath.forCoin(Coin.ETH).account(0).chain(0).address(0).toList());
        String hash = "0x" + "ab".repeat(32);
        String to = "0x" + "22".repeat(20);
        BigInteger tenth = BigInteger.TEN.pow(17);
        RawTransaction replacement = RawTransaction.createEtherTransaction(BigInteger.valueOf(7), BigInteger.valueOf(40_000_000_000L),
                BigInteger.valueOf(21000), to, tenth);
        server.answer("ETH/tx/" + hash, "{\"tx_hash\":\"" + hash + "\",\"from_address\":\"0x" + "11".repeat(20) + "\",\"to_address\":\""
                        + to + "\",\"amount\":" + tenth + ",\"decimal\":18,\"gas_limit\":\"21000\",\"gas_price\":\"10000000000\"}")
                .answer("ETH/tx/miner_fee/coin", "{\"gas_price_infos\":{\"fastest\":{\"gas_price\":40}}}")
                .answer("GET ETH/tx/speedup", "{\"unsigned_tx_id\":31,\"unsigned_tx\":{\"raw_unsigned_tx\":\""
                        + Numeric.toHexStringNoPrefix(TransactionEncoder.encode(replacement, 1L)) + "\"}}")
                .answer("POST ETH/tx/speedup", "{}");
        FragmentActivity accelerator = LocalServer.open(EthereumTxAcceleratorActivity_.intentBuilder(search).withDisplayCode("ETH")
                .withCoinCode("ETH").withTxHash(hash).get());
        // once the transaction and the gas prices are read
        LocalServer.waitUntil(() -> ((TextView) accelerator.findViewById(R.id.tv_after_fee)).length() > 0
                && accelerator.findViewById(R.id.tv_confirm).isEnabled());
        accelerator.findViewById(R.id.tv_confirm).performClick();
        LocalServer.waitUntil(() -> accelerator.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialog));
        confirm(accelerator);
        LocalServer.waitUntil(() -> server.requests.stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("ETH/tx/speedup")));
        String body = server.last("ETH/tx/speedup").body;
        assertEquals("31", field(body, "unsigned_tx_id"));
        assertTrue(key.verify(Hash.sha3(TransactionEncoder.encode(replacement, 1L)),
                ECKey.Signature.decodeFromDER(CoinUtils.hexToBytes(field(body, "signed_tx")))));
        LocalServer.waitUntil(accelerator::isFinishing);
    }

    private static final String TO = "1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2";

    /** A transaction paying 0.0006 to TO from outputs of {@code spent} with these scripts, which stand in its inputs' place as the server gives it. */
    private static Transaction unsignedTx(long spent, byte[]... scripts) {
        Transaction tx = new Transaction();
        tx.setCoin(Coin.BTC);
        for (int i = 0; i < scripts.length; i++) {
            TransactionInput input = tx.addInputFromOutput(new RawOut(tx, spent, scripts[i]));
            input.prevHash = CoinUtils.doubleSha256(scripts[i]);
            input.prevIndex = i;
            input.setScriptSig(scripts[i]);
        }
        tx.addOutputBytes(60000, TO);
        return tx;
    }

    /** The device's key of the first BTC receiving address. */
    private ECKey firstBtcKey() {
        return watch.getWallet().key(HdKeyPath.forCoin(Coin.BTC).account(0).chain(0).address(0).toList());
    }

    /** The server's signing info of a transaction. */
    private static String signingInfo(long id, Transaction unsigned, String prevOutValues, String signingAddresses) {
        return "{\"unsigned_tx_id\":" + id + ",\"fee\":40000,\"unsigned_tx\":{\"raw_unsigned_tx\":\"" + CoinUtils.toHexString(unsigned.serializeToBytes())
                + "\",\"prev_out_values\":" + prevOutValues + ",\"signing_addresses\":" + signingAddresses + "}}";
    }

    /**
     * The server's newest firmware is offered and the upgrade screen shows it; verifying fetches the device's own
     * release. Upgrading downloads the release, checks its SHA-256 and writes it to the device, which erases its
     * firmware first and takes the file whole.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theFirmwareScreenShowsTheVersionAndUpgradesTheDevice() throws Exception {
        String firmware = "BITHD firmware 2.1.0 ".repeat(150);
        String hash = CoinUtils.toHexString(java.security.MessageDigest.getInstance("SHA-256").digest(firmware.getBytes("UTF-8")));
        server.answer("bithd/firmware/latest", "{\"version\":\"2.1.0\",\"url\":\"" + ApiClient2.domain + "/fw-2.1.0.bin\",\"hash\":\""
                        + hash + "\",\"log\":\"notes\"}").answer("/fw-2.1.0.bin", firmware)
                .answer("bithd/firmware/1.0.0", "{\"version\":\"1.0.0\",\"url\":\"http://127.0.0.1:1/fw-1.0.0.bin\"}");
        BithdSettingActivity settings = (BithdSettingActivity) pairAndOpenSettings();
        LocalServer.waitUntil(() -> settings.newVersionView.getVisibility() == android.view.View.VISIBLE);
        settings.findViewById(R.id.fl_verify).performClick();
        assertEquals("http://127.0.0.1:1/fw-1.0.0.bin", LocalServer.nextStarted(settings).getStringExtra("url"));
        settings.findViewById(R.id.fl_upgrade).performClick();
        BithdUpgradeActivity upgrade = LocalServer.open(LocalServer.nextStarted(settings));
        assertEquals("2.1.0", upgrade.newestVersionView.getText().toString());
        OrderDetailsTest.layOut(upgrade);
        OrderDetailsTest.tap(OrderDetailsTest.shown(upgrade.upgradeButton));
        for (Fragment fragment : upgrade.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.walletconnect.UpgradeNoticeDialogFragment) {
                ((com.walletconnect.UpgradeNoticeDialogFragment) fragment).confirmButton.performClick();
            }
        }
        LocalServer.waitUntil(() -> upgrade.progressLabelView.getText().toString().equals(upgrade.getString(R.string.bithd_upgrade_done)));
        assertArrayEquals(firmware.getBytes("UTF-8"), watch.getFirmware());
        assertEquals("100%", upgrade.progressTextView.getText().toString());
    }

    /** A new label is written to the device from the settings' label screen. */
    @Test
    public void theLabelIsChangedOnTheDevice() throws Exception {
        Activity settings = pairAndOpenSettings();
        settings.findViewById(R.id.fl_changeLabel).performClick();
        ChangeLabelActivity label = LocalServer.open(LocalServer.nextStarted(settings));
        label.inputField.setText("Travel");
        label.findViewById(R.id.onSave).performClick();
        LocalServer.waitUntil(() -> dialogShows(R.string.bithd_setting_changelabel_success));
        assertEquals("Travel", watch.getWallet().getLabel());
    }

    /** The password manager: a new password is encrypted by the device, kept by the server and shown decrypted by the device. */
    @Test
    public void aPasswordIsEncryptedAndDecryptedByTheDevice() throws Exception {
        server.answer("bithd/passwords", "[]").answer("bithd/password/index", "{\"index\":3}").answer("bithd/password", "{}");
        Activity settings = pairAndOpenSettings();
        settings.findViewById(R.id.fl_password_manager).performClick();
        Activity list = LocalServer.open(LocalServer.nextStarted(settings));
        list.findViewById(R.id.iv_add).performClick();
        CreatePasswordActivity create = LocalServer.open(LocalServer.nextStarted(list));
        create.scopeEdit.setText("example.org");
        create.usernameEdit.setText("me");
        create.passwordEdit.setText("s3cret-pass");
        create.findViewById(R.id.btn_confirm).performClick();
        String body = server.await("bithd/password").body;
        assertFalse(body.contains("s3cret"));
        PasswordService.Password entry = new PasswordService.Password();
        entry.pIndex = Integer.parseInt(field(body, "pIndex"));
        entry.pIv = field(body, "pIv");
        entry.pHmac = field(body, "pHmac");
        entry.pCipher = field(body, "pCipher");
        ViewPasswordActivity view = LocalServer.open(ViewPasswordActivity_.intent(list).setPassword(entry).get());
        view.findViewById(R.id.show_passwrod).performClick();
        LocalServer.waitUntil(() -> "s3cret-pass".equals(view.passwordView.getText().toString()));
    }

    /** With no chain info to be had, a device-signed EOS transaction is not built: nothing goes to the device. */
    @Test
    public void anEosTransactionWithoutChainInfoIsNotSigned() throws Exception {
        server.answer("EOS-EOS/chain/get_info", "null");
        BithdEOSDataManager manager = new BithdEOSDataManager(null);
        assertNull(manager.createTransaction(0, 1, new EosAction("eosio", "noop")));
        assertFalse(manager.isDirectSign);
    }

    /** A device-signed EOS exchange order the server answers with nothing is reported as failed, on the main thread. */
    @Test
    public void aDeviceSignedExchangeOrderAnsweredWithNothingIsReportedAsFailed() throws Exception {
        server.answer("EOS-EOS/ex/order/send", "null");
        BithdEOSDataManager manager = new BithdEOSDataManager(null);
        manager.exchangeOrderId = 1L;
        Thread[] told = new Thread[1];
        manager.setExchangeOrderListener((order, tip) -> told[0] = order == null ? Thread.currentThread() : null);
        manager.submitExchangeOrder(new EosTransaction(), "SIG_K1_device");
        LocalServer.waitUntil(() -> told[0] != null);
        assertEquals(Looper.getMainLooper().getThread(), told[0]);
    }

    /** A device-signed EOS transaction the chain refuses is reported as failed on the main thread. */
    @Test
    public void aRefusedDeviceSignedEosTransactionIsReportedOnTheMainThread() throws Exception {
        server.refuse("EOS-EOS/chain/push_transaction", 500, "{}");
        BithdEOSDataManager manager = new BithdEOSDataManager(null);
        Thread[] told = new Thread[1];
        manager.setTransferListener(new BithdEOSDataManager.TransferCallback() {
            @Override
            public void onTransferResult(JsonObject result) {
            }

            @Override
            public void onError(RetrofitError e) {
                told[0] = Thread.currentThread();
            }
        });
        manager.submitTransaction(new EosTransaction(), "SIG_K1_device");
        LocalServer.waitUntil(() -> told[0] != null);
        assertEquals(Looper.getMainLooper().getThread(), told[0]);
    }

    private static String field(String form, String name) throws Exception {
        return URLDecoder.decode(form.replaceAll(".*(^|&)" + name + "=([^&]*).*", "$2"), "UTF-8");
    }

    /** Pairs the device: the main screen opens on its account. */
    private void pair() throws Exception {
        Activity register = LocalServer.open(connectFromGuide(StandInWallet.SEED));
        ((AccountManagerActivity) search).onNewIntent(LocalServer.nextStarted(register));
        LocalServer.nextStarted(search);
    }

    /** From the guide's connect entry to a new device's recovery choice (language picked). */
    private Activity recoveryOptions() throws Exception {
        Activity notice = LocalServer.open(connectFromGuide(null));
        notice.findViewById(R.id.recovery).performClick();
        Activity init = LocalServer.open(LocalServer.nextStarted(notice));
        init.findViewById(R.id.onNext).performClick();
        chooseLanguage(init);
        shadowOf(init).receiveResult(LocalServer.nextStarted(init), Activity.RESULT_OK, new Intent());
        return LocalServer.open(LocalServer.nextStarted(init));
    }

    private Activity pairAndOpenSettings() throws Exception {
        pair();
        return LocalServer.open(new Intent(search, BithdSettingActivity_.class));
    }

    /** Taps the first language of the language choice the device's firmware offers. */
    private static void chooseLanguage(Activity screen) {
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BithdLanguageDialog) {
                android.widget.ListView list = ((BithdLanguageDialog) fragment).languageList;
                list.getAdapter().getView(0, null, list).performClick();
            }
        }
    }

    /** Confirms the dialog the screen shows. */
    private static void confirm(Activity screen) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConfirmDialog) {
                ((AlertDialog) ((ConfirmDialog) fragment).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
    }

    /** The latest dialog shows the text. */
    private static boolean dialogShows(int text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(text));
    }

    private static boolean contains(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
