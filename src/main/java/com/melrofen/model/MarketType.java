package com.melrofen.model;

import java.io.Serializable;
import java.util.List;

public class MarketType implements Serializable {
    public static List<MarketType> values() {
        // UNRESOLVED
        return null;
    }

    public String currency() {
        // UNRESOLVED
        return null;
    }

    public String supportCoin() {
        // UNRESOLVED
        return null;
    }

    public String value() {
        // UNRESOLVED
        return null;
    }

    public String displayName() {
        // UNRESOLVED
        return null;
    }
}
