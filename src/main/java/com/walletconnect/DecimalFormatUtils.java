/*
 * Rounds a double or numeric string half-up to a fixed scale and returns the plain digits, without
 * exponent notation.
 */
package com.walletconnect;

import java.math.BigDecimal;

public class DecimalFormatUtils {

    public static String formatDouble(double value, int num) {
        BigDecimal b = BigDecimal.valueOf(value);
        BigDecimal bg = b.setScale(num, BigDecimal.ROUND_HALF_UP);
        return bg.toPlainString();
    }

    public static String formatString(String value, int num) {
        // Throws NumberFormatException on a non-numeric string.
        BigDecimal b = new BigDecimal(value);
        BigDecimal bg = b.setScale(num, BigDecimal.ROUND_HALF_UP);
        return bg.toPlainString();//转成字符串
    }
}
