package com.melrofen.model.swap;

import java.io.Serializable;

public class TokensResult implements Serializable {
    private String coins;

    public String getCoins() {
        return coins;
    }
}
