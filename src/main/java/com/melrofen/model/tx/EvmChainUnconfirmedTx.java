package com.melrofen.model.tx;

import java.io.Serializable;

/**
 * The unconfirmed transactions of one EVM chain, as the network monitoring screen lists them.
 */
public class EvmChainUnconfirmedTx implements Serializable {
    private String coinCode;
    /** How many transactions wait in the chain's pool. */
    private long txs;
    /** The gas price the pool currently asks, as text. */
    private String gasPrice;

    public String getCoinCode() {
        return coinCode;
    }

    public long getTxs() {
        return txs;
    }

    public String getGasPrice() {
        return gasPrice;
    }
}
