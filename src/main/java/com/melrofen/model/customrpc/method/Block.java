package com.melrofen.model.customrpc.method;

import java.math.BigInteger;

/**
 * Block queries; eth_blockNumber answers the latest block number as a hex quantity.
 */
public enum Block {
    Number;

    public BigInteger parse(String result) {
        return Token.hexToBigInteger(result);
    }
}
