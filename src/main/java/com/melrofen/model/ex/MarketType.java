package com.melrofen.model.ex;

import java.io.Serializable;

/**
 * A group of exchange markets, named after the coin they quote in (the type_name of
 * x/type/{type_name}/markets).
 */
public class MarketType implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
