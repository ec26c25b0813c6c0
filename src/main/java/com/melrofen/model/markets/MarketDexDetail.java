package com.melrofen.model.markets;

import java.io.Serializable;

public class MarketDexDetail implements Serializable {
    private MarketDexData data;

    public MarketDexData getData() {
        return data;
    }
}
