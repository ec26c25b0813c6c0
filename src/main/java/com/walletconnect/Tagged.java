/*
 * An empty marker interface; implementing it adds no methods.
 */
package com.walletconnect;

public interface Tagged {
}
