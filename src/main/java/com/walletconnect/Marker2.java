/*
 * An empty marker interface with no methods; implementing it only adds the type.
 */
package com.walletconnect;

public interface Marker2 {
}
