/*
 * Interface with no members, so implementing it adds no behavior.
 */
package com.walletconnect;

public interface MarkerInterface2 {
}
