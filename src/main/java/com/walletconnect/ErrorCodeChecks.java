package com.walletconnect;

/**
 * Fixed membership tests on error codes. Any code not listed, including 0, returns false from all
 * four.
 */
public class ErrorCodeChecks {
    public static boolean isErrorGroupA(int i) {
        return i == 10214 || i == 10215 || i == 10216 || i == 10217 || i == 10461;
    }

    public static boolean isErrorGroupB(int i) {
        return i == 12103;
    }

    public static boolean isErrorGroupC(int i) {
        return i == 10713;
    }

    public static boolean isErrorGroupD(int i) {
        return i == 10218 || i == 10304 || i == 12105 || i == 12100;
    }
}
