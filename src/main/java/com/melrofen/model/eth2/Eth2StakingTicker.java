package com.melrofen.model.eth2;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * What the quick (exchange) staking and unstaking screens show: the amount the user can use,
 * the smallest and the largest quick amount (wei) and the fee rate (a fraction such as "0.001").
 * The fields the quick screens read, named in the style of Eth2StakingInfo.
 */
public class Eth2StakingTicker implements Serializable {
    private BigInteger available;
    private BigInteger minAmount;
    private BigInteger maxAmount;
    private String feeRate;

    public BigInteger getAvailable() {
        return available == null ? BigInteger.ZERO : available;
    }

    public BigInteger getMinAmount() {
        return minAmount == null ? BigInteger.ZERO : minAmount;
    }

    /** Null when the quick way has no upper limit. */
    public BigInteger getMaxAmount() {
        return maxAmount;
    }

    public String getFeeRate() {
        return feeRate;
    }
}
