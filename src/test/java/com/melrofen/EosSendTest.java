package com.melrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.melrofen.activity.eos.ChooseWayActivity_;
import com.melrofen.activity.eos.EosRentalListActivity;
import com.melrofen.activity.eos.EosResDetailActivity;
import com.melrofen.activity.send.EosSendTxActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.eos.chain.EosByteWriter;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.register.RegisterSeed;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinRegistry;
import com.walletconnect.EosCheckAccountActivity;
import com.walletconnect.EosCreateAccountOtherCoinConfrimActivity;
import com.walletconnect.EosRedeemDialogFragment;
import com.walletconnect.EosSendTxActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.web3j.utils.Numeric;

/**
 * An EOS send of the chain's own coin: the transfer goes to eosio.token and the success screen shows 1.5;
 * with no account chosen, the message names the coin. Stake lent out is redeemed from its list, its CPU alone too.
 */
@RunWith(RobolectricTestRunner.class)
public class EosSendTest {
    private static final String GET_INFO = "{\"chain_id\":\"aca376f206b8fc25a6ed44dbdc66547c36c6c33e3a119ffbeaef943642f0e906\","
            + "\"head_block_id\":\"0000000a5f3b8e1b0a8c9d2e3f4a5b6c7d8e9f0a1b2c3d4e5f6a7b8c9d0e1f2a\",\"head_block_time\":\"2020-01-01T00:00:00.000\"}";
    private LocalServer server;

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void coreCoinTransferGoesThroughTheTokenContract() throws Exception {
        server = new LocalServer()
                .answer("EOS/account/alice1234512/balance", "100000")
                .answer("EOS/account/bob123451234/exist", "{\"result\":true}")
                .answer("EOS/chain/get_info", GET_INFO)
                .answer("EOS/chain/push_transaction", "{\"transaction_id\":\"ff\"}");
        useAccount("EOS");
        EosSendTxActivity send = LocalServer.open(EosSendTxActivity_.builderFromContext(RuntimeEnvironment.getApplication())
                .coinDetail(new CoinDetail("EOS", "EOS", 4, "100000")).get());
        LocalServer.waitUntil(() -> send.balance.signum() > 0);
        send.addressEdit.setText("bob123451234");
        send.quantityEdit.setText("1.5");
        send.confirmButton.performClick();
        AlertDialog[] confirm = new AlertDialog[1];
        LocalServer.waitUntil(() -> {
            for (Fragment fragment : send.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() instanceof AlertDialog) {
                    confirm[0] = (AlertDialog) ((DialogFragment) fragment).getDialog();
                }
            }
            return confirm[0] != null;
        });
        confirm[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String pushed = server.await("EOS/chain/push_transaction").body;
        // the transfer action's account is the token contract, encoded as an EOS name
        assertTrue(pushed, pushed.contains(Numeric.toHexStringNoPrefix(new EosByteWriter().putName("eosio.token")
                .putName("transfer").toBytes())));
        Activity success = LocalServer.open(LocalServer.nextStarted(send));
        assertEquals("1.5", ((TextView) success.findViewById(R.id.tv_send_amount)).getText().toString());
    }

    /** A new wallet seed, its EOS account alice1234512 chosen for coinCode. */
    private static void useAccount(String coinCode) throws Exception {
        HDSeed.clearCache();
        new AppPreferences_(RuntimeEnvironment.getApplication()).edit().hdSeed()
                .put(RegisterSeed.create(RegisterSeed.Type.Words12).getHdSeed().toString()).apply();
        CoinRegistry.setSelectedAccount(ApiClient2.gson.fromJson("{\"account_name\":\"alice1234512\",\"permissions\":true}",
                EosAccountInfo.class), coinCode);
    }

