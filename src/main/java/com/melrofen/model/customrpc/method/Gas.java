package com.melrofen.model.customrpc.method;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * eth_estimateGas and the call data it is asked about: a gas amount (or an allowance read by
 * eth_call) comes back as a hex quantity.
 */
public class Gas implements Serializable {

    public static BigInteger parseResult(String result) {
        return Token.hexToBigInteger(result);
    }

    public static BigInteger parseAmount(String result) {
        return Token.hexToBigInteger(result);
    }

    public static String buildTxData(String to, BigInteger amount) {
        return Token.encodeTransfer(to, amount);
    }

    public static String encodeTransfer(String to, BigInteger amount) {
        return Token.encodeTransfer(to, amount);
    }
}
