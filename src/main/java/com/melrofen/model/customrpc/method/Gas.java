package com.melrofen.model.customrpc.method;

import java.io.Serializable;
import java.math.BigInteger;

public class Gas implements Serializable {
    public static String buildTxData(String arg0, BigInteger arg1) {
        // UNRESOLVED
        return null;
    }

    public static String encodeTransfer(String arg0, Object arg1) {
        // UNRESOLVED
        return null;
    }
}
