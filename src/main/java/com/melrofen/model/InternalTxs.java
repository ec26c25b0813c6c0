package com.melrofen.model;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * One transfer made inside a transaction (a child of a batch send): from, to and the value in the
 * coin's smallest units.
 */
public class InternalTxs implements Serializable {
    private String fromAddress;
    private String toAddress;
    private BigInteger value;

    public String getFromAddress() {
        return fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public BigInteger getValue() {
        return value;
    }
}
