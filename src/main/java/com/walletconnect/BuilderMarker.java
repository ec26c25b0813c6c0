package com.walletconnect;

/**
 * Marker type of the ShieldContract messages' builder constructors. No instance is made; the builders are
 * created with null.
 */
public final class BuilderMarker {
    private BuilderMarker() {
    }
}
