package com.melrofen.model.customrpc.method;

import java.io.Serializable;
import java.math.BigInteger;

public class Nonce implements Serializable {
    public static BigInteger parse(String arg0) {
        // UNRESOLVED
        return null;
    }
}
