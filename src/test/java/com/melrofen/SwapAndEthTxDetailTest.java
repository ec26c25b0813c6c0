package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrofen.activity.marketplace.SwapActivity_;
import com.melrofen.activity.marketplace.SwapOrderListActivity_;
import com.melrofen.activity.tx.TxChildDetailActivity_;
import com.melrofen.activity.tx.TxEthDetailActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.ethereum.Transaction;
import com.melrofen.fragment.marketplace.CoinSwapFragment;
import com.melrofen.fragment.marketplace.CoinSwapFragment$SwapTxListener$SwapTxConfirmListener$SwapSendRunnable;
import com.melrofen.model.register.RegisterSeed;
import com.melrofen.pin.PinCodeActivity;
import com.sun.net.httpserver.HttpServer;
import com.walletconnect.AccountManager;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ChainInfoProvider;
import com.walletconnect.CoinUtils;
import com.walletconnect.ETHTxDetailActivity;
import com.walletconnect.SwapConfirmDialog;
import com.walletconnect.SwapActivity;
import com.walletconnect.SwapOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * The swap from its screen's button and the ETH transaction detail at a phone's size: their buttons show and do their
 * jobs (a token's amount cut on its line reads whole, in the token's decimals, in the expand button's bubble).
 */
@RunWith(RobolectricTestRunner.class)
public class SwapAndEthTxDetailTest {

    /** The swap orders pulled down and answered while the list still shows its rows: a scroll binds the rows it was told of. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSwapOrdersScrollWhileAPullToRefreshIsAnswered() throws Exception {
        StringBuilder orders = new StringBuilder();
        for (int id = 30; id > 0; id--) {
            orders.append(id == 30 ? "" : ",").append("{\"id\":").append(id).append(",\"status\":\"success\"}");
        }
        LocalServer server = new LocalServer().answer("swap/orders", "[" + orders + "]").answer("swap/orders?last_id=1", "[]");
        try {
            SwapOrderListActivity list = open(SwapOrderListActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get());
            waitUntil(() -> list.records.size() >= 30);
            LocalServer.settle();
            long asked = server.requests.stream().filter(r -> r.path.equals("swap/orders")).count();
            list.onRefresh();
            while (server.requests.stream().filter(r -> r.path.equals("swap/orders")).count() == asked) {
                Thread.sleep(20);
            }
            Thread.sleep(500);
            list.recyclerView.scrollBy(0, 2 * list.recyclerView.getHeight());
            LocalServer.settle();
            assertEquals(30, list.records.size());
            assertTrue(list.recyclerView.getChildAdapterPosition(list.recyclerView.getChildAt(0)) > 1);
        } finally {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSwapButtonPreviewsTheQuotesRouterCallForTheTypedAmountAndConfirmHandsItOnToThePin() throws Exception {
        LocalServer server = new LocalServer();
        HttpServer node = CustomNetworkTest.node(new ArrayList<>());
        try {
            // animations off, as on a test device: the quote's countdown bar and the refreshing button animate, and
            // animation frames move the clock on, so the quote would be asked again and again
            ValueAnimator.setDurationScale(0);
            // the wallet whose ETH address the screen pays from
            HDSeed.clearCache();
            AccountManager.instance = null;
            HDSeed seed = RegisterSeed.create(RegisterSeed.Type.Words12).getHdSeed();
            new AppPreferences_(RuntimeEnvironment.getApplication()).edit().hdSeed().put(seed.toString()).apply();
            String wallet = seed.getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0).toAddress();
            String eth = "{\"chain_id\":1,\"symbol\":\"ETH\",\"name\":\"Ethereum\",\"decimals\":18,\"native\":true,"
                    + "\"enabled\":true}";
            String usdt = "{\"chain_id\":1,\"symbol\":\"USDT\",\"name\":\"Tether USD\",\"decimals\":6,\"enabled\":true,"
                    + "\"address\":\"0x" + "55".repeat(20) + "\"}";
            server.answer("swap/chains", "[{\"chain_id\":1,\"refresh_seconds\":30,\"from_coin\":" + eth + ",\"to_coin\":" + usdt + "}]");
            // the ETH node: 2 ETH on the wallet's address, nonce 3, 20 Gwei, 21000 gas
            server.answer("ETH/chain/nodes", "{\"normal\":[\"http://127.0.0.1:" + node.getAddress().getPort() + "\"]}");
            // the user's membership, which a swap needs
            server.answer("membership/info", "{\"end_at\":\"2099-01-01 00:00:00\",\"create_at\":\"2024-01-01 00:00:00\"}");
            // the quote of the amount typed, with the router call that swaps it for the wallet
            String router = "44".repeat(20);
            String call = "7ff36ab5" + "00".repeat(32);
            server.answer("swap/rate", "{\"valid\":true,\"amount_in\":\"1\",\"amount_out\":\"2000\",\"is_input_changed\":true,"
                    + "\"from_tax\":{\"rate\":0},\"to_tax\":{\"rate\":0},\"router\":\"0x" + router + "\",\"tx_data\":\"0x" + call
                    + "\",\"tx_value\":\"1000000000000000000\"}");
            SwapActivity swap = open(SwapActivity_.newSwapIntentBuilderFromContext(RuntimeEnvironment.getApplication()).get());
            CoinSwapFragment fragment = swap.swapFragment;
            // the user types once the screen shows the wallet's balance
            waitUntil(() -> fragment.fromBalanceRaw.signum() > 0);
            fragment.inputAmountEdit.setText("1");
            waitUntil(() -> fragment.rateResult != null && fragment.submitButton.isEnabled());
            String quoted = server.last("swap/rate").query.toLowerCase();
            assertTrue(quoted, quoted.contains("amount=1&") && quoted.endsWith("address=" + wallet.toLowerCase()));

            // Back on the preview closes it, and the swap can be tapped again
            SwapConfirmDialog dialog = preview(swap, fragment);
            assertEquals("1 ETH", ((TextView) OrderDetailsTest.shown(dialog.payText)).getText().toString());
            View root = dialog.getDialog().getWindow().getDecorView();
            for (int id : new int[]{R.id.confirmButton, R.id.backButton}) {
                assertEquals(1, count(root, id));
                OrderDetailsTest.shown(root.findViewById(id));
            }
            OrderDetailsTest.tap(root.findViewById(R.id.backButton));
            assertFalse(dialog.isAdded());
            assertNull(Shadows.shadowOf(swap).getNextStartedActivity());
            waitUntil(() -> fragment.submitButton.isEnabled());

            dialog = preview(swap, fragment);
            OrderDetailsTest.tap(OrderDetailsTest.shown(dialog.getDialog().getWindow().getDecorView().findViewById(R.id.confirmButton)));
            assertFalse(dialog.isAdded());
            // the balance covers fee and value: the swap goes on to the PIN, then to the broadcast of the previewed call
            Intent pin = nextStarted(swap);
            assertEquals(PinCodeActivity.class.getName(), pin.getComponent().getClassName());
            Transaction handed = ((CoinSwapFragment$SwapTxListener$SwapTxConfirmListener$SwapSendRunnable)
                    fragment.getActivityResultHandler().pendingAction).parent.transaction;
            assertEquals(router, CoinUtils.toHexString(handed.getReceiveAddress()));
            assertEquals(call, CoinUtils.toHexString(handed.getData()));
            assertEquals(BigInteger.TEN.pow(18), new BigInteger(1, handed.getValue()));
        } finally {
            server.stop();
            node.stop(0);
            ValueAnimator.setDurationScale(1);
        }
    }

    /** A lone "." typed as the custom gas price turns Confirm off, and switching the custom fee off keeps the preview. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aLoneDecimalPointAsTheCustomGasPriceTurnsConfirmOff() throws Exception {
        onQuotedSwap(fragment -> {
            SwapConfirmDialog dialog = preview((SwapActivity) fragment.getActivity(), fragment);
            dialog.customFeeSwitch.setChecked(true);
            ShadowLooper.idleMainLooper();
            dialog.amountEdit.setText(".");
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.confirmButton.isEnabled());
            dialog.customFeeSwitch.setChecked(false);
            ShadowLooper.idleMainLooper();
            assertTrue(dialog.isAdded());
        });
    }

    /** The quote's call pays the paying address, so a swap to another receive address is turned down, not previewed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSwapToAnotherReceiveAddressThanTheQuotedOneIsTurnedDown() throws Exception {
        onQuotedSwap(fragment -> {
            fragment.onActivityResult(fragment.receiveAddressRequest, android.app.Activity.RESULT_OK,
                    new Intent().putExtra("address", "0x" + "66".repeat(20)));
            OrderDetailsTest.layOut(fragment.getActivity());
            OrderDetailsTest.tap(OrderDetailsTest.shown(fragment.submitButton));
            waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(fragment.getString(R.string.swap_error)));
            assertNull(fragment.detailDialog);
        });
    }

    private interface SwapCheck {
        void run(CoinSwapFragment fragment) throws Exception;
    }

    /**
     * Runs check on the swap screen of a new wallet with 2 ETH once it shows the quote of 1 ETH typed in. The app keeps
     * a chain's node for 30 minutes: it is forgotten before and after, so each swap test's screen asks for its own.
     */
    private static void onQuotedSwap(SwapCheck check) throws Exception {
        LocalServer server = new LocalServer();
        HttpServer node = CustomNetworkTest.node(new ArrayList<>());
        java.lang.reflect.Field nodes = ChainInfoProvider.class.getDeclaredField("instance");
        nodes.setAccessible(true);
        try {
            nodes.set(null, null);
            ValueAnimator.setDurationScale(0);
            HDSeed.clearCache();
            AccountManager.instance = null;
            HDSeed seed = RegisterSeed.create(RegisterSeed.Type.Words12).getHdSeed();
            new AppPreferences_(RuntimeEnvironment.getApplication()).edit().hdSeed().put(seed.toString()).apply();
            String eth = "{\"chain_id\":1,\"symbol\":\"ETH\",\"name\":\"Ethereum\",\"decimals\":18,\"native\":true,"
                    + "\"enabled\":true}";
            String usdt = "{\"chain_id\":1,\"symbol\":\"USDT\",\"name\":\"Tether USD\",\"decimals\":6,\"enabled\":true,"
                    + "\"address\":\"0x" + "55".repeat(20) + "\"}";
            server.answer("swap/chains", "[{\"chain_id\":1,\"refresh_seconds\":30,\"from_coin\":" + eth + ",\"to_coin\":" + usdt + "}]");
            server.answer("ETH/chain/nodes", "{\"normal\":[\"http://127.0.0.1:" + node.getAddress().getPort() + "\"]}");
            server.answer("membership/info", "{\"end_at\":\"2099-01-01 00:00:00\",\"create_at\":\"2024-01-01 00:00:00\"}");
            server.answer("swap/rate", "{\"valid\":true,\"amount_in\":\"1\",\"amount_out\":\"2000\",\"is_input_changed\":true,"
                    + "\"from_tax\":{\"rate\":0},\"to_tax\":{\"rate\":0},\"router\":\"0x" + "44".repeat(20)
                    + "\",\"tx_data\":\"0x7ff36ab5" + "00".repeat(32) + "\",\"tx_value\":\"1000000000000000000\"}");
            SwapActivity swap = open(SwapActivity_.newSwapIntentBuilderFromContext(RuntimeEnvironment.getApplication()).get());
            CoinSwapFragment fragment = swap.swapFragment;
            waitUntil(() -> fragment.fromBalanceRaw.signum() > 0);
            fragment.inputAmountEdit.setText("1");
            waitUntil(() -> fragment.rateResult != null && fragment.submitButton.isEnabled());
            check.run(fragment);
        } finally {
            server.stop();
            node.stop(0);
            ValueAnimator.setDurationScale(1);
            nodes.set(null, null);
        }
    }

    /** Taps the swap screen's own button with a finger at phone size; returns the preview it opens, laid out. */
    private static SwapConfirmDialog preview(SwapActivity swap, CoinSwapFragment fragment) throws Exception {
        OrderDetailsTest.layOut(swap);
        OrderDetailsTest.tap(OrderDetailsTest.shown(fragment.submitButton));
        waitUntil(() -> fragment.detailDialog != null && fragment.detailDialog.isAdded() && fragment.detailDialog.getDialog() != null);
        SwapConfirmDialog dialog = fragment.detailDialog;
        OrderDetailsTest.layOut(dialog.getDialog().getWindow().getDecorView());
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

    /** A token of 9 decimals whose amount is cut on its line: the expand button's bubble reads it whole. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTokensCutAmountReadsWholeInItsOwnDecimals() throws Exception {
        LocalServer server = new LocalServer();
        try {
            String hash = "0x" + "cd".repeat(32);
            server.answer("eth-ampl/tx/detail/" + hash, "{\"tx_hash\":\"" + hash + "\",\"from_address\":\"0x" + "11".repeat(20)
                    + "\",\"to_address\":\"0x" + "22".repeat(20) + "\",\"amount\":1234567890123,\"decimal\":9,"
                    + "\"confirmations\":12,\"from_mine\":true}");
            ETHTxDetailActivity detail = open(TxEthDetailActivity_.createIntentBuilder(RuntimeEnvironment.getApplication())
                    .txHash(hash).coinCode("ETH-AMPL").get());
            ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
            waitUntil(() -> detail.tx != null && !detail.refreshLayout.isRefreshing());
            OrderDetailsTest.layOut(detail);
            OrderDetailsTest.tap(OrderDetailsTest.shown(detail.expandButton));
            PopupWindow bubble = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            String whole = ((TextView) bubble.getContentView()).getText().toString();
            assertTrue(whole, whole.endsWith(" 1234.567890123"));
        } finally {
            server.stop();
        }
    }
}
