/*
 * Declares an empty interface that has no methods or constants.
 */
package com.walletconnect;

public interface Marker3 {

}
