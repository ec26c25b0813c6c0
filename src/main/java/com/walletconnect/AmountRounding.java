package com.walletconnect;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/** Rounds a decimal amount for display (fiat values and rates of the swap screen). */
public class AmountRounding {
    /**
     * Two decimals from 1 up, four significant digits below 1; 0 for an empty or
     * unreadable value.
     */
    public static double round(String value) {
        try {
            BigDecimal amount = new BigDecimal(value);
            if (amount.abs().compareTo(BigDecimal.ONE) >= 0) {
                return amount.setScale(2, RoundingMode.HALF_UP).doubleValue();
            }
            return amount.round(new MathContext(4, RoundingMode.HALF_UP)).doubleValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
