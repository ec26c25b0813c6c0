package com.melrofen.model.customrpc.method;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * eth_gasPrice: the result is the node's gas price in wei as a hex quantity.
 */
public class GasPrice implements Serializable {

    public static BigInteger parse(String result) {
        return Token.hexToBigInteger(result);
    }

    public static BigInteger parseResult(String result) {
        return Token.hexToBigInteger(result);
    }
}
