package com.melrofen.lib.hdpath;

import com.melrofen.bitcoin.alt.Coin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A BIP-32 key path such as m/44'/0'/0'/0/5, built level by level (purpose, coin type, account,
 * chain, address). The first three levels of a BIP-44 path are hardened.
 */
public class HdKeyPath implements Serializable {
    public static final int HARDENED = 0x80000000;

    /** The master key m. */
    public static final HdKeyPath ROOT = new HdKeyPath(Collections.<Integer>emptyList());
    /** m/44' */
    public static final HdKeyPath BIP44 = purpose(44);
    /** m/44'/194'/0'/0: the EOS receiving chain. */
    public static final Bip44Chain EOS = BIP44.coinType(194).account(0).chain(0);

    private final List<Integer> path;

    protected HdKeyPath(List<Integer> path) {
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
    }

    protected HdKeyPath(HdKeyPath parent, int index, boolean hardened) {
        List<Integer> p = new ArrayList<>(parent.path);
        p.add(hardened ? index | HARDENED : index);
        this.path = Collections.unmodifiableList(p);
    }

    /** m/purpose' */
    public static HdKeyPath purpose(int purpose) {
        return new HdKeyPath(new HdKeyPath(Collections.<Integer>emptyList()), purpose, true);
    }

    /** m/44'/coin type' of a coin. */
    public static Bip44CoinType forCoin(Coin coin) {
        return BIP44.coinType(coin.getPathNumber());
    }

    public Bip44CoinType coinType(int coinType) {
        return new Bip44CoinType(this, coinType);
    }

    /** This path with one more, non-hardened level. */
    public HdKeyPath child(int index) {
        return new HdKeyPath(this, index, false);
    }

    public HdKeyPath getPath() {
        return this;
    }

    /** The levels, hardened ones with the high bit set. */
    public List<Integer> toList() {
        return path;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("m");
        for (int i : path) {
            sb.append('/').append(i & ~HARDENED);
            if ((i & HARDENED) != 0) {
                sb.append('\'');
            }
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HdKeyPath && path.equals(((HdKeyPath) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
