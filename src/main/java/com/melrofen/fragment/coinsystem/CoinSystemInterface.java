package com.melrofen.fragment.coinsystem;

/**
 * The coin systems the coin screen switches between: the app's own wallet and a connected BITHD
 * device.
 */
public interface CoinSystemInterface {
    enum Type {
        Melrofen,
        Bithd
    }
}
