package com.melrofen.model.eth2;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * What the user can stake or unstake in the ETH2 queue: the amount available (in wei), the
 * smallest amount accepted (in wei), and the server's reminder text for the form.
 */
public class Eth2StakingInfo implements Serializable {
    private BigInteger available;
    private BigInteger minAmount;
    private String remind;

    public BigInteger getAvailable() {
        return available == null ? BigInteger.ZERO : available;
    }

    public BigInteger getMinAmount() {
        return minAmount == null ? BigInteger.ZERO : minAmount;
    }

    public String getRemind() {
        return remind;
    }
}
