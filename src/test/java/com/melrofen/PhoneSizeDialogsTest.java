package com.melrofen;

import static com.melrofen.OrderDetailsTest.layOut;
import static com.melrofen.OrderDetailsTest.shown;
import static com.melrofen.OrderDetailsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melrofen.ethereum.Transaction;
import com.melrofen.model.dapp.eth.DialogDappInfo;
import com.melrofen.model.dapp.eth.TransactionDataObject;
import com.melrofen.ui.base.dialog.DialogEthereumDapp;
import com.melrofen.model.CoinTxMinerFee;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.DappRequestDialog;
import com.walletconnect.DialogTxApproveFragment;
import com.walletconnect.TxApproveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.concurrent.TimeUnit;

/**
 * The swap's approve dialog at a phone's size: its controls show and take their taps. A dapp's transaction dialog that
 * came without a fee estimate stays on its details when its fee row is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSizeDialogsTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theApproveDialogShowsItsCloseFeeAndButtonsAndCancelClosesIt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // an unsigned unlimited approve(spender, the all-ones word) on Ethereum, as the swap asks it (-1) of its server
        String spender = "000000000000000000000000" + "11".repeat(20);
        byte[] data = hex("095ea7b3" + spender + "ff".repeat(32));
        Transaction tx = new Transaction(new byte[]{1}, BigInteger.valueOf(60000).toByteArray(),
                BigInteger.valueOf(20000000000L).toByteArray(), new byte[0], hex("22".repeat(20)), data, 1);
        StringBuilder txHex = new StringBuilder();
        for (byte b : tx.getEncodedRaw()) txHex.append(String.format("%02x", b));
        // built the way CoinSwapFragment.startApproveFlow builds it
        TxApproveFragment dialog = DialogTxApproveFragment.builder().setApproveAmountMin(BigInteger.valueOf(1000000))
                .setCoinTxMinerFee(new CoinTxMinerFee(60000, new BigDecimal("1000000000"), new BigDecimal("100000000000"),
                        new BigDecimal("20000000000")))
                .setTransactionStr(txHex.toString()).setDecimals(6).setSymbol("USDT").setFrom("0x" + "33".repeat(20)).build();
        boolean[] cancelled = {false};
        Transaction[] approved = {null};
        dialog.callback = new TxApproveFragment.ApproveCallback() {
            @Override
            public void onConfirm(Transaction confirmed) {
                approved[0] = confirmed;
            }

            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        dialog.show(host.getSupportFragmentManager(), "");
        ShadowLooper.idleMainLooper();
        View root = OrderDetailsTest.layOut(dialog.getDialog().getWindow().getDecorView());

        for (int id : new int[]{R.id.iv_close, R.id.tv_miner_fee_title, R.id.btn_confirm}) {
            shown(root.findViewById(id));
        }
        tap(shown(root.findViewById(R.id.iv_miners_fee_question)));
        ConfirmDialog info = null;
        for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialog) info = (ConfirmDialog) f;
        }
        assertNotNull(info);
        info.dismiss();
        ShadowLooper.idleMainLooper();

        // the acknowledge box reads its words; the allowance row reads unlimited and opens the allowance page, whose
        // field's hint reads it too and whose typed 2.5 USDT the approval then carries
        assertEquals(host.getString(R.string.dialog_check_know_approve_danger), ((TextView) root.findViewById(R.id.cb_know_danger)).getText().toString());
        String unlimited = host.getString(R.string.dapp_approve_unlimited);
        assertEquals(unlimited, ((TextView) shown(root.findViewById(R.id.tv_approve_quantity))).getText().toString());
        tap(root.findViewById(R.id.v_approve_quantity));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        layOut(root);
        EditText amount = root.findViewById(R.id.et_approve);
        assertTrue(amount.isShown() && amount.getGlobalVisibleRect(new Rect()));
        assertEquals(unlimited, amount.getHint().toString());
        assertFalse(root.findViewById(R.id.v_custom_fee).isShown());
        amount.setText("2.5");
        tap(shown(root.findViewById(R.id.btn_confirm)));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        layOut(root);
        assertEquals("2.5 USDT", ((TextView) shown(root.findViewById(R.id.tv_approve_quantity))).getText().toString());
        // the fee row opens the fee page
        tap(shown(root.findViewById(R.id.tv_fee)));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        layOut(root);
        shown(root.findViewById(R.id.tv_miners_fee));
        tap(shown(root.findViewById(R.id.btn_cancel)));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        layOut(root);
        tap(shown(root.findViewById(R.id.btn_confirm)));
        assertEquals("095ea7b3" + spender + String.format("%064x", 2500000), hexOf(approved[0].getData()));

        dialog.show(host.getSupportFragmentManager(), "");
        ShadowLooper.idleMainLooper();
        root = OrderDetailsTest.layOut(dialog.getDialog().getWindow().getDecorView());
        tap(shown(root.findViewById(R.id.btn_cancel)));
        assertTrue(cancelled[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aLoneDecimalPointInTheAllowanceFieldLeavesConfirmOff() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Transaction tx = new Transaction(new byte[]{1}, BigInteger.valueOf(60000).toByteArray(), BigInteger.valueOf(20000000000L).toByteArray(),
                new byte[0], hex("22".repeat(20)), hex("095ea7b3" + "0".repeat(24) + "11".repeat(20) + "ff".repeat(32)), 1);
        TxApproveFragment dialog = DialogTxApproveFragment.builder().setApproveAmountMin(BigInteger.valueOf(1000000))
                .setCoinTxMinerFee(new CoinTxMinerFee(60000, new BigDecimal("1000000000"), new BigDecimal("100000000000"),
                        new BigDecimal("20000000000")))
                .setTransactionStr(hexOf(tx.getEncodedRaw())).setDecimals(6).setSymbol("USDT").setFrom("0x" + "33".repeat(20)).build();
        dialog.show(host.getSupportFragmentManager(), "");
        ShadowLooper.idleMainLooper();
        View root = OrderDetailsTest.layOut(dialog.getDialog().getWindow().getDecorView());
        tap(root.findViewById(R.id.v_approve_quantity));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ((EditText) root.findViewById(R.id.et_approve)).setText(".");
        assertFalse(root.findViewById(R.id.btn_confirm).isEnabled());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aDappTransactionWithoutAFeeEstimateStaysOnItsDetailsWhenItsFeeRowIsTapped() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String from = "0x" + "33".repeat(20);
        DialogDappInfo info = new DialogDappInfo(new TransactionDataObject(from, "0x" + "22".repeat(20), null, null, "0x0", "0x", null),
                null, false, false, false, "ETH", 18, "ETH", 0.0, null, from, null, null, true, null, null, null, null, null);
        info.setIsContractTransaction(false);
        DialogEthereumDapp dialog = DappRequestDialog.newBuilder().dappInfo(info).build();
        dialog.show(host.getSupportFragmentManager(), "");
        ShadowLooper.idleMainLooper();
        View root = OrderDetailsTest.layOut(dialog.getDialog().getWindow().getDecorView());
        tap(root.findViewById(R.id.v_fee));
        assertEquals(DialogEthereumDapp.ViewType.tx, dialog.currentViewType);
    }

    private static String hexOf(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) out.append(String.format("%02x", b));
        return out.toString();
    }

    private static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return out;
    }
}
