package com.walletconnect;

/**
 * Receives a single result object of type S.
 */
public interface ResultCallback<S> {
    void onResult(S dataObject);
}
