package com.melrofen.lib.hdpath;

/** The chain level (0 receiving, 1 change), below an account. */
public class Bip44Chain extends HdKeyPath {
    Bip44Chain(Bip44Account parent, int chain) {
        super(parent, chain, false);
    }

    public Bip44Address address(int index) {
        return new Bip44Address(this, index);
    }
}
