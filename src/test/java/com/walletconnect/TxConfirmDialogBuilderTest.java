package com.walletconnect;

import static org.junit.Assert.assertEquals;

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
}
