/*
 * Declares a callback type that adds no members to TypeIntersection.
 */
package com.walletconnect;

public interface DataCallback extends TypeIntersection{
}
