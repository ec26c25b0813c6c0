package com.melrofen.model.cosmos;

import java.io.Serializable;

/** An amount of one denomination, in its smallest unit (e.g. "uatom"). */
public class Amount implements Serializable {
    private String denom;
    private String amount;

    public Amount() {
    }

    public Amount(String denom, String amount) {
        this.denom = denom;
        this.amount = amount;
    }

    public String getDenom() {
        return denom;
    }

    public String getAmount() {
        return amount;
    }
}
