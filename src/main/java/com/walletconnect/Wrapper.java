/*
 * Abstract holder of one value whose equals, hashCode and toString all defer to that value;
 * subclasses supply apply.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Wrapper<T> {
    public final T value;

    @NotNull
    public abstract ox4 apply(@NotNull final jg4 it);

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            final Wrapper<?> obj = other instanceof Wrapper ? (Wrapper<?>) other : null;
            // A Wrapper of any subclass counts as equal when jb4.a accepts the two values; a
            // non-Wrapper is never equal.
            if (obj == null || !jb4.a(this.getValue(), obj.getValue())) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        final Object current = this.getValue();
        // A null value hashes to 0.
        return current != null ? current.hashCode() : 0;
    }

    @Override
    @NotNull
    public String toString() {
        // A null value prints as "null".
        return String.valueOf(this.getValue());
    }

    public T getValue() {
        return value;
    }

    public Wrapper(final T value) {
        this.value = value;
    }
}
