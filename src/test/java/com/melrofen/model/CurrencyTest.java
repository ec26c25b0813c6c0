package com.melrofen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

/**
 * Currency codes, lookups and the device currency.
 */
public class CurrencyTest {
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void looksUpFiatCodesIgnoringCaseAndRejectsCoinCodes() {
        assertEquals(Currency.USD, Currency.currencyFromCode("usd"));
        assertEquals(Currency.OKU, Currency.currencyFromCode("OKU"));
        assertTrue(Currency.isExistCurrency("CNY"));
        assertFalse(Currency.isExistCurrency("BTC"));
        assertNull(Currency.currencyFromCode(null));
    }

    @Test
    public void currentCurrencyFollowsTheLocaleAndFallsBackToUsd() {
        Locale.setDefault(Locale.CHINA);
        assertEquals(Currency.CNY, Currency.currentCurrency());
        Locale.setDefault(Locale.JAPAN);
        assertEquals(Currency.JPY, Currency.currentCurrency());
        Locale.setDefault(Locale.UK);
        assertEquals(Currency.USD, Currency.currentCurrency());
        Locale.setDefault(Locale.ENGLISH);
        assertEquals(Currency.USD, Currency.currentCurrency());
    }
}
