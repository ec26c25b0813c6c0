/*
 * Wraps a raw object array as a value collection; toList turns each element into a ValueBase
 * through the shared factory, passing no type parameter for any element.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ArrayValue extends ValueBase implements ValueCollection {
    @NotNull
    public final Object[] values;

    public ArrayValue(@Nullable TypeParameter typeParameter, @NotNull Object[] values) {
        super(typeParameter, null);
        this.values = values;
    }

    @Override
    @NotNull
    public List<ValueBase> toList() {
        Object[] values = this.values;
        ArrayList<ValueBase> list = new ArrayList<>(values.length);
        for (Object item : values) {
            ValueBase.ValueFactory factory = ValueBase.factory;
            // A null element throws NullPointerException and aborts the whole conversion, so no
            // partial list is returned.
            Objects.requireNonNull(item);
            list.add(factory.create(item, null));
        }
        return list;
    }
}
