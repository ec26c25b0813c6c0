/*
 * Holds a non-null reflection Field, rejecting null with NullPointerException, and prints as that
 * field's own toString.
 */
package com.walletconnect;

import java.lang.reflect.Field;
import java.util.Objects;

public final class FieldWrapper
{

    public final Field field;

    public FieldWrapper(Field field)
    {
        Objects.requireNonNull(field);
        this.field = field;
    }

    @Override
    public String toString()
    {
        return this.field.toString();
    }
}
