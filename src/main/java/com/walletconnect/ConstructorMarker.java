package com.walletconnect;

/**
 * Marker type of the BalanceContract messages' builder constructors. No instance is made; the builders are
 * created with null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
