package com.walletconnect;

import java.util.Locale;

/**
 * Tells whether a server error message is about too little native coin to pay the network fee
 * (gas), the case the gas station can solve.
 */
public class GasErrorMatcher {
    public static boolean matches(String message) {
        if (message == null) {
            return false;
        }
        String lower = message.toLowerCase(Locale.ROOT);
        return lower.contains("gas") || message.contains("矿工费") || message.contains("手续费");
    }
}
