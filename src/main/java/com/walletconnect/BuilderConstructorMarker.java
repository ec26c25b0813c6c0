package com.walletconnect;

/**
 * Marker type of the GrpcAPI messages' builder constructors. No instance is made; the builders are
 * created with null.
 */
public final class BuilderConstructorMarker {
    private BuilderConstructorMarker() {
    }
}
