package com.walletconnect;

/**
 * Checks on what the user enters or scans as an address.
 */
public class CoinAddressValidator {
    /**
     * Whether s is one character that addresses are written with (an ASCII letter or digit);
     * scanned text is trimmed down to those at both ends.
     */
    public static boolean isAddressChar(String s) {
        if (s == null || s.length() != 1) {
            return false;
        }
        char c = s.charAt(0);
        return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
    }

    /** Whether text is a plain decimal number above zero, as amount fields take it. */
    public static boolean isValidAmount(CharSequence text) {
        if (text == null || text.toString().trim().isEmpty()) {
            return false;
        }
        try {
            return new java.math.BigDecimal(text.toString().trim()).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
