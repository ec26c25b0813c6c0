package com.melrofen.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

/**
 * A balance mismatch is reported with both amounts in whole coins.
 */
public class CheckBalanceTest {

    @Test
    public void amountsAreShownInWholeCoins() {
        CheckBalance check = new Gson().fromJson(
                "{\"correct\":false,\"balance\":\"150000000\",\"localBalance\":\"100000\"}", CheckBalance.class);
        assertEquals("1.5", check.getServerBalanceText(8));
        assertEquals("0.001", check.getLocalBalanceText(8));
    }
}
