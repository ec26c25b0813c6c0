package com.walletconnect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Ordering of string lists, e.g. the hex public keys of a multisig script (sorted, as BIP-67 orders them). */
public class StringListUtils {
    /** A sorted copy; the given list is left as it is. */
    public static List<String> sort(List<String> strings) {
        List<String> sorted = new ArrayList<>(strings);
        Collections.sort(sorted);
        return sorted;
    }
}