    /**
     * The stake lent out, 26 delegations at phone size, opened as the resources screen's Lend opens it: a finger tap on
     * a row opens its redeem, whose Confirm pushes its undelegation; three rows picked in multi mode go in one push.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void rentalRowsTappedAreRedeemedOneOrSeveral() throws Exception {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 26; i++) {
            rows.append(i == 0 ? "" : ",").append(String.format("{\"account_name\":\"bob12345%04d\",\"owner\":\"alice1234512\","
                    + "\"account\":\"bob12345%04d\",\"cpu_amount\":\"%d.0000 EOS\",\"net_amount\":\"0.5000 EOS\"}", i + 1, i + 1, i + 1));
        }
        server = new LocalServer().answer("EOS-EOS/account/alice1234512/delband", "{\"resources\":[" + rows + "]}")
                .answer("EOS-EOS/chain/get_info", GET_INFO).answer("EOS-EOS/chain/push_transaction", "{\"transaction_id\":\"ff\"}");
        useAccount(Coin.EOSM.getCode());
        EosRentalListActivity list = LocalServer.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                EosResDetailActivity.RENTAL_SCREEN).putExtra("coinCode", Coin.EOSM.getCode()));
        LocalServer.waitUntil(() -> list.stakeResources.size() == 26);
        OrderDetailsTest.layOut(list);
        OrderDetailsTest.tap(list.recyclerView.getChildAt(1));
        OrderDetailsTest.tap(OrderDetailsTest.shown(redeemDialog(list).confirmButton));
        String undelegate = Numeric.toHexStringNoPrefix(new EosByteWriter().putName("eosio").putName("undelegatebw").toBytes());
        String one = server.await("EOS-EOS/chain/push_transaction").body;
        assertEquals(1, one.split(undelegate, -1).length - 1);
        assertTrue(one.contains(Numeric.toHexStringNoPrefix(new EosByteWriter().putName("alice1234512").putName("bob123450002").toBytes())));

        String redeemed = list.getString(R.string.eos_res_op_success, list.getString(R.string.vote_pledge_redeem));
        LocalServer.waitUntil(() -> redeemed.equals(ShadowToast.getTextOfLatestToast()));
        OrderDetailsTest.layOut(list);
        OrderDetailsTest.tap(OrderDetailsTest.shown(list.multiSelectView));
        for (int row = 0; row < 3; row++) {
            OrderDetailsTest.layOut(list);
            OrderDetailsTest.tap(list.recyclerView.getChildAt(row));
        }
        OrderDetailsTest.layOut(list);
        OrderDetailsTest.tap(OrderDetailsTest.shown(list.undelegateButton));
        OrderDetailsTest.tap(OrderDetailsTest.shown(redeemDialog(list).confirmButton));
        LocalServer.waitUntil(() -> server.requests.stream().filter(r -> r.path.equals("EOS-EOS/chain/push_transaction")).count() == 2);
        assertEquals(3, server.last("EOS-EOS/chain/push_transaction").body.split(undelegate, -1).length - 1);
    }

    /** A lent row's redeem with its NET set to 0: Confirm stays on and pushes the undelegation of its CPU alone. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRentalsCpuAloneIsRedeemed() throws Exception {
        server = new LocalServer().answer("EOS-EOS/account/alice1234512/delband", "{\"resources\":[{\"account_name\":\"bob123450001\","
                + "\"owner\":\"alice1234512\",\"account\":\"bob123450001\",\"cpu_amount\":\"3.0000 EOS\",\"net_amount\":\"0.5000 EOS\"}]}")
                .answer("EOS-EOS/chain/get_info", GET_INFO).answer("EOS-EOS/chain/push_transaction", "{\"transaction_id\":\"ff\"}");
        useAccount(Coin.EOSM.getCode());
        EosRentalListActivity list = LocalServer.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                EosResDetailActivity.RENTAL_SCREEN).putExtra("coinCode", Coin.EOSM.getCode()));
        LocalServer.waitUntil(() -> list.stakeResources.size() == 1);
        OrderDetailsTest.layOut(list);
        OrderDetailsTest.tap(list.recyclerView.getChildAt(0));
        EosRedeemDialogFragment redeem = redeemDialog(list);
        redeem.netInput.setText("0");
        assertTrue(redeem.confirmButton.isEnabled());
        OrderDetailsTest.tap(OrderDetailsTest.shown(redeem.confirmButton));
        String undelegate = Numeric.toHexStringNoPrefix(new EosByteWriter().putName("eosio").putName("undelegatebw").toBytes());
        assertTrue(server.await("EOS-EOS/chain/push_transaction").body.contains(undelegate));
    }

    /** Pay in another coin: the name typed is checked free, the confirm screen shows it and the order carries it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anAccountPaidInAnotherCoinIsOrderedWithItsCheckedName() throws Exception {
        server = new LocalServer().answer("EOS-EOS/account/carol1234512/exist", "{\"result\":false}")
                .answer("user/coin/balance", "[{\"coin_code\":\"BTC\",\"balance\":500000}]")
                .answer("POST EOS-EOS/ex/newaccount", "{\"id\":3,\"coin_code\":\"BTC\",\"amount\":1000,\"address\":\"1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2\"}");
        useAccount(Coin.EOSM.getCode());
        Activity choose = LocalServer.open(ChooseWayActivity_.intentFor(RuntimeEnvironment.getApplication()).get());
        OrderDetailsTest.layOut(choose);
        OrderDetailsTest.tap(choose.findViewById(R.id.v_other_coin));
        Intent asked = LocalServer.nextStarted(choose);
        EosCheckAccountActivity check = LocalServer.open(asked);
        check.nameInput.setText("carol1234512");
        OrderDetailsTest.layOut(check);
        OrderDetailsTest.tap(OrderDetailsTest.shown(check.okButton));
        LocalServer.waitUntil(check::isFinishing);
        Shadows.shadowOf(choose).receiveResult(asked, Shadows.shadowOf(check).getResultCode(), Shadows.shadowOf(check).getResultIntent());
        EosCreateAccountOtherCoinConfrimActivity confirm = LocalServer.open(LocalServer.nextStarted(choose));
        assertEquals("carol1234512", confirm.tvNewAccount.getText().toString());
        LocalServer.waitUntil(() -> !confirm.coinBalances.isEmpty());
        confirm.findViewById(R.id.v_pay_coin).performClick();
        Shadows.shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertTrue(server.await("EOS-EOS/ex/newaccount").body.contains("account_name=carol1234512"));
    }

    /** The redeem dialog the list shows, laid out at phone size. */
    private static EosRedeemDialogFragment redeemDialog(EosRentalListActivity list) throws Exception {
        EosRedeemDialogFragment[] shown = new EosRedeemDialogFragment[1];
        LocalServer.waitUntil(() -> {
            for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof EosRedeemDialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    shown[0] = (EosRedeemDialogFragment) fragment;
                }
            }
            return shown[0] != null;
        });
        OrderDetailsTest.layOut(shown[0].getDialog().getWindow().getDecorView());
        return shown[0];
    }

    @Test
    public void sendingWithNoAccountNamesTheCoinInItsMessage() throws Exception {
        server = new LocalServer();
        HDSeed.clearCache();
        new AppPreferences_(RuntimeEnvironment.getApplication()).edit().hdSeed()
                .put(RegisterSeed.create(RegisterSeed.Type.Words12).getHdSeed().toString()).apply();
        // as a BOS account's detail opens it, no account of the coin chosen yet
        EosSendTxActivity send = LocalServer.open(EosSendTxActivity_.builderFromContext(RuntimeEnvironment.getApplication())
                .coinDetail(new CoinDetail("BOS-BOS", "BOS", 4, "0")).get());
        send.addressEdit.setText("bob123451234");
        send.quantityEdit.setText("1.5");
        send.confirmButton.performClick();
        assertEquals(send.getString(R.string.eos_select_account_name, "BOS"), ShadowToast.getTextOfLatestToast());
    }
}
