package com.melrofen.ui.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;

/**
 * The amount field as the send and trade screens set it up: a coin field with the coin's precision
 * and no shift, and a fiat field that keeps coin units but is shifted to cents.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrencyAmountViewTest {

    private CurrencyAmountView field(int unit, int shift, int inputPrecision) {
        CurrencyAmountView view = new CurrencyAmountView(RuntimeEnvironment.getApplication());
        view.setInputPrecision(inputPrecision);
        view.setHintPrecision(inputPrecision);
        view.setShift(shift);
        view.setBitcoinUnit(unit);
        return view;
    }

    @Test
    public void typedAmountIsReadInBaseUnits() {
        CurrencyAmountView coin = field(8, 0, 8);
        coin.textView.setText("1.5");
        assertEquals(BigInteger.valueOf(150000000L), coin.getAmount());
        assertEquals("1.5", coin.getAmountString());

        CurrencyAmountView fiat = field(8, 0, 2);
        fiat.setCurrencyShift(8 - 2);
        fiat.textView.setText("12.34");
        assertEquals(BigInteger.valueOf(1234L), fiat.getAmount());
    }

    @Test
    public void emptyFieldIsZeroAndBaseUnitsShowAsDecimal() {
        CurrencyAmountView coin = field(6, 0, 6);
        assertEquals(BigInteger.ZERO, coin.getAmount());
        assertEquals("", coin.getAmountString());

        coin.setAmount("1234500", true);
        assertEquals("1.2345", coin.getTextString());
        assertEquals(BigInteger.valueOf(1234500L), coin.getAmount());
    }

    @Test
    public void digitsBeyondInputPrecisionAreRefused() {
        CurrencyAmountView fiat = field(8, 6, 2);
        fiat.textView.setText("");
        fiat.textView.append("3.14");
        fiat.textView.append("1");
        assertEquals("3.14", fiat.getTextString());
    }
}
