package com.melrofen.model.importkey;

import java.io.Serializable;

public class OmniDetail implements Serializable {
    private String rawOuts;
    private long amount;
    private String address;

    public String getRawOuts() {
        return rawOuts;
    }

    public long getAmount() {
        return amount;
    }

    public String getAddress() {
        return address;
    }
}
