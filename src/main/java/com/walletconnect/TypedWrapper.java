/*
 * Abstract generic subclass of Wrapper that adds nothing beyond passing its value to the Wrapper
 * constructor.
 */
package com.walletconnect;

public abstract class TypedWrapper<T> extends Wrapper<T>
{
    public TypedWrapper(T value)
    {
        super(value);
    }
}
