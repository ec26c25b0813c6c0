package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.activity.All.AllToolActivity_;
import com.melrofen.activity.Assets.AssetsContentActivity_;
import com.melrofen.activity.OfflineMyAddressHistoryActivity_;
import com.melrofen.activity.PaymentInfoEditBaseActivity_;
import com.melrofen.activity.PaymentWayActivity_;
import com.melrofen.activity.DetectOtherAssetsActivity_;
import com.melrofen.activity.EditProfileActivity_;
import com.melrofen.activity.PersonalInformationActivity_;
import com.melrofen.activity.StatsActivity_;
import com.melrofen.activity.importkey.ImportKeyActivity_;
import com.melrofen.activity.importkey.ImportMelrofenQrActivity_;
import com.melrofen.activity.invitationcode.InvitationCodeListActivity_;
import com.melrofen.activity.me.ShareAppActivity_;
import com.melrofen.activity.mnemonic.RecoverAdvancedOptionsActivity_;
import com.melrofen.activity.mnemonic.RecoverMnemonicRemindActivity_;
import com.melrofen.activity.multaddress.MultAddressUnifiedChooseCoinActivity_;
import com.melrofen.activity.phone.PhoneActivity;
import com.melrofen.activity.phone.PhoneActivity_;
import com.melrofen.activity.receive.DetectAssetsTokenListActivity_;
import com.melrofen.activity.me.AbountMelrofenActivity_;
import com.melrofen.activity.me.WalletSettingActivity_;
import com.melrofen.activity.multaddress.MultAddressManagerActivity;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.RecoverOtherSeedActivity;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AdPrice;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.homepage.HomePageTool;
import com.melrofen.model.register.RegisterSeed;
import com.melrofen.pin.PinCodeActivity;
import com.melrofen.pin.PinCodeChangeActivity;
import com.walletconnect.ActionSheetDialog;
import com.walletconnect.AllToolActivity;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinUtils;
import com.walletconnect.DetectOtherAssetsActivity;
import com.walletconnect.DisplayMnemonicActivity;
import com.walletconnect.MinerFeeModeActivity;
import com.walletconnect.MnemonicUtils;
import com.walletconnect.MyInvitationActivity;
import com.walletconnect.PaymentCreateBankTransferActivity;
import com.walletconnect.PaymentInfoEditBaseActivity;
import com.walletconnect.PaymentWayActivity;
import com.walletconnect.PersonalInformationActivity;
import com.walletconnect.WalletManager;
import com.walletconnect.PinStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The wallet and account jobs, from the Me tab's wallet settings and about screens: the PIN, biometrics,
 * sign-out, the app lock, the miner fee mode, a new address, the assets page and the stored phrase.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences_ prefs = new AppPreferences_(app);
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer();
        // the app lock has its own test; elsewhere a PIN set would bring it up on the first screen
        prefs.edit().lockEnabled().put(false).apply();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private Activity walletSettings() throws Exception {
        return open(new Intent(app, WalletSettingActivity_.class));
    }

    /** A stored wallet of a new phrase, as creating one leaves it. */
    private RegisterSeed storeWallet() throws Exception {
        RegisterSeed made = RegisterSeed.create(RegisterSeed.Type.Words12);
        prefs.edit().hdSeed().put(new HDSeed(MnemonicUtils.toSeed(made.getWords(), "")).toString())
                .registerSeedData().put(CoinUtils.toHexString(made.getSeedBytes())).apply();
        HDSeed.clearCache();
        WalletManager.getInstance().setMelrofenAccountAndSwitch("t1");
        return made;
    }

    @Test
    public void changingThePinAsksTheOldOneAndCountsWrongEntries() throws Exception {
        PinStore.save("111111");
        Activity settings = walletSettings();
        settings.findViewById(R.id.v_pin_code_change).performClick();
        PinCodeChangeActivity change = open(nextStarted(settings));
        change.onPinEntered("999999");
        assertFalse(change.newPinPhase);
        assertEquals(1, (int) prefs.pinCodeErrorCount().get());
        change.onPinEntered("111111");
        change.onPinEntered("222222");
        change.onPinEntered("222222");
        assertTrue(change.isFinishing());
        assertEquals(0, (int) prefs.pinCodeErrorCount().get());
        assertTrue(PinStore.check("222222"));
        assertFalse(PinStore.check("111111"));
    }

    @Test
    public void biometricsTurnOnOnceAFingerprintIsChecked() throws Exception {
        Activity settings = walletSettings();
        ShadowFingerprintManager fingerprints = Shadow.extract(settings.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        settings.findViewById(R.id.sw_change_biometrics).performClick();
        assertFalse(prefs.fingerprintEnabled().get());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.fingerprintEnabled().get());
    }

    @Test
    public void withBiometricsOnTheGateAsksAFingerFirstAndUsePasswordLeavesThePin() throws Exception {
        PinStore.save("135790");
        prefs.edit().fingerprintEnabled().put(true).apply();
        Activity settings = walletSettings();
        settings.findViewById(R.id.v_display_mnemonic).performClick();
        Intent gate = nextStarted(settings);
        PinCodeActivity pin = open(gate);
        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        assertEquals(app.getString(R.string.fingerprint_verification_use_password), prompt.getNegativeButtonText());
        // the prompt's "use password" button
        ((DialogInterface.OnClickListener) ReflectionHelpers.getField(ReflectionHelpers.getField(prompt, "mNegativeButtonInfo"),
                "listener")).onClick(null, BiometricPrompt.DISMISSED_REASON_NEGATIVE);
        assertFalse(pin.isFinishing());
        pin.onPinEntered("135790");
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        PinCodeActivity again = open(gate);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFingerOnThePinDotsBringsBackTheClosedKeyboard() throws Exception {
        PinStore.save("135790");
        Activity settings = walletSettings();
        settings.findViewById(R.id.v_display_mnemonic).performClick();
        PinCodeActivity pin = open(nextStarted(settings));
        InputMethodManager keyboard = pin.getSystemService(InputMethodManager.class);
        View dots = pin.findViewById(R.id.dv);
        keyboard.hideSoftInputFromWindow(dots.getWindowToken(), 0);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        OrderDetailsTest.tap(dots);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void closingTheAccountFromThePersonalPageAsksTheServerFirstAndPostsTheUsersId() throws Exception {
        server.answer("user", "{\"user_id\":100007,\"uid\":555}").answer("GET user/close", "{\"result\":true}")
                .answer("POST user/close", "{\"result\":true}");
        Activity personal = open(new Intent(app, PersonalInformationActivity_.class));
        waitUntil(() -> "555".contentEquals(((TextView) personal.findViewById(R.id.tv_uid)).getText()));
        personal.findViewById(R.id.v_delete_account).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("GET", server.last("user/close").method);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(personal::isFinishing);
        assertEquals("uid=100007", server.last("user/close").body);
    }

    @Test
    public void signingOutFromAboutLeavesTheNextWalletWithoutAPin() throws Exception {
        RegisterSeed made = storeWallet();
        PinStore.save("135790");
        Activity about = open(new Intent(app, AbountMelrofenActivity_.class));
        about.findViewById(R.id.v_logout).performClick();
        Activity signOut = open(nextStarted(about));
        signOut.findViewById(R.id.btn_confirm).performClick();
        RecoverOtherSeedActivity verify = open(nextStarted(signOut));
        assertEquals(RecoverOtherSeedActivity.Operation.SignOutVerify, verify.operation);
        for (String word : made.getWords()) {
            verify.wordInput.setText(word);
            verify.findViewById(R.id.tv_ok).performClick();
        }
        verify.findViewById(R.id.tv_complete).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !PinStore.hasPin());
        assertEquals("", prefs.hdSeed().get());
    }

    @Test
    public void theAppLockAsksThePinOnStartUntilTurnedOff() throws Exception {
        prefs.edit().lockEnabled().remove().apply();
        PinStore.save("135790");
        ActivityController<WalletSettingActivity_> settings = Robolectric.buildActivity(WalletSettingActivity_.class).setup();
        Intent lock = nextStarted(settings.get());
        assertEquals(PinCodeActivity.class.getName(), lock.getComponent().getClassName());
        ActivityController<PinCodeActivity> pin = Robolectric.buildActivity(PinCodeActivity.class, lock).setup();
        pin.get().onBackPressed();
        assertFalse(pin.get().isFinishing());
        pin.get().onPinEntered("135790");
        assertTrue(pin.get().isFinishing());
        pin.pause().stop().destroy();

        settings.get().findViewById(R.id.v_unlock_set).performClick();
        ActivityController<? extends Activity> unlock = Robolectric.buildActivity(
                Class.forName(nextStarted(settings.get()).getComponent().getClassName()).asSubclass(Activity.class)).setup();
        unlock.get().findViewById(R.id.rl_no_need_pin_code).performClick();
        Intent check = nextStarted(unlock.get());
        shadowOf(unlock.get()).receiveResult(check, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.lockEnabled().get());
        // the app goes behind and comes back
        unlock.pause().stop();
        settings.pause().stop();
        settings.start();
        assertEquals(null, shadowOf(settings.get()).getNextStartedActivity());
    }

    @Test
    public void theMinerFeeSwitchShowsWhatItStored() throws Exception {
        Activity settings = walletSettings();
        settings.findViewById(R.id.v_miner_fee_mode).performClick();
        Intent feeMode = nextStarted(settings);
        MinerFeeModeActivity fee = open(feeMode);
        fee.feeModeSwitch.performClick();
        assertTrue(((MinerFeeModeActivity) open(feeMode)).feeModeSwitch.isChecked());
    }

    @Test
    public void aNewAddressIsListedOnlyAsTheWalletsOwnAtItsIndex() throws Exception {
        String own = new HDSeed(MnemonicUtils.toSeed(storeWallet().getWords(), "")).getAccount(Coin.ETH)
                .getAddressKey(HDSeed.Path.External, 1).toAddress();
        MultAddressManagerActivity manager = open(MultAddressManagerActivity_.intentBuilder(app).withCoinCode("ETH").get());
        String foreign = "0x00000000000000000000000000000000000000ff";
        server.answer("ETH/user/address/next", "{\"address\":\"" + foreign + "\",\"index\":1}");
        manager.findViewById(R.id.btn_native).performClick();
        waitUntil(() -> app.getString(R.string.user_address_validation_fail, foreign).equals(ShadowToast.getTextOfLatestToast()));
        server.answer("ETH/user/address/next", "{\"address\":\"" + own + "\",\"index\":1}");
        manager.findViewById(R.id.btn_native).performClick();
        waitUntil(() -> {
            synchronized (manager.addresses) {
                for (CoinAddressInfo info : manager.addresses) {
                    assertFalse(foreign.equals(info.getAddress()));
                    if (own.equals(info.getAddress())) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    @Test
    public void theAssetsPageListsTheAssetsAndOpensTheirHistory() throws Exception {
        // the first coin's history fails: the second page still shows its row
        server.answer("user/assets/current", "[{\"coin_code\":\"ETH\"},{\"coin_code\":\"BTC\",\"name\":\"Bitcoin\"}]")
                .answer("user/assets/values", "[]")
                .answer("x/balance/history", "{\"records\":[{\"type\":\"in\",\"amount\":\"0.5\",\"balance\":\"1.5\"}]}")
                .answer("x/balance/history?coin_code=ETH&limit=20", "not json");
        Activity page = open(new Intent(app, AssetsContentActivity_.class));
        RecyclerView assets = page.findViewById(R.id.rv);
        waitUntil(() -> assets.getAdapter().getItemCount() == 3);
        page.findViewById(R.id.tv_history).performClick();
        Activity history = open(nextStarted(page));
        ViewPager pages = history.findViewById(R.id.view_pager);
        waitUntil(() -> {
            pages.measure(0, 0);
            pages.layout(0, 0, 1080, 1920);
            RecyclerView records = (RecyclerView) pages.getChildAt(1);
            return records != null && records.getAdapter().getItemCount() == 1;
        });
        assertTrue(server.last("x/balance/history").query.contains("coin_code=BTC"));
    }

    @Test
    public void thePhraseShownIsTheStoredWallets() throws Exception {
        RegisterSeed made = storeWallet();
        Activity settings = walletSettings();
        settings.findViewById(R.id.v_display_mnemonic).performClick();
        Intent pin = nextStarted(settings);
        shadowOf(settings).receiveResult(pin, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        DisplayMnemonicActivity display = open(nextStarted(settings));
        assertEquals(12, display.printWordsView.getChildCount());
        assertEquals("1. " + made.getWords().get(0), ((TextView) display.printWordsView.getChildAt(0)).getText().toString());
    }

    @Test
    public void anOldQrCodesSeedRestoresItsWalletAndOneWithNoAccountIsNotKept() throws Exception {
        Activity guide = Start.launch();
        ((android.widget.CheckBox) guide.findViewById(R.id.cb_user_agreement)).setChecked(true);
        guide.findViewById(R.id.ll_recover).performClick();
        Intent remind = nextStarted(guide);
        // the advanced options' old QR answers the seed as hex, forwarded by the recover choice to the guide
        byte[] unknown = MnemonicUtils.toSeed(RegisterSeed.create(RegisterSeed.Type.Words12).getWords(), "");
        server.answer("auth/login/nonce", "{\"nonce\":\"n1\"}").answer("auth/restore", "{}");
        shadowOf(guide).receiveResult(remind, Activity.RESULT_OK, new Intent().putExtra("result", CoinUtils.toHexString(unknown)));
        // shown, though another toast may come after it
        waitUntil(() -> org.robolectric.shadows.ShadowToast.showedToast(app.getString(R.string.recover_qr_not_existed)));
        assertEquals("", prefs.hdSeed().getOr(""));

        byte[] known = MnemonicUtils.toSeed(RegisterSeed.create(RegisterSeed.Type.Words12).getWords(), "");
        HDSeed seed = new HDSeed(known);
        server.answer("auth/restore", "{\"user_id\":100001,\"token\":\"t1\",\"address\":\""
                + seed.deriveKey(HDSeed.Path.External, 0).toAddress() + "\"}");
        shadowOf(guide).receiveResult(remind, Activity.RESULT_OK, new Intent().putExtra("result", CoinUtils.toHexString(known)));
        assertOpens(com.melrofen.activity.coin.CoinSystemActivity_.class, nextStarted(guide));
        assertEquals(seed.toString(), prefs.hdSeed().get());
        assertEquals(seed.getMasterKey().toXpub(), server.last("auth/restore").body.replaceAll(".*\\bj=([^&]*).*", "$1"));
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void joinedScreensOpenFromTheirCallers() throws Exception {
        Activity remind = open(RecoverMnemonicRemindActivity_.recoverMnemonicRemindIntentBuilder(app).get());
        remind.findViewById(R.id.tv_advanced_options).performClick();
        assertOpens(RecoverAdvancedOptionsActivity_.class, nextStarted(remind));

        Activity importKey = open(ImportKeyActivity_.intentBuilderFromContext(app).get());
        shadowOf(importKey).clickMenuItem(R.id.import_melrofen_qr);
        assertOpens(ImportMelrofenQrActivity_.class, nextStarted(importKey));

        Activity manager = open(MultAddressManagerActivity_.intentBuilder(app).withCoinCode("ETH").get());
        manager.findViewById(R.id.btn_request).performClick();
        Intent unify = nextStarted(manager);
        assertOpens(MultAddressUnifiedChooseCoinActivity_.class, unify);
        assertEquals("ETH", unify.getStringExtra("toCoinCode"));

        DetectOtherAssetsActivity detect = open(DetectOtherAssetsActivity_.builderFor(app).detectCoins(new Coin[]{Coin.ETH})
                .address("0x00000000000000000000000000000000000000ff").get());
        detect.recyclerView.measure(0, 0);
        detect.recyclerView.layout(0, 0, 1080, 1920);
        detect.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent tokens = nextStarted(detect);
        assertOpens(DetectAssetsTokenListActivity_.class, tokens);
        assertEquals("ETH", tokens.getStringExtra("coinCode"));

        Activity settings = walletSettings();
        settings.findViewById(R.id.iv_node_info).performClick();
        assertOpens(StatsActivity_.class, nextStarted(settings));

        // the cold wallet's receive addresses, from the address sheet of the tools
        WalletManager.getInstance().setColdAccount("c1");
        try {
            AllToolActivity tools = open(new Intent(app, AllToolActivity_.class));
            AllToolActivity.onToolSelectedAsync(tools, HomePageTool.MyAddress);
            ((ActionSheetDialog) ShadowDialog.getLatestDialog()).select(1);
            assertOpens(OfflineMyAddressHistoryActivity_.class, nextStarted(tools));
        } finally {
            WalletManager.getInstance().selectMelrofenAccount();
        }
    }

    @Test
    public void invitationAndProfileScreensOpenFromThePersonalPage() throws Exception {
        server.answer("invite/user/summary", "{\"invite_url\":\"https://example.org/i/1\"}");
        Activity personal = open(new Intent(app, PersonalInformationActivity_.class));
        shadowOf(personal).clickMenuItem(R.id.edit_profile);
        ShadowActivity.IntentForResult edit = shadowOf(personal).getNextStartedActivityForResult();
        assertOpens(EditProfileActivity_.class, edit.intent);
        assertEquals(PersonalInformationActivity.EDIT_REQUEST, edit.requestCode);
        nextStarted(personal);
        shadowOf(personal).clickMenuItem(R.id.my_invitation);
        MyInvitationActivity invitation = open(nextStarted(personal));
        shadowOf(invitation).clickMenuItem(R.id.invitation_codes);
        assertOpens(InvitationCodeListActivity_.class, nextStarted(invitation));
        shadowOf(invitation).clickMenuItem(R.id.invitation_gifts);
        assertOpens(com.melrofen.activity.coupon.GiftListActivity_.class, nextStarted(invitation));
        waitUntil(() -> invitation.summary != null);
        invitation.findViewById(R.id.btn_share_link).performClick();
        Intent share = nextStarted(invitation);
        assertOpens(ShareAppActivity_.class, share);
        assertEquals("https://example.org/i/1", share.getStringExtra("url"));
    }

    @Test
    public void thePhoneCodeCountsOnlyWhenTheServerAnswersASession() throws Exception {
        server.answer("user", "{\"phone\":\"13800000000\",\"country_iso\":\"CN\"}").answer("user/rrbit/cookie", "{}");
        PhoneActivity phone = open(PhoneActivity_.newIntentBuilder(app).withPhoneOperation(PhoneActivity.PhoneOperation.add).get());
        waitUntil(() -> phone.userPhone != null);
        phone.codeEdit.setText("123456");
        phone.findViewById(R.id.btn_confirm).performClick();
        server.await("user/rrbit/cookie");
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertFalse(phone.isFinishing());
        server.answer("user/rrbit/cookie", "{\"cookie\":\"c1\"}");
        phone.findViewById(R.id.btn_confirm).performClick();
        waitUntil(phone::isFinishing);
    }

    @Test
    public void aRefusedPhoneCodeEndsTheCountdownSoTheCodeCanBeAskedAgain() throws Exception {
        server.answer("user", "{\"phone\":\"13800000000\",\"country_iso\":\"CN\"}")
                .refuse("user/phone/verify/send/default", 400, "{\"code\":10001,\"message\":\"Try later\"}");
        PhoneActivity phone = open(PhoneActivity_.newIntentBuilder(app).withPhoneOperation(PhoneActivity.PhoneOperation.add).get());
        waitUntil(() -> phone.userPhone != null && phone.getCodeButton.isEnabled());
        phone.getCodeButton.performClick();
        server.await("user/phone/verify/send/default");
        waitUntil(() -> phone.getCodeButton.isEnabled());
        assertEquals(app.getString(R.string.register_avatar_phone_get_verification_code_text), phone.getCodeButton.getText().toString());
    }

    @Test
    public void editingABankAccountFromThePaymentListKeepsItsProvinceAndCity() throws Exception {
        server.answer("GET payment/info", "[{\"bank_card_id\":\"4\",\"name\":\"Alice\",\"bank\":\"Bank of Example\","
                + "\"province\":\"Zhejiang\",\"city\":\"Hangzhou\",\"bank_card_no\":\"6222020200112233\",\"payment_method\":\"BankTransfer\"}]")
                .answer("POST payment/info", "{\"bank_card_id\":\"4\"}");
        PaymentWayActivity ways = open(PaymentWayActivity_.intentBuilder(app).get());
        waitUntil(() -> ways.bankCards.size() == 1);
        ways.recyclerView.layout(0, 0, 1080, 1920);
        ways.recyclerView.getChildAt(0).performClick();
        PaymentCreateBankTransferActivity form = open(nextStarted(ways));
        form.etBankName.setText("Bank of Elsewhere");
        form.findViewById(R.id.tv_save).performClick();
        waitUntil(form::isFinishing);
        String saved = server.requests.stream().filter(r -> r.method.equals("POST") && r.path.equals("payment/info"))
                .findFirst().get().body;
        assertTrue(saved, saved.contains("bank=Bank%20of%20Elsewhere") && saved.contains("province=Zhejiang") && saved.contains("city=Hangzhou"));
    }

    @Test
    public void aSavedBankCardClosesItsScreenWithNothingThrown() throws Exception {
        server.answer("POST payment/info", "{\"bank_card_id\":\"4\"}");
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            PaymentInfoEditBaseActivity edit = open(new Intent(app, PaymentInfoEditBaseActivity_.class));
            edit.submitBankCard(null, AdPrice.PaymentMethod.BankTransfer, false);
            waitUntil(edit::isFinishing);
            LocalServer.settle();
            assertTrue(thrown.toString(), thrown.isEmpty());
            assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
