package com.melrofen.model.markets;

import java.io.Serializable;

public class MarketDexDetail implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
