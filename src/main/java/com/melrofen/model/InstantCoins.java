package com.melrofen.model;

import java.io.Serializable;
import java.util.List;

public class InstantCoins implements Serializable {
    private List<InstantCoin> coins;

    public List<InstantCoin> getCoins() {
        return coins;
    }
}
