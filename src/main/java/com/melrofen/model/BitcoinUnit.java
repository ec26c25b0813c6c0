package com.melrofen.model;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Smallest-unit scales of the coins: satoshis is how many smallest units make one coin
 * (BTC 10^8, ETH 10^18, BCD 10^7, TOKEN6BIT 10^6, CDY 10^5, BTW 10^4). format turns an amount in
 * smallest units into a plain decimal string without trailing zeros.
 */
public enum BitcoinUnit {
    BTC(8),
    ETH(18),
    BCD(7),
    TOKEN6BIT(6),
    CDY(5),
    BTW(4);

    public final int decimals;
    public final long satoshis;

    BitcoinUnit(int decimals) {
        this.decimals = decimals;
        this.satoshis = BigInteger.TEN.pow(decimals).longValue();
    }

    public String format(long amount) {
        return format(BigInteger.valueOf(amount), decimals);
    }

    /**
     * An integer amount in smallest units given as text; text that is no integer shows as "0".
     */
    public String format(String amount) {
        try {
            return format(new BigInteger(amount.trim()), decimals);
        } catch (NumberFormatException | NullPointerException e) {
            return "0";
        }
    }

    /**
     * Wei (or any 18-decimal smallest unit) as whole coins.
     */
    public String formatETH(BigInteger wei) {
        return format(wei, ETH.decimals);
    }

    public static String format(BigInteger amount, int decimals) {
        if (amount == null) {
            return "0";
        }
        BigDecimal value = new BigDecimal(amount, decimals);
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }
}
