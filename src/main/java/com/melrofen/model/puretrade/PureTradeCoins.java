package com.melrofen.model.puretrade;

import java.io.Serializable;
import java.util.List;

public class PureTradeCoins implements Serializable {
    private List<PureTradeCoin> coins;

    public List<PureTradeCoin> getCoins() {
        return coins;
    }
}
