package com.melrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.melrofen.activity.coin.CreateWalletCoinsActivity;
import com.melrofen.bithd.multisig.activity.MultisigSendEtherTxActivity_;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.MultisigCoinDetail;
import com.melrofen.activity.mnemonic.BackupMnemonicAgainActivity_;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.register.RegisterSeed;
import com.melrofen.pin.PinCodeActivity;
import com.melrofen.ui.base.CurrencyAmountView;
import com.sun.net.httpserver.HttpServer;
import com.walletconnect.ApiClient2;
import com.walletconnect.MultisigSendEtherTxActivity;
import com.walletconnect.WalletCreator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** A send from an Ethereum (Gnosis safe) multisig account, signed with the wallet's key and proposed to the server. */
@RunWith(RobolectricTestRunner.class)
public class MultisigEthSendTest {
    private static final String SAFE = "0x00000000000000000000000000000000000000aa";
    private LocalServer server;
    private HttpServer node;

    @After
    public void stop() throws Exception {
        server.stop();
        node.stop(0);
    }

    @Test
    public void aContractTypeTwoSafeSignsAndProposesItsSendAtTheSafesNonce() throws Exception {
        server = new LocalServer();
        node = CustomNetworkTest.node(new ArrayList<>());
        server.answer("auth/login/nonce", "{\"nonce\":\"n1\"}")
                .answer("auth/register", "{\"user_id\":100001,\"token\":\"t1\",\"receiving_index\":0}")
                .answer("ETH/chain/nodes", "{\"normal\":[\"http://127.0.0.1:" + node.getAddress().getPort() + "\"]}")
                .answer("POST bithd/multisig/ETH/accounts/8/eth/propose", "{}");
        HDSeed.clearCache();
        WalletCreator creator = WalletCreator.getInstance();
        creator.setType(CreateWalletCoinsActivity.Type.Create);
        creator.setRegisterSeed(RegisterSeed.create(RegisterSeed.Type.Words12));
        assertTrue(creator.createWallet(false).first);

        MultisigAccount account = ApiClient2.gson.fromJson("{\"id\":8,\"name\":\"Eth team\",\"coin_code\":\"ETH\",\"address\":\""
                + SAFE + "\",\"threshold\":1,\"contract_type\":2,\"key_index\":0}", MultisigAccount.class);
        // the safe holds 1 ETH
        MultisigCoinDetail coin = ApiClient2.gson.fromJson("{\"coin_code\":\"ETH\",\"address\":\"" + SAFE
                + "\",\"coin_name\":\"ETH\",\"balance\":1000000000000000000,\"precision\":18}", MultisigCoinDetail.class);
        MultisigSendEtherTxActivity send = LocalServer.open(MultisigSendEtherTxActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .multisigAccount(account).coinDetail(coin).get());
        ((TextView) send.findViewById(R.id.et_address)).setText("0x1111111111111111111111111111111111111111");
        ((CurrencyAmountView) send.findViewById(R.id.cav_btc)).textView.setText("0.01");
        send.findViewById(R.id.btn_send).performClick();
        OrderDetailsTest.confirmDialog(send).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the seed's write-again reminder, opened as the screen started, then the PIN
        assertEquals(BackupMnemonicAgainActivity_.class.getName(), LocalServer.nextStarted(send).getComponent().getClassName());
        Intent pin = LocalServer.nextStarted(send);
        assertEquals(PinCodeActivity.class.getName(), pin.getComponent().getClassName());
        Shadows.shadowOf(send).receiveResult(pin, Activity.RESULT_OK, new Intent());

        // signed and proposed at the nonce the safe gives
        String proposed = server.await("bithd/multisig/ETH/accounts/8/eth/propose").body;
        assertTrue(proposed, proposed.contains("&nonce=7&"));
    }
}
