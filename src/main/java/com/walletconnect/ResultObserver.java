/*
 * Callback with two methods, onResult and complete, each taking a T.
 */
package com.walletconnect;

public interface ResultObserver<T> {
    void onResult(T value);

    void complete(T value);
}
