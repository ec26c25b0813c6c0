package com.melrofen.model.swap;

import java.io.Serializable;
import java.util.List;

public class TokensResult implements Serializable {
    private List<Coin> coins;

    public List<Coin> getCoins() {
        return coins;
    }
}
