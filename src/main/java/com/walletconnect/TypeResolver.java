/*
 * Contract for turning a reflective Type into a T, with one method.
 */
package com.walletconnect;

import java.lang.reflect.Type;

public interface TypeResolver<T> {

    T resolve(Type type);
}
