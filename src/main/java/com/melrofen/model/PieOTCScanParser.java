package com.melrofen.model;

import com.melrofen.bitcoin.alt.Coin;

import java.io.Serializable;

public class PieOTCScanParser implements Serializable {
    private boolean valid;
    private Coin coin;
    private String address;

    public boolean isValid() {
        return valid;
    }

    public Coin getCoin() {
        return coin;
    }

    public String getAddress() {
        return address;
    }
}
