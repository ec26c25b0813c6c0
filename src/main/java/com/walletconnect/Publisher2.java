/*
 * Declares a source of T values that accepts a Subscriber of T or of any supertype.
 */
package com.walletconnect;

public interface Publisher2<T> {

    void subscribe(Subscriber<? super T> subscriber);

}
