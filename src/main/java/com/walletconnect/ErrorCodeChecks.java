/*
 * Predicates that each compare a server error code with a fixed list of values by equality; any
 * code not listed returns false.
 */
package com.walletconnect;

public class ErrorCodeChecks {
    public static boolean isKycRequired(int i) {
        return i == 10214 || i == 10215 || i == 10216 || i == 10217 || i == 10461;
    }

    public static boolean isPaymentKycRequired(int i) {
        return i == 12103;
    }

    public static boolean isPaymentMethodError(int i) {
        return i == 10713;
    }

    public static boolean hasUnfinishedOrder(int i) {
        return i == 10218 || i == 10304 || i == 12105 || i == 12100;
    }
}
