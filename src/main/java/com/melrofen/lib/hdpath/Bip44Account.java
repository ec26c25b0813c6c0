package com.melrofen.lib.hdpath;

/** The account' level, below a coin type. */
public class Bip44Account extends HdKeyPath {
    Bip44Account(Bip44CoinType parent, int account) {
        super(parent, account, true);
    }

    public Bip44Chain chain(int chain) {
        return new Bip44Chain(this, chain);
    }
}
