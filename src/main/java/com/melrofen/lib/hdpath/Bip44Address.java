package com.melrofen.lib.hdpath;

/** The address index level, below a chain: the full path of one key. */
public class Bip44Address extends HdKeyPath {
    Bip44Address(Bip44Chain parent, int index) {
        super(parent, index, false);
    }
}
