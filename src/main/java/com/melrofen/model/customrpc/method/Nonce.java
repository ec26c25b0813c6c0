package com.melrofen.model.customrpc.method;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * eth_getTransactionCount: the result is the account's next nonce as a hex quantity.
 */
public class Nonce implements Serializable {

    public static BigInteger parse(String result) {
        return Token.hexToBigInteger(result);
    }

    public static BigInteger parseNonce(String result) {
        return Token.hexToBigInteger(result);
    }
}
