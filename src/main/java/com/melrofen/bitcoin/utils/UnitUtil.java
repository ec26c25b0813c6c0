package com.melrofen.bitcoin.utils;

import com.melrofen.model.BitcoinUnit;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Amounts in smallest units (satoshi, wei, ...) as plain decimal strings: divided by 10^decimals,
 * trailing zeros dropped, "0" for zero.
 */
public class UnitUtil {

    public static String format(BigInteger amount, int decimals) {
        if (amount == null) {
            return "0";
        }
        return plain(new BigDecimal(amount).movePointLeft(decimals));
    }

    public static String format(long amount, int decimals) {
        return format(BigInteger.valueOf(amount), decimals);
    }

    /** At most maxFractionDigits decimals, the rest cut off (rounded down). */
    public static String format(BigInteger amount, int decimals, int maxFractionDigits) {
        if (amount == null) {
            return "0";
        }
        return plain(new BigDecimal(amount).movePointLeft(decimals).setScale(maxFractionDigits, RoundingMode.DOWN));
    }

    public static String format(long amount, int decimals, int maxFractionDigits) {
        return format(BigInteger.valueOf(amount), decimals, maxFractionDigits);
    }

    public static String format(BigInteger amount, BitcoinUnit unit) {
        return format(amount, unit.decimals);
    }

    public static String format(long amount, BitcoinUnit unit) {
        return format(BigInteger.valueOf(amount), unit.decimals);
    }

    /**
     * Like format; a count given after the decimals keeps at most that many fraction digits, and an amount with
     * more is cut to them and ends with "..." (0.123456789 with 8: "0.12345678...").
     */
    public static String formatByDecimals(BigInteger amount, int decimals, Integer... maxFractionDigits) {
        String full = format(amount, decimals);
        if (maxFractionDigits == null || maxFractionDigits.length == 0 || maxFractionDigits[0] == null) {
            return full;
        }
        String cut = format(amount, decimals, maxFractionDigits[0]);
        return cut.equals(full) ? full : cut + "...";
    }

    /** All the decimals shown, trailing zeros kept (1.50000000 BTC). */
    public static String formatByDecimalsPlain(BigInteger amount, int decimals, Integer... override) {
        int d = override != null && override.length > 0 && override[0] != null ? override[0] : decimals;
        return new BigDecimal(amount == null ? BigInteger.ZERO : amount).movePointLeft(d).setScale(d, RoundingMode.DOWN)
                .toPlainString();
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
