/*
 * Mutable pair of a request key and its current state, with no behavior.
 */
package com.walletconnect;

public class PendingRequest {
    public String key;
    public RequestState state;
}
