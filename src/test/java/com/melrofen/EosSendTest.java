package com.melrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.melrofen.activity.send.EosSendTxActivity_;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.eos.chain.EosByteWriter;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.register.RegisterSeed;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinRegistry;
import com.walletconnect.EosSendTxActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.web3j.utils.Numeric;

/**
 * An EOS send of the chain's own coin: the transfer goes to eosio.token and the success screen shows 1.5;
 * with no account chosen, the message names the coin.
 */
@RunWith(RobolectricTestRunner.class)
public class EosSendTest {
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
                .answer("EOS/chain/get_info", "{\"chain_id\":\"aca376f206b8fc25a6ed44dbdc66547c36c6c33e3a119ffbeaef943642f0e906\","
                        + "\"head_block_id\":\"0000000a5f3b8e1b0a8c9d2e3f4a5b6c7d8e9f0a1b2c3d4e5f6a7b8c9d0e1f2a\",\"head_block_time\":\"2020-01-01T00:00:00.000\"}")
                .answer("EOS/chain/push_transaction", "{\"transaction_id\":\"ff\"}");
        HDSeed.clearCache();
        new AppPreferences_(RuntimeEnvironment.getApplication()).edit().hdSeed()
                .put(RegisterSeed.create(RegisterSeed.Type.Words12).getHdSeed().toString()).apply();
        CoinRegistry.setSelectedAccount(ApiClient2.gson.fromJson("{\"account_name\":\"alice1234512\",\"permissions\":true}",
                EosAccountInfo.class), "EOS");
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
