package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static com.melrofen.OrderDetailsTest.layOut;
import static com.melrofen.OrderDetailsTest.shown;
import static com.melrofen.OrderDetailsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melrofen.activity.send.SendTxSuccessActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.pin.PinCodeActivity;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.AddCustomCoinActivity;
import com.walletconnect.CoinCenterItemView;
import com.walletconnect.HomePageFragmentViews;
import com.walletconnect.MainActivity;
import com.walletconnect.SendSingleTxActivity;
import com.walletconnect.PinStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * A token send from the start's stand-ins: USDT on ETH added by its contract on the manage screen, sent from its page
 * after the PIN, the tokens and the fee moved at the stand-in, a second send in a row, and one over the balance refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenSendTest {
    private static final String USDT_CONTRACT = "0xdAC17F958D2ee523a2206206994597C13D831ec7";

    @Before
    public void pointAppAtStandIns() throws Exception {
        new StartFlowTest().pointAppAtStandIns();
    }

    @After
    public void settle() throws Exception {
        LocalServer.settle();
        ShadowView.setUseRealDrawTraversals(false);
        ShadowView.setUseRealViewAnimations(false);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void oneUsdtSentFromItsPageMovesItAndItsEthFeeTwiceInARowAndMoreThanHeldIsRefused() throws Exception {
        // the window draws its frames, as a pull's spinner starts home's refresh once its animation ends
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        MainActivity home = StartFlowTest.switchToEth();
        PinStore.save("135790");
        String address = HDSeed.getInstance().getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0).toAddress();
        String to = "0x1111111111111111111111111111111111111111";
        Start.server.putBalance(Coin.ETH.getCode(), address, new BigInteger("2000000000000000000"));
        Start.server.putBalance(Coin.USDT.getCode(), address, BigInteger.valueOf(100000000));
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        waitUntil(() -> !homePage.isRefreshing());
        LocalServer.settle();
        layOut(home);
        // home's "+": the manage screen, whose Add custom coin takes USDT's contract, symbol and decimals
        tap(shown(withText(homePage.rv, "+")));
        Activity manage = open(nextStarted(home));
        layOut(manage);
        tap(shown(withText(manage.findViewById(R.id.v_add_custom_coin), manage.getString(R.string.coin_switch_follow_add_custom_coin))));
        AddCustomCoinActivity add = open(nextStarted(manage));
        add.addressEdit.setText(USDT_CONTRACT);
        add.symbolEdit.setText("USDT");
        add.decimalEdit.setText("6");
        layOut(add);
        tap(shown(add.saveText));
        waitUntil(add::isFinishing);
        manage.finish();
        // home pulled down lists the token below ETH; its row opens its page
        CoinCenterItemView usdt = tokenRowAfterAPull(home, "2");
        assertEquals("100", usdt.valueText.getText().toString());
        tap(usdt);
        Activity page = open(nextStarted(home));
        // 1 USDT to another address: the confirm shows the fee in ETH, 60000 gas at the screen's 30 Gwei, which the
        // stand-in takes in ETH as it moves the token; home pulled down and the payee's balance read it
        String confirmed = confirmAndSign(sendScreen(page, to, "1"));
        assertTrue(confirmed, confirmed.startsWith("1 USDT\n"));
        assertTrue(confirmed, confirmed.contains(page.getString(R.string.tx_fee) + ": 0.0018 ETH"));
        waitUntil(() -> Start.server.balance(Coin.USDT.getCode(), to).signum() > 0);
        assertEquals(BigInteger.valueOf(1000000), Start.server.balance(Coin.USDT.getCode(), to));
        assertEquals(new BigInteger("1998200000000000000"), Start.server.balance(Coin.ETH.getCode(), address));
        assertEquals("99", tokenRowAfterAPull(home, "1.9982").valueText.getText().toString());
        // a second send in a row (the next nonce) moves another
        confirmAndSign(sendScreen(page, to, "1"));
        waitUntil(() -> Start.server.balance(Coin.USDT.getCode(), to).equals(BigInteger.valueOf(2000000)));
        assertEquals(BigInteger.valueOf(98000000), Start.server.balance(Coin.USDT.getCode(), address));
        assertEquals(new BigInteger("1996400000000000000"), Start.server.balance(Coin.ETH.getCode(), address));
        // more than the 98 USDT held is refused with the app's message, before any transaction is asked
        long asked = Start.server.requests.stream().filter("GET ETH-USDT/tx/unsigned"::equals).count();
        SendSingleTxActivity over = sendScreen(page, to, "200");
        assertEquals(over.getString(R.string.tx_send_insufficient_balance),
                ((TextView) OrderDetailsTest.confirmDialog(over).findViewById(android.R.id.message)).getText().toString());
        assertEquals(asked, Start.server.requests.stream().filter("GET ETH-USDT/tx/unsigned"::equals).count());
    }

    /**
     * The token's send screen from its page's Send, once it reads the balance the stand-in holds: the amount to the
     * address typed, and Send tapped.
     */
    private static SendSingleTxActivity sendScreen(Activity page, String to, String amount) throws Exception {
        layOut(page);
        tap(shown(page.findViewById(R.id.tv_send)));
        // no animations, as on a test device: the fee countdown's animation would move the clock on
        ValueAnimator.setDurationScale(0);
        SendSingleTxActivity send = open(nextStarted(page));
        String held = new BigDecimal(Start.server.balance(Coin.USDT.getCode(), HDSeed.getInstance().getAccount(Coin.ETH)
                .deriveKey(HDSeed.Path.External, 0).toAddress())).movePointLeft(6).stripTrailingZeros().toPlainString();
        TextView available = send.findViewById(R.id.balanceLabel2);
        waitUntil(() -> send.minerFee != null && available.getText().toString().endsWith(": " + held + " USDT"));
        ((TextView) send.findViewById(R.id.et_address)).setText(to);
        ((CurrencyAmountView) send.findViewById(R.id.cav_btc)).textView.setText(amount);
        layOut(send);
        shown(available);
        tap(shown(send.findViewById(R.id.btn_send)));
        return send;
    }

    /** The send's confirm read, confirmed, and signed after the PIN typed, to its success; the confirm's message. */
    private static String confirmAndSign(SendSingleTxActivity send) throws Exception {
        AlertDialog confirm = OrderDetailsTest.confirmDialog(send);
        String message = ((TextView) confirm.findViewById(android.R.id.message)).getText().toString();
        tap(shown(confirm.getButton(AlertDialog.BUTTON_POSITIVE)));
        Intent pinIntent = nextStarted(send);
        PinCodeActivity pin = open(pinIntent);
        StartStandInsTest.typePin(pin);
        Shadows.shadowOf(send).receiveResult(pinIntent, Shadows.shadowOf(pin).getResultCode(), null);
        assertEquals(SendTxSuccessActivity_.class.getName(), nextStarted(send).getComponent().getClassName());
        return message;
    }

    /** Home pulled down with a finger until ETH's row reads the balance given, then scrolled to the token's row. */
    private static CoinCenterItemView tokenRowAfterAPull(MainActivity home, String eth) throws Exception {
        HomePageFragmentViews homePage = (HomePageFragmentViews) home.tabFragments[0];
        homePage.rv.scrollToPosition(0);
        StartStandInsTest.pullHome(home, Coin.ETH, eth);
        homePage.rv.scrollToPosition(homePage.rv.getAdapter().getItemCount() - 1);
        layOut(home);
        for (int i = 0; i < homePage.rv.getChildCount(); i++) {
            View row = homePage.rv.getChildAt(i);
            if (row instanceof CoinCenterItemView && ((CoinCenterItemView) row).coinDetail != null
                    && Coin.USDT.getCode().equals(((CoinCenterItemView) row).coinDetail.getCode())) {
                return (CoinCenterItemView) row;
            }
        }
        throw new AssertionError("no row of " + Coin.USDT.getCode());
    }

    /** The view under {@code root} that reads {@code text}. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
