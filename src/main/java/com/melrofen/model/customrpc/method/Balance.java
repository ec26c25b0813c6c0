package com.melrofen.model.customrpc.method;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * eth_getBalance: the result is the balance in wei as a hex quantity.
 */
public class Balance implements Serializable {

    public static BigInteger parse(String result) {
        return Token.hexToBigInteger(result);
    }

    public static BigInteger parseBalance(String result) {
        return Token.hexToBigInteger(result);
    }
}
