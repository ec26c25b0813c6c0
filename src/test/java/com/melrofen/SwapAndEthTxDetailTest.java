package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melrofen.activity.tx.TxChildDetailActivity_;
import com.melrofen.activity.tx.TxEthDetailActivity_;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.swap.Coin;
import com.melrofen.model.swap.SwapRateResult;
import com.walletconnect.CoinUtils;
import com.walletconnect.ETHTxDetailActivity;
import com.walletconnect.SwapConfirmDialog;
import com.walletconnect.SwapConfirmDialog_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.math.BigInteger;

/** The swap's confirm dialog and the ETH transaction detail at a phone's size: their buttons show and do their jobs. */
@RunWith(RobolectricTestRunner.class)
public class SwapAndEthTxDetailTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSwapConfirmDialogsConfirmHandsOnTheSwapAndBackCancelsIt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the router call of a 1 ETH to 2000 USDT quote, unsigned, as SwapTxSender builds it
        byte[] data = CoinUtils.hexToBytes("7ff36ab5" + "00".repeat(32));
        Transaction unsigned = new Transaction(new byte[]{5}, BigInteger.valueOf(20000000000L).toByteArray(),
                BigInteger.valueOf(180000).toByteArray(), BigInteger.TEN.pow(18).toByteArray(),
                CoinUtils.hexToBytes("44".repeat(20)), data, 1);
        Transaction[] sent = {null};
        boolean[] cancelled = {false};
        SwapConfirmDialog.SwapConfirmListener listener = new SwapConfirmDialog.SwapConfirmListener() {
            @Override
            public void onReject() {
            }

            @Override
            public void onSuccess(Transaction transaction) {
                sent[0] = transaction;
            }

            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };

        SwapConfirmDialog dialog = openPreview(host, CoinUtils.toHexString(unsigned.getEncoded()), listener);
        View root = OrderDetailsTest.layOut(dialog.getDialog().getWindow().getDecorView());
        for (int id : new int[]{R.id.confirmButton, R.id.backButton}) {
            assertEquals(1, count(root, id));
            OrderDetailsTest.shown(root.findViewById(id));
        }
        OrderDetailsTest.tap(root.findViewById(R.id.confirmButton));
        assertFalse(dialog.isAdded());
        assertFalse(cancelled[0]);
        assertEquals("0x" + "44".repeat(20), "0x" + CoinUtils.toHexString(sent[0].getReceiveAddress()));
        assertEquals(CoinUtils.toHexString(data), CoinUtils.toHexString(sent[0].getData()));
        assertEquals(BigInteger.TEN.pow(18), new BigInteger(1, sent[0].getValue()));
        assertEquals(BigInteger.valueOf(180000), new BigInteger(1, sent[0].getGasLimit()));
        assertEquals(BigInteger.valueOf(20000000000L), new BigInteger(1, sent[0].getGasPrice()));

        sent[0] = null;
        dialog = openPreview(host, CoinUtils.toHexString(unsigned.getEncoded()), listener);
        root = OrderDetailsTest.layOut(dialog.getDialog().getWindow().getDecorView());
        OrderDetailsTest.tap(OrderDetailsTest.shown(root.findViewById(R.id.backButton)));
        assertTrue(cancelled[0]);
        assertFalse(dialog.isAdded());
        assertNull(sent[0]);
    }

    /** The preview as CoinSwapFragment.openPreviewDialog builds and shows it for the quote. */
    private static SwapConfirmDialog openPreview(FragmentActivity host, String transactionStr,
            SwapConfirmDialog.SwapConfirmListener listener) {
        SwapRateResult quote = new SwapRateResult("1", "2000", true, "ETH", "ETH");
        SwapConfirmDialog_.Builder builder = SwapConfirmDialog_.builder();
        builder.setNonce(1);
        builder.setReadOnly(false);
        builder.setFromAddress("0x" + "33".repeat(20));
        builder.setToAddress("0x" + "33".repeat(20));
        builder.setRateResult(quote);
        builder.setPayCoin(new Coin("ETH", "Ethereum"));
        builder.setReceiveCoin(new Coin("USDT", "Tether USD"));
        builder.setMinerFee(new CoinTxMinerFee(180000, new BigDecimal("1000000000"), new BigDecimal("100000000000"),
                new BigDecimal("20000000000")));
        builder.setEncodedTransaction(transactionStr);
        builder.setExactReceive(true);
        builder.setRateCoinCode("1");
        builder.setFiatRate(2000);
        SwapConfirmDialog dialog = builder.build();
        dialog.listener = listener;
        dialog.show(host.getSupportFragmentManager(), "");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static int count(View view, int id) {
        int n = view.getId() == id && view.isShown() ? 1 : 0;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                n += count(((android.view.ViewGroup) view).getChildAt(i), id);
            }
        }
        return n;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anEthTokenTransfersDetailSwitchesItsInputDataAndOpensItsParentAndChildTransactions() throws Exception {
        LocalServer server = new LocalServer();
        try {
            String hash = "0x" + "ab".repeat(32);
            server.answer("eth-usdt/tx/detail/" + hash, "{\"tx_hash\":\"" + hash + "\",\"from_address\":\"0x" + "11".repeat(20)
                    + "\",\"to_address\":\"0x" + "22".repeat(20) + "\",\"amount\":1000000,\"decimal\":6,\"confirmations\":12,"
                    + "\"from_mine\":true,\"parent_tx\":true,\"input_hex\":\"0x68656c6c6f\",\"input_string\":\"hello\","
                    + "\"internal_txs\":[{\"from_address\":\"0x" + "11".repeat(20) + "\",\"to_address\":\"0x" + "33".repeat(20)
                    + "\",\"value\":5}]}");
            // as the detail opens another transaction's: its hash and its coin
            ETHTxDetailActivity detail = open(TxEthDetailActivity_.createIntentBuilder(RuntimeEnvironment.getApplication())
                    .txHash(hash).coinCode("ETH-USDT").get());
            ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
            waitUntil(() -> detail.tx != null && detail.inputDataRow.getVisibility() == View.VISIBLE);
            OrderDetailsTest.layOut(detail);

            OrderDetailsTest.assertShows(detail, detail.inputDataText, "0x68656c6c6f");
            OrderDetailsTest.assertReachable(detail, detail.stringButton);
            OrderDetailsTest.tap(detail.stringButton);
            assertEquals("hello", detail.inputDataText.getText().toString());
            OrderDetailsTest.assertReachable(detail, detail.hexButton);
            OrderDetailsTest.tap(detail.hexButton);
            assertEquals("0x68656c6c6f", detail.inputDataText.getText().toString());

            OrderDetailsTest.assertReachable(detail, detail.parentTxText);
            OrderDetailsTest.tap(OrderDetailsTest.shown(detail.parentTxText));
            Intent parent = nextStarted(detail);
            assertEquals(TxEthDetailActivity_.class.getName(), parent.getComponent().getClassName());
            assertEquals(hash, parent.getStringExtra("txHash"));
            assertEquals("ETH", parent.getStringExtra("coinCode"));

            OrderDetailsTest.layOut(detail);
            OrderDetailsTest.assertReachable(detail, detail.childTxButton);
            OrderDetailsTest.tap(OrderDetailsTest.shown(detail.childTxButton));
            assertEquals(TxChildDetailActivity_.class.getName(), nextStarted(detail).getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
