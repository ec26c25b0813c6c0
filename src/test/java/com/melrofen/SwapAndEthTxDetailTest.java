package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.melrofen.activity.marketplace.SwapActivity_;
import com.melrofen.activity.tx.TxChildDetailActivity_;
import com.melrofen.activity.tx.TxEthDetailActivity_;
import com.melrofen.ethereum.Transaction;
import com.melrofen.fragment.marketplace.CoinSwapFragment;
import com.melrofen.fragment.marketplace.CoinSwapFragment$SwapTxListener$SwapTxConfirmListener$SwapSendRunnable;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.pin.PinCodeActivity;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinUtils;
import com.walletconnect.ETHTxDetailActivity;
import com.walletconnect.SwapConfirmDialog;
import com.walletconnect.SwapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.math.BigInteger;

/** The swap's confirm dialog and the ETH transaction detail at a phone's size: their buttons show and do their jobs. */
@RunWith(RobolectricTestRunner.class)
public class SwapAndEthTxDetailTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSwapScreensConfirmDialogHandsTheSwapOnToThePinAndBackCancelsIt() throws Exception {
        LocalServer server = new LocalServer();
        try {
            String eth = "{\"chain_id\":1,\"symbol\":\"ETH\",\"name\":\"Ethereum\",\"decimals\":18,\"native_value\":true,"
                    + "\"enabled\":true}";
            String usdt = "{\"chain_id\":1,\"symbol\":\"USDT\",\"name\":\"Tether USD\",\"decimals\":6,\"enabled\":true,"
                    + "\"address\":\"0x" + "55".repeat(20) + "\"}";
            server.answer("swap/chains", "[{\"chain_id\":1,\"from_coin\":" + eth + ",\"to_coin\":" + usdt + "}]");
            // the ETH node the balance check asks: 10 ETH for any address
            server.answer("ETH/chain/nodes", "{\"normal\":[\"" + ApiClient2.domain + "/rpc\"]}");
            server.answer("/rpc", "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":\"0x8ac7230489e80000\"}");
            SwapActivity swap = open(SwapActivity_.newSwapIntentBuilderFromContext(RuntimeEnvironment.getApplication()).get());
            CoinSwapFragment fragment = swap.swapFragment;
            waitUntil(() -> fragment.chain != null);
            // the pay address, as refreshWalletState sets it from the wallet
            fragment.payAddress = "0x" + "33".repeat(20);
            // 1 ETH typed: the screen asks its quote and takes it
            server.answer("swap/rate", "{\"valid\":true,\"amount_in\":\"1\",\"amount_out\":\"2000\",\"is_input_changed\":true,"
                    + "\"from_tax\":{\"rate\":0},\"to_tax\":{\"rate\":0}}");
            fragment.inputAmountEdit.setText("1");
            waitUntil(() -> fragment.rateResult != null);
            // the router call of that quote, unsigned, as SwapTxSender builds it and the screen previews it
            byte[] data = CoinUtils.hexToBytes("7ff36ab5" + "00".repeat(32));
            Transaction unsigned = new Transaction(new byte[]{5}, BigInteger.valueOf(20000000000L).toByteArray(),
                    BigInteger.valueOf(180000).toByteArray(), BigInteger.TEN.pow(18).toByteArray(),
                    CoinUtils.hexToBytes("44".repeat(20)), data, 1);
            CoinTxMinerFee fee = new CoinTxMinerFee(180000, new BigDecimal("1000000000"), new BigDecimal("100000000000"),
                    new BigDecimal("20000000000"));
            fragment.openPreviewDialog(CoinUtils.toHexString(unsigned.getEncoded()), false, fee);
            ShadowLooper.idleMainLooper();
            SwapConfirmDialog dialog = fragment.detailDialog;
            View root = OrderDetailsTest.layOut(dialog.getDialog().getWindow().getDecorView());
            for (int id : new int[]{R.id.confirmButton, R.id.backButton}) {
                assertEquals(1, count(root, id));
                OrderDetailsTest.shown(root.findViewById(id));
            }
            OrderDetailsTest.tap(root.findViewById(R.id.confirmButton));
            assertFalse(dialog.isAdded());
            // the balance covers fee and value: the swap goes on to the PIN, then to the broadcast of the previewed call
            Intent pin = nextStarted(swap);
            assertEquals(PinCodeActivity.class.getName(), pin.getComponent().getClassName());
            assertNotNull(server.last("/rpc"));
            Transaction handed = ((CoinSwapFragment$SwapTxListener$SwapTxConfirmListener$SwapSendRunnable)
                    fragment.getActivityResultHandler().pendingAction).parent.transaction;
            assertEquals("44".repeat(20), CoinUtils.toHexString(handed.getReceiveAddress()));
            assertEquals(CoinUtils.toHexString(data), CoinUtils.toHexString(handed.getData()));
            assertEquals(BigInteger.TEN.pow(18), new BigInteger(1, handed.getValue()));

            fragment.openPreviewDialog(CoinUtils.toHexString(unsigned.getEncoded()), false, fee);
            ShadowLooper.idleMainLooper();
            dialog = fragment.detailDialog;
            root = OrderDetailsTest.layOut(dialog.getDialog().getWindow().getDecorView());
            OrderDetailsTest.tap(OrderDetailsTest.shown(root.findViewById(R.id.backButton)));
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isAdded());
            assertNull(Shadows.shadowOf(swap).getNextStartedActivity());
        } finally {
            server.stop();
        }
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
