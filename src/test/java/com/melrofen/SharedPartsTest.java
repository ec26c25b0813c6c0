package com.melrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.melrofen.activity.send.SendSingleTxActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.register.RegisterSeed;
import com.walletconnect.AccountManager;
import com.walletconnect.AddressProvider;
import com.walletconnect.AppPreferences_;
import com.walletconnect.SendTxActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared parts of issue 18, from a wallet created at the start: default addresses, hashing of the cold-wallet
 * nonce, error parsing, request paths, the tx detail's index and the picture screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {
    private LocalServer server;
    private AppPreferences_ prefs;
    private HDSeed seed;

    @Before
    public void newWallet() throws Exception {
        server = new LocalServer();
        HDSeed.clearCache();
        AccountManager.instance = null;
        AddressProvider.instance = null;
        seed = RegisterSeed.create(RegisterSeed.Type.Words12).getHdSeed();
        prefs = new AppPreferences_(RuntimeEnvironment.getApplication());
        prefs.edit().hdSeed().put(seed.toString()).apply();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void ethSendAsksTheUnsignedTxFromTheWalletsAddress() throws Exception {
        server.answer("ETH/user/multiple/balance", "{\"balance\":\"1000000000000000000\",\"decimal\":18}")
                .answer("ETH/tx/miner_fee/coin", "{\"gas_limit\":21000,\"fastest\":4,\"fast\":3,"
                        + "\"general\":2,\"slow\":1,\"gas_price\":2,\"max_gas_price\":100,\"min_gas_price\":1}");
        SendTxActivity2 send = LocalServer.open(SendSingleTxActivity_.intent(RuntimeEnvironment.getApplication())
                .coinDetail(new CoinDetail("ETH", "ETH", 18, "1000000000000000000")).get());
        LocalServer.waitUntil(() -> send.minerFee != null && send.minStake.signum() > 0);
        ((EditText) send.findViewById(R.id.et_address)).setText("0x52908400098527886E0F7030069857D2E4169EE7");
        send.amountView.setValue("0.01", true);
        send.findViewById(R.id.btn_send).performClick();
        LocalServer.Request unsigned = server.await("ETH/tx/unsigned");
        assertTrue(unsigned.query, unsigned.query.contains("from=" + seed.getAccount(Coin.ETH)
                .getAddressKey(HDSeed.Path.External, 0).toAddress()));
    }
}
