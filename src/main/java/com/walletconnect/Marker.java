/*
 * Marker interface that extends BaseCallback and adds no members.
 */
package com.walletconnect;

public interface Marker extends BaseCallback {
}
