package com.melrofen.lib.hdpath;

/** The coin type' level, below a purpose. */
public class Bip44CoinType extends HdKeyPath {
    Bip44CoinType(HdKeyPath parent, int coinType) {
        super(parent, coinType, true);
    }

    public Bip44Account account(int account) {
        return new Bip44Account(this, account);
    }
}
