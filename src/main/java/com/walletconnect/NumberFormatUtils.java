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
}
