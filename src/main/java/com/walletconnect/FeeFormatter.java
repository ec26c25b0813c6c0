package com.walletconnect;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats gas prices for the fee slider: a price in wei is shown in gwei, two decimals at most.
 */
public class FeeFormatter {
    private static final FeeFormatter INSTANCE = new FeeFormatter();
    private static final BigDecimal WEI_PER_GWEI = BigDecimal.TEN.pow(9);

    public static FeeFormatter getInstance() {
        return INSTANCE;
    }

    /** "25.37 gwei" for 25370000000 wei; empty for a missing or non-positive price. */
    public String format(BigDecimal weiPrice) {
        if (weiPrice == null || weiPrice.signum() <= 0) {
            return "";
        }
        BigDecimal gwei = weiPrice.divide(WEI_PER_GWEI, 2, RoundingMode.HALF_DOWN).stripTrailingZeros();
        return gwei.toPlainString() + " gwei";
    }
}
