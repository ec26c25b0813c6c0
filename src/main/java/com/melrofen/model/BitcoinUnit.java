package com.melrofen.model;

import java.math.BigInteger;

public enum BitcoinUnit {
    BCD,
    BTC,
    BTW,
    CDY,
    ETH,
    TOKEN6BIT;

    public String satoshis;

    public String format(long arg0) {
        // UNRESOLVED
        return null;
    }

    public String formatETH(BigInteger arg0) {
        // UNRESOLVED
        return null;
    }
}
