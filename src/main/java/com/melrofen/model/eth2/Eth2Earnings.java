package com.melrofen.model.eth2;

import java.io.Serializable;

/**
 * One day's ETH2 staking earnings, as the earnings screen lists them.
 */
public class Eth2Earnings implements Serializable {
    private String id;
    /** The amount earned, as text. */
    private String amount;
    /** When it was earned, as the server formats it. */
    private String date;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }
}
