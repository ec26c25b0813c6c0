package com.melrofen.model;

import com.melrofen.bitcoin.alt.Coin;

/**
 * A price market an ad can follow: the fiat currencies it quotes and the coins it lists.
 */
public enum MarketType {
    ;

    private final String displayName;
    private final Currency[] currencies;
    private final Coin[] coins;

    MarketType(String displayName, Currency[] currencies, Coin[] coins) {
        this.displayName = displayName;
        this.currencies = currencies;
        this.coins = coins;
    }

    public String value() {
        return name();
    }

    public String displayName() {
        return displayName;
    }

    public Currency[] currency() {
        return currencies;
    }

    public Coin[] supportCoin() {
        return coins;
    }
}
