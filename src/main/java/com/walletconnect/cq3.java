/*
 * Generic interface with one method, a, that takes a value, its reflective Type and a bq3, and
 * returns an xp3.
 */
package com.walletconnect;

import java.lang.reflect.Type;

public interface cq3<T> {
    xp3 a(T t, Type type, bq3 context);
}
