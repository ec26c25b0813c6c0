package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.Test;

public class TxConfirmDialogBuilderTest {

    @Test
    public void amountLineConvertsBaseUnitsUnlessADisplayAmountIsSet() {
        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl builder = TxConfirmDialogBuilder.builder();
        builder.setTotalAmount(BigInteger.valueOf(150000000L));
        builder.setDecimals(8);
        builder.setCoinSymbol("BTM");
        assertEquals("1.5 BTM", builder.message());

        builder.setAmount(new BigDecimal("2.000"));
        assertEquals("2 BTM", builder.message());

        builder.amountVisible(false);
        assertEquals("", builder.message());
    }

    @Test
    public void rawAmountIsPlacedByTheDecimalsAndPricedWhenAPriceIsKnown() {
        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl builder = TxConfirmDialogBuilder.builder();
        builder.setDecimals(18);
        builder.setCoinSymbol("ETH");
        builder.setAmountValue(new BigDecimal("500000000000000000"));
        assertEquals("0.5 ETH", builder.message());

        builder.setExchangeRate(2000);
        builder.setCoinPrice(0);
        assertTrue(builder.message(), builder.message().startsWith("0.5 ETH\n\u2248 1,000.00 "));
    }
}
