/*
 * Adds a stopNestedScroll(int) callback to the NestedScrollSuper contract.
 */
package com.walletconnect;

public interface NestedScrollCallbacks extends NestedScrollSuper {
    void stopNestedScroll(int i);
}
