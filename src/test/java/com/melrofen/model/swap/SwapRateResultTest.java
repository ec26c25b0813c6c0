package com.melrofen.model.swap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The rate line of the swap screen: receive coins per pay coin forward, the inverse in reverse.
 */
public class SwapRateResultTest {

    @Test
    public void locallyQuotedPairRatesOneToOne() {
        SwapRateResult result = new SwapRateResult("2.5", "2.5", true, "ETH", "ETH");
        assertEquals("1", result.getRateText(true));
        assertEquals("1", result.getRateText(false));
    }

    @Test
    public void reverseRateIsTheInverseRoundedDown() {
        SwapRateResult result = new SwapRateResult("3", "1", true, "ETH", "BSC");
        assertEquals("0.33333333", result.getRateText(true));
        assertEquals("3", result.getRateText(false));
    }

    @Test
    public void zeroAmountGivesNoRate() {
        assertNull(new SwapRateResult("0", "5", true, "ETH", "ETH").getRateText(true));
    }
}
