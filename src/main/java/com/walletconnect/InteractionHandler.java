package com.walletconnect;

/**
 * Handles a page interaction for the DApp browser; once the native side is destroyed it must no
 * longer answer the page.
 */
public class InteractionHandler {
    private volatile boolean nativeDestroyed;

    public void markNativeDestroyed() {
        nativeDestroyed = true;
    }
}
