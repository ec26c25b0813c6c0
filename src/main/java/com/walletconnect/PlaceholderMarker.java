/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package com.walletconnect;

public interface PlaceholderMarker {
}
