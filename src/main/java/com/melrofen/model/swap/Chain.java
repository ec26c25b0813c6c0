package com.melrofen.model.swap;

import java.io.Serializable;

public class Chain extends SwapConfigure implements Serializable {
    private long chainId;
    private Coin fromCoin;
    private Coin toCoin;
    private String minAmount;
    private int refreshSeconds;
    /** The swap router on this chain: the spender the pay token is approved for. */
    private String router;

    public long getChainId() {
        return chainId;
    }

    public Coin getFromCoin() {
        return fromCoin;
    }

    public Coin getToCoin() {
        return toCoin;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public int getRefreshSeconds() {
        return refreshSeconds;
    }

    public String getRouter() {
        return router;
    }
}
