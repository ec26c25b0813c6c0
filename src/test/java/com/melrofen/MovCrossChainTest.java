package com.melrofen;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.melrofen.activity.mov.MovCrossChainActivity;
import com.melrofen.activity.mov.MovCrossChainActivity_;
import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.register.RegisterSeed;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;

/**
 * The Vapor cross-chain screen, opened as the tools open it, against the local server: an ETH In transfer binds the
 * vp address the user typed when the Vapor user lookup fails; an empty Vapor user lookup closes the wait dialog; an Out
 * transfer keeps no address of the coin picked before when the next coin's account lookup fails.
 */
@RunWith(RobolectricTestRunner.class)
public class MovCrossChainTest {
    private LocalServer server;

    @Before
    public void freshWalletAndServer() throws Exception {
        server = new LocalServer();
        new AppPreferences_(RuntimeEnvironment.getApplication()).edit().hdSeed()
                .put(RegisterSeed.create(RegisterSeed.Type.Words12).getHdSeed().toString()).apply();
        HDSeed.clearCache();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        HDSeed.clearCache();
    }

    @Test
    public void anEthInTransferBindsTheTypedVpAddressWhenTheVaporUserLookupFails() throws Exception {
        String typed = Bech32Util.getInstance().encode("vp".getBytes(StandardCharsets.UTF_8), 0, new byte[20]);
        // the contract holds no binding (empty bytes), and the Vapor user lookup is not answered
        server.answer("ETH/chain/rpc", "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":\"0x" + String.format("%064x%064x", 32, 0) + "\"}")
                .answer("ETH/user/multiple/balance", "{\"balance\":\"2000000000000000000\",\"decimal\":18}")
                .answer("system/config/vapor_cross_chain_contract", "{\"value\":\"0x2222222222222222222222222222222222222222\"}");
        MovCrossChainActivity screen = LocalServer.open(MovCrossChainActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // the user picks ETH in the coin picker
        screen.coinNameText.performClick();
        Shadows.shadowOf(screen).receiveResult(LocalServer.nextStarted(screen), Activity.RESULT_OK, new Intent().putExtra("coin_code", "ETH"));
        server.await("ETH/chain/rpc");
        LocalServer.waitUntil(() -> screen.balance.signum() > 0 && server.last("vapor-btm/user") != null);
        LocalServer.settle();
        screen.addressInput.setText(typed);
        screen.amountInput.setText("0.5");
        screen.confirmButton.performClick();
        String asked = server.await("ETH/tx/unsigned").query;
        assertTrue(asked, asked.contains(CoinUtils.toHexString(typed.getBytes(StandardCharsets.UTF_8))));
    }

    /** The user picks {@code code} in the coin picker. */
    private static void pick(MovCrossChainActivity screen, String code) throws Exception {
        screen.coinNameText.performClick();
        Shadows.shadowOf(screen).receiveResult(LocalServer.nextStarted(screen), Activity.RESULT_OK, new Intent().putExtra("coin_code", code));
    }

    @Test
    public void anEmptyVaporUserLookupClosesTheWaitDialog() throws Exception {
        server.answer("vapor-btm/user", "null");
        MovCrossChainActivity screen = LocalServer.open(MovCrossChainActivity_.intent(RuntimeEnvironment.getApplication()).get());
        server.await("vapor-btm/user");
        LocalServer.settle();
        assertNull(screen.progressDialog);
    }

    @Test
    public void anOutTransferDropsThePreviousCoinsAddressWhenTheNextCoinsLookupFails() throws Exception {
        // the USDT account is answered, the BTC one is not
        server.answer("eth-usdt/user", "{\"user_id\":100001,\"address\":\"0x52908400098527886E0F7030069857D2E4169EE7\"}");
        MovCrossChainActivity screen = LocalServer.open(MovCrossChainActivity_.intent(RuntimeEnvironment.getApplication()).get());
        screen.onOutClick();
        pick(screen, "VAPOR-USDT");
        LocalServer.waitUntil(() -> screen.outAddress != null && screen.outAddress.startsWith("0x"));
        pick(screen, "VAPOR-BTC");
        LocalServer.settle();
        assertNull(screen.outAddress);
    }
}
