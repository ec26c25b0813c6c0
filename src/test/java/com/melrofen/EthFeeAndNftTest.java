package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static com.melrofen.OrderDetailsTest.assertReachable;
import static com.melrofen.OrderDetailsTest.layOut;
import static com.melrofen.OrderDetailsTest.shown;
import static com.melrofen.OrderDetailsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melrofen.activity.ETHSendTxActivity;
import com.melrofen.activity.ETHSendTxActivity_;
import com.melrofen.activity.send.EthereumMinerFeeActivity;
import com.melrofen.activity.send.SendSingleTxActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.register.RegisterSeed;
import com.walletconnect.AccountManager;
import com.walletconnect.AddressProvider;
import com.walletconnect.AppPreferences_;
import com.walletconnect.SendTxActivity2;
import com.walletconnect.WalletCreator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.math.BigInteger;

/**
 * The ETH send's fee: a finger's tap on the send screen's fee row opens the fee screen, whose tier picked is the price
 * sent; the ETH send form's custom gas fields show only once their box is ticked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EthFeeAndNftTest {
    private static final String TO = "0x52908400098527886E0F7030069857D2E4169EE7";
    private LocalServer server;

    @Before
    public void newWallet() throws Exception {
        server = new LocalServer();
        HDSeed.clearCache();
        AccountManager.instance = null;
        AddressProvider.instance = null;
        WalletCreator.instance = null;
        HDSeed seed = RegisterSeed.create(RegisterSeed.Type.Words12).getHdSeed();
        new AppPreferences_(RuntimeEnvironment.getApplication()).edit().hdSeed().put(seed.toString()).apply();
        // the screens' fee countdowns animate each second; off, as on a test device
        android.animation.ValueAnimator.setDurationScale(0);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void aTapOnTheEthSendsFeeRowOpensTheFeeScreenAndTheTierPickedIsThePriceSent() throws Exception {
        server.answer("ETH/user/multiple/balance", "{\"balance\":\"1000000000000000000\",\"decimal\":18}")
                .answer("ETH/tx/miner_fee/coin", "{\"gas_limit\":21000,\"unit_factor\":21000,\"gas_price_infos\":{\"fastest\":"
                        + "{\"gas_price\":40},\"fast\":{\"gas_price\":30},\"general\":{\"gas_price\":20},\"slow\":{\"gas_price\":10}},"
                        + "\"gas_price\":2000,\"max_gas_price\":10000,\"min_gas_price\":100}");
        SendTxActivity2 send = open(SendSingleTxActivity_.intent(RuntimeEnvironment.getApplication())
                .coinDetail(new CoinDetail("ETH", "ETH", 18, "1000000000000000000")).get());
        waitUntil(() -> send.minerFee != null);
        layOut(send);
        assertReachable(send, send.feeToggleLayout);
        tap(send.feeToggleLayout);
        Intent feeIntent = nextStarted(send);
        EthereumMinerFeeActivity fees = open(feeIntent);
        layOut(fees);
        tap(fees.findViewById(R.id.v_slow));
        tap(shown(fees.findViewById(R.id.btn_confirm)));
        Shadows.shadowOf(send).receiveResult(feeIntent, Shadows.shadowOf(fees).getResultCode(), Shadows.shadowOf(fees).getResultIntent());

        ((EditText) send.findViewById(R.id.et_address)).setText(TO);
        send.amountView.setValue("0.01", true);
        layOut(send);
        tap(shown(send.findViewById(R.id.btn_send)));
        assertTrue(server.await("ETH/tx/unsigned").query.contains("gas_price=10000000000"));
    }

    @Test
    public void theEthSendFormsCustomGasFieldsShowOnlyOnceItsBoxIsTicked() throws Exception {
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
}
