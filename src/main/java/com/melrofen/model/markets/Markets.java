package com.melrofen.model.markets;

import java.io.Serializable;

public class Markets implements Serializable {
    private String symbol;

    public String getSymbol() {
        return symbol;
    }
}
