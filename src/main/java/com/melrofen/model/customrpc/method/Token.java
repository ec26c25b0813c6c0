package com.melrofen.model.customrpc.method;

import java.io.Serializable;
import java.math.BigInteger;

public class Token implements Serializable {
    private String contract;

    public String getContract() {
        return contract;
    }

    public static String hexToBigInteger(String arg0) {
        // UNRESOLVED
        return null;
    }

    public static String encodeTransfer(String arg0, BigInteger arg1) {
        // UNRESOLVED
        return null;
    }
}
