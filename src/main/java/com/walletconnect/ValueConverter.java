/*
 * Single-method contract that turns one object value into another.
 */
package com.walletconnect;

public interface ValueConverter {
    Object convert(Object value);
}
