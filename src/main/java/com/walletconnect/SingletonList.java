/*
 * A read-only indexed store holding one non-null value at a fixed index. Lookups return the value
 * only for that index, the size is always 1, iteration yields the value once, and writes are
 * rejected.
 */
package com.walletconnect;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SingletonList<T> extends IndexedStore<T> {
    public final int index;
    @NotNull
    public final T value;

    public final int getIndex() {
        return this.index;
    }

    @NotNull
    public final T getValue() {
        return this.value;
    }

    @Override
    @Nullable
    public T get(int index) {
        // Any other index returns null rather than throwing. For example, a list at index 3 gives
        // the value for 3 and null for 2.
        if (index == this.index) {
            return this.value;
        }
        return null;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    @NotNull
    public Iterator<T> iterator() {
        // Each iterator call returns a fresh iterator that starts pending, so it yields the value
        // exactly once.
        class SingletonIterator implements Iterator<T>, CollectionMarker {
            public boolean pending;

            @Override
            public boolean hasNext() {
                return pending;
            }

            @Override
            @NotNull
            public T next() {
                if (!pending)
                    throw new NoSuchElementException();
                pending = false;
                return getValue();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            SingletonIterator() {
                pending = true;
            }
        }
        return new SingletonIterator();
    }

    @Override
    public void set(int index, @NotNull T value) {
        Intrinsics.checkParameterNotNull(value, "value");
        // The null check runs first, so a null value fails there. Any non-null value then throws
        // IllegalStateException, because the content cannot change.
        throw new IllegalStateException();
    }

    public SingletonList(@NotNull T value, int index) {
        super(null);
        Intrinsics.checkParameterNotNull(value, "value");
        this.value = value;
        this.index = index;
    }
}
