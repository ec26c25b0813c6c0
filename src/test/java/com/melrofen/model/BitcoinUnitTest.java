package com.melrofen.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.math.BigInteger;

/**
 * Smallest units to coin amounts.
 */
public class BitcoinUnitTest {

    @Test
    public void formatsSatoshisAsPlainCoinsWithoutTrailingZeros() {
        assertEquals("1.5", BitcoinUnit.BTC.format(150_000_000L));
        assertEquals("0.00000001", BitcoinUnit.BTC.format("1"));
        assertEquals("0", BitcoinUnit.BTC.format(0L));
        assertEquals("100", BitcoinUnit.BTW.format(1_000_000L));
    }

    @Test
    public void formatsWeiAndAnyDecimalCount() {
        assertEquals("2.000000000000000001", BitcoinUnit.ETH.formatETH(new BigInteger("2000000000000000001")));
        assertEquals("0.123456", BitcoinUnit.format(BigInteger.valueOf(123_456), 6));
        assertEquals(1_000_000L, BitcoinUnit.TOKEN6BIT.satoshis);
    }
}
