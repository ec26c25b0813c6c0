package com.walletconnect;

/**
 * Marker type of the SmartContractOuterClass messages' builder constructors. No instance is made; the builders are
 * created with null.
 */
public final class ProtoBuilderMarker {
    private ProtoBuilderMarker() {
    }
}
