package com.walletconnect;

import com.melrofen.util.Utils;

/**
 * Number text for amounts and prices: the integer part grouped by thousands, the fraction kept as
 * given ("1234.5678" gives "1,234.5678"); text that is no number is returned as given.
 */
public class NumberFormatUtils {
    public static String format(String number) {
        return Utils.formatNumber(number);
    }

    public static String formatNumber(String number) {
        return Utils.formatNumber(number);
    }

    /** Grouped text with at least minFraction and at most maxFraction decimals (rounded down). */
    public static String format(String number, int minFraction, int maxFraction) {
        java.math.BigDecimal value;
        try {
            value = new java.math.BigDecimal(number.trim());
        } catch (RuntimeException e) {
            return number;
        }
        value = value.setScale(maxFraction, java.math.RoundingMode.DOWN).stripTrailingZeros();
        if (value.scale() < minFraction) {
            value = value.setScale(minFraction);
        }
        return Utils.formatNumber(value.toPlainString());
    }
}
