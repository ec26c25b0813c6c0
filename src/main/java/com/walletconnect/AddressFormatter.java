package com.walletconnect;

import android.text.Editable;

import java.math.BigInteger;

/**
 * Formatting of addresses and amounts for display.
 */
public class AddressFormatter {
    /**
     * Decimals of a token whose contract names none: the ERC-20 customary 18.
     */
    public static final int TOKEN_DECIMALS = 18;

    public static int getTokenDecimals() {
        return TOKEN_DECIMALS;
    }

    /** An amount in the smallest unit, in whole units as AmountFormatter shows them: (8, "150000000") gives "1.5". */
    public static String formatAmount(int decimals, String amount) {
        return AmountFormatter.formatDecimal(new BigInteger(amount), decimals);
    }

    /** The address in groups of four characters, e.g. "0x12 34ab cd". */
    public static String format(String address) {
        return format(address, 4);
    }

    /** Like format(String), for addresses that carry a scheme prefix ("prefix:payload"): shows the payload only. */
    public static String formatAlternate(String address) {
        return address == null ? null : format(address.substring(address.indexOf(':') + 1));
    }

    /**
     * The first head and last tail characters joined by "...", or the text itself when it is not
     * longer than both together (null stays null).
     */
    public static String shorten(String text, int head, int tail) {
        if (text == null || text.length() <= head + tail) {
            return text;
        }
        return text.substring(0, head) + "..." + text.substring(text.length() - tail);
    }

    /** The text in groups of groupSize characters separated by spaces, on one line. */
    public static String format(String text, int groupSize) {
        return format(text, groupSize, Integer.MAX_VALUE);
    }

    /**
     * The text in groups of groupSize characters separated by spaces, with a line break in place of
     * the space after every lineLength characters: ("abcdefghij", 2, 4) gives "ab cd\nef gh\nij".
     */
    public static String format(String text, int groupSize, int lineLength) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0 && i % groupSize == 0) {
                sb.append(i % lineLength == 0 ? '\n' : ' ');
            }
            sb.append(text.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Tidies an amount being typed, in place: a leading "." becomes "0.", a leading zero before another
     * digit is dropped, and with maxDecimals given the fraction is cut to that many digits.
     */
    public static void format(Editable amount, Integer maxDecimals) {
        String text = amount.toString();
        if (text.startsWith(".")) {
            amount.insert(0, "0");
        } else if (text.length() > 1 && text.charAt(0) == '0' && Character.isDigit(text.charAt(1))) {
            amount.delete(0, 1);
        }
        int dot = amount.toString().indexOf('.');
        if (maxDecimals != null && dot >= 0 && amount.length() - dot - 1 > maxDecimals) {
            amount.delete(dot + 1 + maxDecimals, amount.length());
        }
    }
}
