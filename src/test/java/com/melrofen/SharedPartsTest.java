package com.melrofen;

import static com.melrofen.OrderDetailsTest.shown;
import static com.melrofen.OrderDetailsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.activity.PersonalProfileAvatarActivity_;
import com.melrofen.activity.PictureShowActivity_;
import com.melrofen.activity.TradeRecord.TradeRecordActivity_;
import com.melrofen.activity.advert.MyVipAdsActivity_;
import com.melrofen.activity.advert.VipAdvertCreateActivity_;
import com.melrofen.activity.chat.ChatActivity_;
import com.melrofen.activity.me.WalletSettingActivity_;
import com.melrofen.activity.send.SendSingleTxActivity_;
import com.melrofen.activity.tx.TxDetailActivity_;
import com.melrofen.api.result.ApiError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bithd.multisig.activity.MultisigVerifyAddressActivity_;
import com.melrofen.bitpiecold.activity.MelrofenColdLoginActivity;
import com.melrofen.model.KycNotSatisfied;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.register.RegisterSeed;
import com.melrofen.trx.protos.contract.Common$ResourceCode;
import com.walletconnect.AccountManager;
import com.walletconnect.AddressProvider;
import com.walletconnect.ApiClient2;
import com.walletconnect.ApiErrorHandler;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.PictureShowActivity;
import com.walletconnect.SendSingleTxActivity;
import com.walletconnect.TradeRecordActivity;
import com.walletconnect.TradeRecordFragment;
import com.walletconnect.TrxDelegateDialog;
import com.walletconnect.TxDetailActivity;
import com.walletconnect.WalletCreator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The shared parts, from a wallet created at the start: default addresses, hashing of the cold-wallet
 * nonce, error parsing, request paths, the tx detail's index and the picture screens; dialogs' and rows' controls at a
 * phone's size show a word or an image with a size, and a tap on the middle of what shows runs its handler.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {
    private LocalServer server;
    private AppPreferences_ prefs;
    private HDSeed seed;

    /**
     * Starts the tests' server with a new wallet, as creating one leaves it: the app's wallet singletons cleared and a
     * new seed stored (HDSeed.getInstance() reads it). Returns the server.
     */
    static LocalServer startWithNewWallet() throws Exception {
        LocalServer server = new LocalServer();
        HDSeed.clearCache();
        AccountManager.instance = null;
        AddressProvider.instance = null;
        WalletCreator.instance = null;
        new AppPreferences_(RuntimeEnvironment.getApplication()).edit()
                .hdSeed().put(RegisterSeed.create(RegisterSeed.Type.Words12).getHdSeed().toString()).apply();
        return server;
    }

    @Before
    public void newWallet() throws Exception {
        server = startWithNewWallet();
        seed = HDSeed.getInstance();
        prefs = new AppPreferences_(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void ethSendAsksTheUnsignedTxFromTheWalletsAddress() throws Exception {
        server.answer("ETH/user/multiple/balance", "{\"balance\":\"1000000000000000000\",\"decimal\":18}")
                .answer("ETH/tx/miner_fee/coin", "{\"gas_limit\":21000,\"gas_price_infos\":{\"fastest\":{\"gas_price\":4},\"fast\":{\"gas_price\":3},"
                        + "\"general\":{\"gas_price\":2},\"slow\":{\"gas_price\":1}},\"gas_price\":2,\"max_gas_price\":100,\"min_gas_price\":1}");
        // animations off, as on a test device: the screen's fee countdown animates its progress bar each second, and
        // animation frames move the clock on, so each turn of the main looper would run the countdown out and reload
        // the fee again, with no end
        ValueAnimator.setDurationScale(0);
        SendSingleTxActivity send = LocalServer.open(SendSingleTxActivity_.intent(RuntimeEnvironment.getApplication())
                .coinDetail(new CoinDetail("ETH", "ETH", 18, "1000000000000000000")).get());
        LocalServer.waitUntil(() -> send.minerFee != null && send.minStake.signum() > 0);
        ((EditText) send.findViewById(R.id.et_address)).setText("0x52908400098527886E0F7030069857D2E4169EE7");
        send.amountView.setValue("0.01", true);
        send.findViewById(R.id.btn_send).performClick();
        LocalServer.Request unsigned = server.await("ETH/tx/unsigned");
        assertTrue(unsigned.query, unsigned.query.contains("from=" + seed.getAccount(Coin.ETH)
                .getAddressKey(HDSeed.Path.External, 0).toAddress()));
    }

    @Test
    public void tradeRecordsLoadTheirLists() throws Exception {
        server.answer("eth/tx", "[{\"id\":7,\"tx_hash\":\"ab\"}]").answer("trx-trx/tx", "[]");
        TradeRecordActivity records = LocalServer.open(TradeRecordActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LocalServer.waitUntil(() -> server.last("trx-trx/tx") != null && !((TradeRecordFragment) records
                .getSupportFragmentManager().getFragments().get(0)).txs.isEmpty());
        assertEquals(7, ((TradeRecordFragment) records.getSupportFragmentManager().getFragments().get(0)).txs.get(0).getId());
    }

    /** Opens the cold-wallet login as the settings do and scans the cold wallet's QR (the wallet's xpub). */
    private MelrofenColdLoginActivity scanColdWallet() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MelrofenColdLoginActivity.class);
        intent.putExtra("is_from_set", true);
        MelrofenColdLoginActivity login = LocalServer.open(intent);
        Intent scan = LocalServer.nextStarted(login);
        Shadows.shadowOf(login).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result",
                "MelrofenCold:" + seed.getMasterKey().toXpub() + ",uri"));
        return login;
    }

    @Test
    public void coldWalletLoginShowsItsQr() throws Exception {
        server.answer("auth/login/nonce", "{\"nonce\":\"n1\"}");
        MelrofenColdLoginActivity login = scanColdWallet();
        LocalServer.waitUntil(() -> login.qrImageView.getDrawable() != null);
        assertEquals(64, login.sessionNonce.length());
    }

    @Test
    public void a404ShowsTheScreensError() throws Exception {
        scanColdWallet();
        server.await("auth/login/nonce");
        // the wait dialog comes first, then the prompt with its message
        LocalServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_on_chain_retry),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** A 400 to the login nonce closes the wait dialog that the scan opened, so the screen is not left busy. */
    @Test
    public void a400ClosesTheColdLoginsWaitDialog() throws Exception {
        server.refuse("auth/login/nonce", 400, "{}");
        MelrofenColdLoginActivity login = scanColdWallet();
        LocalServer.waitUntil(() -> login.progressDialog != null);
        server.await("auth/login/nonce");
        LocalServer.waitUntil(() -> login.progressDialog == null);
    }

    @Test
    public void anErrorBodyWithoutACodeIsNoKycRefusal() throws Exception {
        BaseDialogActivity screen = LocalServer.open(new Intent(RuntimeEnvironment.getApplication(), WalletSettingActivity_.class));
        assertFalse(ApiErrorHandler.handle(ApiClient2.gson.fromJson("{}", ApiError.class), screen, null));
        assertTrue(ApiErrorHandler.handle(ApiClient2.gson.fromJson("{\"code\":" + KycNotSatisfied.Alipay.getValue() + "}",
                ApiError.class), screen, null));
    }

    @Test
    public void txDetailAsksWithTheRightIndex() throws Exception {
        LocalServer.open(TxDetailActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).setCoinCode("LTC")
                .setTxHash("ab").setUnitDecimal(8).get());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("tx_index=-1", server.await("LTC/tx/ab").query);
    }

    @Test
    public void aMultisigTxNotificationsAccountIdIsNoPrecision() throws Exception {
        // an indivisible token's transfer, opened as the multisig notification opens it (no unit decimal)
        server.answer("OMNI-BTC-USDT/tx/ab", "{\"tx_hash\":\"ab\",\"value\":5,\"precision\":0,\"confirmations\":3}");
        TxDetailActivity record = LocalServer.open(TxDetailActivity_.createIntentBuilder(RuntimeEnvironment.getApplication())
                .setTxHash("ab").setCoinCode(Coin.USDTOMNI.getCode()).setMultisigAccountId(2).get());
        LocalServer.waitUntil(() -> record.amountText.getText().length() > 0);
        assertEquals(Coin.USDTOMNI.getIconfont() + " 5", record.amountText.getText().toString());
    }

    @Test
    public void pictureScreensOpen() throws Exception {
        PictureShowActivity picture = LocalServer.open(PictureShowActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .picUrl(ApiClient2.getBaseUrl() + "pic.png").get());
        assertFalse(picture.isFinishing());
        LocalServer.open(PersonalProfileAvatarActivity_.builder(RuntimeEnvironment.getApplication()).get());
        LocalServer.open(MultisigVerifyAddressActivity_.intentBuilder(RuntimeEnvironment.getApplication()).setCoin(Coin.BTC)
                .setMultisigJoinAddresses(new ArrayList<>()).get());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSendConfirmAndTheTronResourceChoiceShowTheirButtonsAndRunThem() throws Exception {
        SendSingleTxActivity send = LocalServer.open(SendSingleTxActivity_.intent(RuntimeEnvironment.getApplication())
                .coinDetail(new CoinDetail("ATOM", "ATOM", 6, "0")).get());
        // the send's confirm: close lets the user send again; confirm sends (with no fee loaded, it says it failed)
        send.setSendEnabled(false);
        send.showSendConfirm(0);
        ShadowLooper.idleMainLooper();
        tap(shown(((DialogFragment) send.getSupportFragmentManager().findFragmentByTag("")).getDialog().findViewById(R.id.iv_close)));
        assertNull(send.getSupportFragmentManager().findFragmentByTag(""));
        assertTrue(send.nextButton.isEnabled());
        send.showSendConfirm(0);
        ShadowLooper.idleMainLooper();
        tap(shown(((DialogFragment) send.getSupportFragmentManager().findFragmentByTag("")).getDialog().findViewById(R.id.btn_confirm)));
        // the screen's own loads may toast their errors after it, so the send's toast is looked for among those shown
        LocalServer.waitUntil(() -> ShadowToast.showedToast(send.getString(R.string.tx_send_failure)));

        // the Tron resource choice (no screen shows it yet; shown as a dialog fragment is): energy, bandwidth, and cancel
        // choosing nothing
        List<Common$ResourceCode> chosen = new ArrayList<>();
        for (int id : new int[]{R.id.tv_energy, R.id.tv_bandwidth, R.id.tv_cancel}) {
            DialogFragment choice = TrxDelegateDialog.newBuilder().build().setListener(chosen::add);
            choice.show(send.getSupportFragmentManager(), "resource");
            ShadowLooper.idleMainLooper();
            tap(shown(choice.getDialog().findViewById(id)));
            assertNull(send.getSupportFragmentManager().findFragmentByTag("resource"));
        }
        assertEquals(List.of(Common$ResourceCode.ENERGY, Common$ResourceCode.BANDWIDTH), chosen);
    }

    @Test
    public void anAtomSendWithinTheLoadedBalanceReachesItsConfirm() throws Exception {
        server.answer("COSMOS-ATOM/cosmos/balances", "{\"balances\":[{\"denom\":\"uatom\",\"amount\":\"5000000\"}]}");
        SendSingleTxActivity send = LocalServer.open(SendSingleTxActivity_.intent(RuntimeEnvironment.getApplication())
                .coinDetail(new CoinDetail(Coin.ATOM.getCode(), "ATOM", 6, "0")).get());
        LocalServer.waitUntil(() -> send.minStake.signum() > 0);
        send.showSendConfirm(5000);
        ShadowLooper.idleMainLooper();
        // the 5 ATOM loaded cover the fee, so the confirm opens
        assertTrue(send.getSupportFragmentManager().findFragmentByTag("") instanceof DialogFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMyVipAdsRowShowsEditAndChatAndRunsThem() throws Exception {
        server.answer("vip/otc/ads/mine", "[{\"id\":\"7\",\"type\":\"Sell\",\"trade_type\":\"Buy\",\"prices\":[],"
                + "\"online\":false,\"total_amount\":\"2\",\"dealt_amount\":\"1\",\"sub_items\":[]}]")
                .answer("chat/ad/7", "{\"chat_id\":5}");
        Activity mine = LocalServer.open(MyVipAdsActivity_.intent(RuntimeEnvironment.getApplication()).get());
        RecyclerView list = mine.findViewById(R.id.rv);
        LocalServer.waitUntil(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        tap(shown(row.findViewById(R.id.chatButtonClick)));
        assertEquals(ChatActivity_.class.getName(), LocalServer.nextStarted(mine).getComponent().getClassName());
        tap(shown(row.findViewById(R.id.editAdBtnClick)));
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(VipAdvertCreateActivity_.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(4097, edit.requestCode);
    }
}
