package com.melrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melrofen.activity.SendTxActivity_;
import com.melrofen.activity.SendTxCustomSendAddressActivity_;
import com.melrofen.activity.collectibles.CollectiblesTransferActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.fragment.home.HomePageFragment;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.collectibles.OpenSeaAsset;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.ApiClient2;
import com.walletconnect.BackupMnemonicAgainActivity;
import com.walletconnect.CoinSystemActivity;
import com.walletconnect.CollectiblesTransferActivity;
import com.walletconnect.SendSingleTxActivity;
import com.walletconnect.WalletCreator;
import com.walletconnect.PinStore;
import com.melrofen.pin.PinCodeActivity;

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
import org.robolectric.shadows.ShadowToast;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Sequence;
import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.util.concurrent.TimeUnit;

/**
 * Sending coins from the home page of a wallet created at the start: an ETH send of 0.5 out of a
 * balance of 2, and an amount over the balance refused; a scanned address unlocked and cleared, a scanned value that is
 * no number refused; the BTC send screen's buttons and a collectible's transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class SendFlowTest {
    private static final String PIN = "135790";
    private static final String TO = "0x1111111111111111111111111111111111111111";
    private LocalServer server;
    private String ethAddress;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer()
                .answer("auth/login/nonce", "{\"nonce\":\"n1\"}")
                .answer("auth/register", "{\"user_id\":100001,\"token\":\"t1\",\"receiving_index\":0,\"address\":\"\"}")
                .answer("coin/mine/list", "[]")
                .answer("system/config/login_check", "{}")
                .answer("user/coin/balance", "[{\"coin_code\":\"ETH\",\"balance_str\":\"2000000000000000000\"}]")
                .answer("ETH/user/multiple/balance", "{\"balance\":\"2000000000000000000\",\"decimal\":18}")
                .answer("ETH/price", "{\"price\":2000}")
                .answer("ETH/tx/miner_fee/coin", "{\"gas_price_infos\":{\"fastest\":{\"gas_price\":30},\"fast\":{\"gas_price\":20},"
                        + "\"general\":{\"gas_price\":10},\"slow\":{\"gas_price\":5}},\"gas_limit\":21000,\"gas\":21000,\"gas_price\":20000000000,\"max_gas_price\":100,\"min_gas_price\":1,\"min_value\":\"1\"}");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Picks the seed words in their order on the write-again screen. */
    static void writeWordsAgain(BackupMnemonicAgainActivity again) {
        for (String word : again.originalWords) {
            again.wordRecyclerView.measure(0, 0);
            again.wordRecyclerView.layout(0, 0, 1080, 1920);
            // the grid ignores a word's cell whose place matches the word's first pick: a word the phrase holds
            // twice is tapped at its other place then
            int position = again.shuffledWords.indexOf(word);
            if (again.selectedWords.indexOf(word) == position) {
                position = again.shuffledWords.lastIndexOf(word);
            }
            again.wordRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        again.findViewById(R.id.btn_ok).performClick();
    }

    /**
     * Creates a wallet as a new user does (writing the words again, or skipping that), with ETH in use, and
     * returns the send screen its home page opens.
     */
    private Activity openEthSend(boolean writeWords) throws Exception {
        Activity guide = Start.launch();
        // the PIN the user set
        PinStore.save(PIN);
        ((android.widget.CheckBox) guide.findViewById(R.id.cb_user_agreement)).setChecked(true);
        guide.findViewById(R.id.ll_signup).performClick();
        Intent remindIntent = LocalServer.nextStarted(guide);
        Activity remind = LocalServer.open(remindIntent);
        remind.findViewById(R.id.btn_ok).performClick();
        Shadows.shadowOf(guide).receiveResult(remindIntent, Shadows.shadowOf(remind).getResultCode(), null);
        Activity backup = LocalServer.open(LocalServer.nextStarted(guide));
        if (writeWords) {
            backup.findViewById(R.id.btn_backup).performClick();
            Intent againIntent = LocalServer.nextStarted(backup);
            writeWordsAgain(LocalServer.open(againIntent));
            Shadows.shadowOf(backup).receiveResult(againIntent, Activity.RESULT_OK, null);
        } else {
            backup.findViewById(R.id.btn_skip).performClick();
            shownDialog(backup, "").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Activity coins = LocalServer.open(LocalServer.nextStarted(backup));
        coins.findViewById(R.id.btn_ok).performClick();
        CoinSystemActivity coinSystem = LocalServer.open(LocalServer.nextStarted(coins));
        // the server holds the account's ETH address; the user picks ETH from the coin list
        ethAddress = HDSeed.getInstance().getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0).toAddress();
        server.answer("ETH/user", "{\"user_id\":100001,\"address\":\"" + ethAddress + "\"}");
        coinSystem.onCoinSelected(ApiClient2.gson.fromJson(
                "{\"coin_code\":\"ETH\",\"coin_key\":\"ETH\",\"symbol\":\"ETH\",\"decimal\":18}", CoinDetail.class));
        LocalServer.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return Shadows.shadowOf(coinSystem).peekNextStartedActivity() != null;
        });
        FragmentActivity main = LocalServer.open(Shadows.shadowOf(coinSystem).getNextStartedActivity());
        HomePageFragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomePageFragment) {
                home = (HomePageFragment) fragment;
            }
        }
        home.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        home.rv.layout(0, 0, 1080, 1920);
        home.adapter.getAssetView().findViewById(R.id.onSendClick).performClick();
        Activity send = LocalServer.open(LocalServer.nextStarted(main));
        TextView available = send.findViewById(R.id.balanceLabel2);
        // the screen loads the balance and the miner fee side by side: the user sends once it has both
        LocalServer.waitUntil(() -> available.getText().toString().endsWith(": 2 ETH") && ((SendSingleTxActivity) send).minerFee != null);
        return send;
    }

    /** The dialog a screen shows with a message that starts with {@code start}, waiting for it. */
    private static AlertDialog shownDialog(Activity screen, String start) throws Exception {
        AlertDialog[] shown = new AlertDialog[1];
        LocalServer.waitUntil(() -> {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
                if (dialog instanceof AlertDialog && ((TextView) dialog.findViewById(android.R.id.message)).getText()
                        .toString().startsWith(start)) {
                    shown[0] = (AlertDialog) dialog;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private static void enter(Activity send, String to, String amount) {
        ((TextView) send.findViewById(R.id.et_address)).setText(to);
        ((CurrencyAmountView) send.findViewById(R.id.cav_btc)).textView.setText(amount);
        send.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void ethSendOfHalfAnEtherIsConfirmedSignedAndShown() throws Exception {
        Activity send = openEthSend(true);
        BigInteger value = new BigInteger("500000000000000000");
        RawTransaction unsigned = RawTransaction.createEtherTransaction(BigInteger.ZERO, BigInteger.valueOf(20000000000L),
                BigInteger.valueOf(21000), TO, value);
        server.answer("ETH/tx/unsigned", "{\"unsigned_tx_id\":7,\"fee\":420000000000000,\"value_str\":\"" + value
                + "\",\"unsigned_tx\":{\"raw_unsigned_tx\":\"" + Numeric.toHexStringNoPrefix(TransactionEncoder.encode(unsigned, 1L))
                + "\",\"signing_addresses\":[{\"path\":0,\"index\":0,\"address\":\"" + ethAddress + "\"}]}}");
        enter(send, TO, "0.5");
        LocalServer.Request asked = server.await("ETH/tx/unsigned");
        assertTrue(asked.query, asked.query.toLowerCase().contains("from=" + ethAddress.toLowerCase()));
        AlertDialog confirm = shownDialog(send, "0.5 ETH\n");
        String shown = ((TextView) confirm.findViewById(android.R.id.message)).getText().toString();
        assertTrue(shown, shown.startsWith("0.5 ETH\n"));
        assertTrue(shown, shown.contains(ethAddress + " \u2192 " + TO));
        assertTrue(shown, shown.contains(": 0.00042 ETH"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent pinIntent = LocalServer.nextStarted(send);
        PinCodeActivity pin = LocalServer.open(pinIntent);
        pin.onPinEntered(PIN);
        server.answer("POST ETH/tx/send", "{\"tx_hash\":\"ab12\"}");
        Shadows.shadowOf(send).receiveResult(pinIntent, Shadows.shadowOf(pin).getResultCode(), null);
        // the signature the app posts is the wallet key's, over the transaction it was given
        String signed = server.await("ETH/tx/send").body.replaceFirst(".*signed_tx=([0-9a-f]+).*", "$1");
        ASN1Sequence der = ASN1Sequence.getInstance(Numeric.hexStringToByteArray(signed));
        ECDSASignature signature = new ECDSASignature(ASN1Integer.getInstance(der.getObjectAt(0)).getValue(),
                ASN1Integer.getInstance(der.getObjectAt(1)).getValue());
        byte[] hash = Hash.sha3(TransactionEncoder.encode(unsigned, 1L));
        boolean byWallet = false;
        for (int recId = 0; recId < 2; recId++) {
            BigInteger key = Sign.recoverFromSignature(recId, signature, hash);
            byWallet |= key != null && ("0x" + Keys.getAddress(key)).equalsIgnoreCase(ethAddress);
        }
        assertTrue(byWallet);
        Activity shownSuccess = LocalServer.open(LocalServer.nextStarted(send));
        assertEquals("0.5", ((TextView) shownSuccess.findViewById(R.id.tv_send_amount)).getText().toString());
    }

    @Test
    public void amountOverTheBalanceIsRefused() throws Exception {
        Activity send = openEthSend(true);
        assertEquals("Available balance: 2 ETH", ((TextView) send.findViewById(R.id.balanceLabel2)).getText().toString());
        enter(send, TO, "3");
        String refused = send.getString(R.string.tx_send_insufficient_balance);
        assertEquals(refused, ((TextView) shownDialog(send, refused).findViewById(android.R.id.message)).getText().toString());
        assertNull(server.last("ETH/tx/unsigned"));
    }

    @Test
    public void sendGoesOnAfterTheWordsAreWrittenAgain() throws Exception {
        Activity send = openEthSend(false);
        enter(send, TO, "0.5");
        Intent againIntent = LocalServer.nextStarted(send);
        assertNull(server.last("ETH/tx/unsigned"));
        writeWordsAgain(LocalServer.open(againIntent));
        Shadows.shadowOf(send).receiveResult(againIntent, Activity.RESULT_OK, null);
        assertTrue(server.await("ETH/tx/unsigned").query.contains("amount=500000000000000000"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void ethSendScannedAddressIsUnlockedByEditAddressAndCleared() throws Exception {
        Activity send = openEthSend(true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        TextView address = send.findViewById(R.id.et_address);
        TextView amount = ((CurrencyAmountView) send.findViewById(R.id.cav_btc)).textView;
        // an EIP-681 code's value (in wei) fills 0.5 ETH, a code's amount fills it as given
        scan(send, "ethereum:" + TO + "?value=500000000000000000");
        assertEquals(TO, address.getText().toString());
        assertEquals("0.5", amount.getText().toString());
        assertFalse(address.isEnabled());
        scan(send, "ethereum:" + TO + "?amount=0.25");
        assertEquals(TO, address.getText().toString());
        assertEquals("0.25", amount.getText().toString());
        // a code whose value is no number ends in the parser's message, the fields as they were
        scan(send, "ethereum:0x2222222222222222222222222222222222222222?value=abc");
        assertEquals(send.getString(R.string.tx_send_address_incorrect), ShadowToast.getTextOfLatestToast());
        assertEquals(TO, address.getText().toString());
        assertEquals("0.25", amount.getText().toString());
        assertFalse(send.isFinishing());
        send.findViewById(R.id.v_address_edit).performClick();
        shownDialog(send, send.getString(R.string.send_tx_edit_address_remind))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(address.isEnabled());
        send.findViewById(R.id.iv_address_clear).performClick();
        assertEquals("", address.getText().toString());
    }

    /** The send screen's scan button, tapped with a finger, and the code the scanner reads handed back. */
    private static void scan(Activity send, String code) throws Exception {
        OrderDetailsTest.layOut(send);
        OrderDetailsTest.tap(OrderDetailsTest.shown(send.findViewById(R.id.ibtn_scan)));
        Shadows.shadowOf(send).receiveResult(LocalServer.nextStarted(send), Activity.RESULT_OK,
                new Intent().putExtra("result", code));
    }

    @Test
    public void btcSendPicksItsSendingAddressesOnlyFromThatRow() throws Exception {
        // the BTC send screen as the home page opens it for a scanned payment, with a balance of 1 BTC, in a wallet
        // whose words need no writing again
        WalletCreator.instance = null;
        Activity send = LocalServer.open(SendTxActivity_.intent(RuntimeEnvironment.getApplication()).mCoin(Coin.BTC)
                .balance(100000000L).get());
        ((TextView) send.findViewById(R.id.et_address)).setText("1BoatSLRHtKNngkdXEeobR76b53LETtpyT");
        ((CurrencyAmountView) send.findViewById(R.id.cav_btc)).textView.setText("0.1");
        send.findViewById(R.id.tv_custom_send_address).performClick();
        Intent choose = Shadows.shadowOf(send).getNextStartedActivity();
        assertEquals(SendTxCustomSendAddressActivity_.class.getName(), choose.getComponent().getClassName());
        assertEquals(BigInteger.valueOf(10000000), choose.getSerializableExtra("sendAmount"));
        // the send button sends at once: the recipient's risk check, no address list
        send.findViewById(R.id.btn_send).performClick();
        server.await("tx/send/address/risk");
        assertNull(Shadows.shadowOf(send).getNextStartedActivity());
    }

    @Test
    public void collectibleTransferFillsAllAndExplainsTheFee() throws Exception {
        OpenSeaAsset asset = ApiClient2.gson.fromJson("{\"name\":\"Kitty\",\"amount\":\"5\"}", OpenSeaAsset.class);
        CollectiblesTransferActivity transfer = LocalServer.open(CollectiblesTransferActivity_
                .newIntentBuilder(RuntimeEnvironment.getApplication()).asset(asset).get());
        transfer.findViewById(R.id.tv_all).performClick();
        assertEquals("5", transfer.amountInput.getText().toString());
        transfer.findViewById(R.id.iv_miners_fee_question).performClick();
        assertEquals(transfer.getString(R.string.tx_miner_fee_info), ((TextView) shownDialog(transfer,
                transfer.getString(R.string.tx_miner_fee_info)).findViewById(android.R.id.message)).getText().toString());
    }
}
