/*
 * Declares two comparisons of a pair of strings, one named for ignoring case.
 */
package com.walletconnect;

public interface StringComparator {
    int compareStrings(String first, String second);

    int compareStringsIgnoreCase(String first, String second);
}
