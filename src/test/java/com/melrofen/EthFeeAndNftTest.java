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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melrofen.activity.ETHSendTxActivity;
import com.melrofen.activity.ETHSendTxActivity_;
import com.melrofen.activity.send.EthereumMinerFeeActivity;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.activity.collectibles.CollectiblesDetailActivity_;
import com.melrofen.model.collectibles.OpenSeaAsset;
import com.melrofen.model.customrpc.RPC;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CollectiblesDetailActivity;
import com.walletconnect.CollectiblesTransferActivity;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.HomePageFragmentViews;
import com.walletconnect.MainActivity;
import com.walletconnect.MultSendMinerFeeActivity;
import com.walletconnect.RpcManager;
import com.walletconnect.SendSingleTxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ETH send's fee: from the start's stand-ins, a finger's tap on the send screen's fee row opens the fee screen,
 * whose custom gas price and limit are what the server builds the send with; the ETH send form's custom gas fields show
 * only once their box is ticked. A collectible sent from its detail on a custom network reaches the network's node (the
 * test's own JSON-RPC server) signed, at the node's gas price; an address pasted into its transfer with a space inside
 * is taken without it. The batch send's gas settings, opened with a finger on the collectible transfer's fee row, show
 * the gas fields only with Advanced on, and the price typed there is the transfer's fee.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EthFeeAndNftTest {
    private static final String TO = "0x52908400098527886E0F7030069857D2E4169EE7";
    private static final String CONTRACT = "0x06012c8cf97bead5deae237070f9587f8e7a266d";
    private LocalServer server;
    private HDSeed seed;

    @Before
    public void animationsOff() {
        // the screens' fee countdowns animate each second; off, as on a test device
        android.animation.ValueAnimator.setDurationScale(0);
    }

    /** A new wallet against the test's own server. */
    private void newWallet() throws Exception {
        server = SharedPartsTest.startWithNewWallet();
        seed = HDSeed.getInstance();
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        LocalServer.settle();
        RpcManager.getInstance().reset();
    }

    /** A collectible's transfer on the node's network, opened from the collectible's detail with a finger. */
    private CollectiblesTransferActivity collectibleTransfer(HttpServer node) throws Exception {
        newWallet();
        server.answer("system/config/gas_limit_buffer", "{\"value\":\"0\"}");
        new AppPreferences_(RuntimeEnvironment.getApplication()).edit().currentCoin().put("ETH").currentCoinCode().put("ETH").apply();
        RpcManager.getInstance().select(new RPC("Local Net", "http://127.0.0.1:" + node.getAddress().getPort(), 1337, "TST", null), true);
        OpenSeaAsset asset = ApiClient2.gson.fromJson("{\"contract_address\":\"" + CONTRACT + "\",\"token_id\":\"7\",\"erc721\":true,\"name\":\"Kitty\"}", OpenSeaAsset.class);
        CollectiblesDetailActivity detail = open(CollectiblesDetailActivity_.newIntentBuilder(RuntimeEnvironment.getApplication()).withAsset(asset).get());
        layOut(detail);
        tap(shown(detail.findViewById(R.id.btn_confirm)));
        CollectiblesTransferActivity transfer = open(nextStarted(detail));
        waitUntil(() -> transfer.minerFee != null);
        return transfer;
    }

    @Test
    public void aCustomGasPriceAndLimitPickedOnTheEthSendsFeeScreenAreWhatTheServerBuildsTheSendWith() throws Exception {
        // a wallet with ETH in use and 2 ETH, from the start's stand-ins
        new StartFlowTest().pointAppAtStandIns();
        MainActivity home = StartFlowTest.switchToEth();
        Start.server.putBalance(Coin.ETH.getCode(), HDSeed.getInstance().getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0).toAddress(),
                new BigInteger("2000000000000000000"));
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        waitUntil(() -> !homePage.isRefreshing());
        LocalServer.settle();
        layOut(home);
        tap(homePage.adapter.getAssetView().findViewById(R.id.onSendClick));
        SendSingleTxActivity send = open(nextStarted(home));
        waitUntil(() -> send.minerFee != null);
        layOut(send);
        assertReachable(send, send.feeToggleLayout);
        tap(send.feeToggleLayout);
        Intent feeIntent = nextStarted(send);
        EthereumMinerFeeActivity fees = open(feeIntent);
        layOut(fees);
        tap(fees.findViewById(R.id.v_custom));
        tap(shown(OrderDetailsTest.confirmDialog(fees).getButton(DialogInterface.BUTTON_POSITIVE)));
        layOut(fees);
        assertReachable(fees, fees.gasPriceInput);
        assertReachable(fees, fees.gasLimitInput);
        fees.gasPriceInput.setText("35");
        fees.gasLimitInput.setText("30000");
        tap(shown(fees.findViewById(R.id.btn_confirm)));
        Shadows.shadowOf(send).receiveResult(feeIntent, Shadows.shadowOf(fees).getResultCode(), Shadows.shadowOf(fees).getResultIntent());

        ((EditText) send.findViewById(R.id.et_address)).setText(TO);
        send.amountView.setValue("0.01", true);
        layOut(send);
        tap(shown(send.findViewById(R.id.btn_send)));
        // the stand-in built it with both: 30000 gas at 35 Gwei
        AlertDialog confirm = (AlertDialog) StartStandInsTest.shown(send, ConfirmDialog.class).getDialog();
        String shown = ((TextView) confirm.findViewById(android.R.id.message)).getText().toString();
        assertTrue(shown, shown.contains("0.00105 ETH"));
    }

    @Test
    public void aCustomGasLimitTypedWithADecimalPartIsTakenAsTheFeePreviewShowsIt() throws Exception {
        newWallet();
        com.melrofen.model.CoinTxMinerFee minerFee = ApiClient2.gson.fromJson("{\"gas_limit\":21000,\"gas_price_infos\":{\"fastest\":"
                + "{\"gas_price\":4},\"fast\":{\"gas_price\":3},\"general\":{\"gas_price\":2},\"slow\":{\"gas_price\":1}}}", com.melrofen.model.CoinTxMinerFee.class);
        // as the send screen opens it
        EthereumMinerFeeActivity fees = open(com.melrofen.activity.send.EthereumMinerFeeActivity_.intent(RuntimeEnvironment.getApplication())
                .setCoinCode("ETH").setTxMinerFee(minerFee).setFeeType(EthereumMinerFeeActivity.FeeType.fast).get());
        layOut(fees);
        tap(fees.findViewById(R.id.v_custom));
        tap(shown(OrderDetailsTest.confirmDialog(fees).getButton(DialogInterface.BUTTON_POSITIVE)));
        layOut(fees);
        fees.gasPriceInput.setText("35");
        fees.gasLimitInput.setText("30000.5");
        tap(shown(fees.findViewById(R.id.btn_confirm)));
        assertEquals("30000", Shadows.shadowOf(fees).getResultIntent().getStringExtra("gas"));
    }

    @Test
    public void theFeeScreenOpenedOnCustomWithoutAnEstimateCloses() throws Exception {
        EthereumMinerFeeActivity fees = open(com.melrofen.activity.send.EthereumMinerFeeActivity_.intent(RuntimeEnvironment.getApplication())
                .setCoinCode("ETH").setFeeType(EthereumMinerFeeActivity.FeeType.custom).get());
        assertTrue(fees.isFinishing());
    }

    @Test
    public void theEthSendFormsCustomGasFieldsShowOnlyOnceItsBoxIsTicked() throws Exception {
        newWallet();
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
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer node = CustomNetworkTest.node(sent, 65000);
        CollectiblesTransferActivity transfer = collectibleTransfer(node);
        transfer.addressInput.setText(TO);
        layOut(transfer);
        tap(shown(transfer.sendButton));
        tap(shown(OrderDetailsTest.confirmDialog(transfer).getButton(DialogInterface.BUTTON_POSITIVE)));
        OrderDetailsTest.enterPin(transfer);
        waitUntil(() -> !sent.isEmpty());
        node.stop(0);
        SignedRawTransaction transaction = (SignedRawTransaction) TransactionDecoder.decode(sent.get(0));
        assertTrue(transaction.getFrom().equalsIgnoreCase(seed.getAccount(Coin.ETH).getAddressKey(HDSeed.Path.External, 0).toAddress()));
        assertEquals(CONTRACT, transaction.getTo());
        assertEquals(BigInteger.valueOf(20000000000L), transaction.getGasPrice());
        assertEquals(Long.valueOf(1337), transaction.getChainId());
        // 65000 gas at 20 Gwei
        assertEquals("0.0013 TST", transfer.feeView.getText().toString());
    }

    @Test
    public void aCollectibleTransfersAddressPastedWithASpaceInsideIsTakenWithoutIt() throws Exception {
        HttpServer node = CustomNetworkTest.node(new CopyOnWriteArrayList<>(), 65000);
        CollectiblesTransferActivity transfer = collectibleTransfer(node);
        transfer.addressInput.setText(TO.substring(0, 20) + " " + TO.substring(20));
        node.stop(0);
        assertEquals(TO, transfer.addressInput.getText().toString());
        assertTrue(transfer.sendButton.isEnabled());
    }

    @Test
    public void theGasSettingsShowTheGasFieldsOnlyWithAdvancedOnAndAnswerThePriceTyped() throws Exception {
        // opened with a finger on the collectible transfer's fee row: its node's quote, 65000 gas at 20 Gwei
        HttpServer node = CustomNetworkTest.node(new CopyOnWriteArrayList<>(), 65000);
        CollectiblesTransferActivity transfer = collectibleTransfer(node);
        layOut(transfer);
        tap(shown(transfer.findViewById(R.id.v_miners_fee)));
        Intent feeIntent = nextStarted(transfer);
        MultSendMinerFeeActivity fees = open(feeIntent);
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
        Shadows.shadowOf(transfer).receiveResult(feeIntent, Shadows.shadowOf(fees).getResultCode(), Shadows.shadowOf(fees).getResultIntent());
        ShadowLooper.idleMainLooper();
        node.stop(0);
        // the transfer's 70000 gas (a contract call's before its estimate) at 35 Gwei
        assertEquals("0.00245 TST", transfer.feeView.getText().toString());
    }
}
