package com.walletconnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Collects single values and spread sources, in order, into one array.
 */
public class SpreadBuilder {
    public final ArrayList<Object> values;

    public SpreadBuilder(int size) {
        values = new ArrayList<Object>(size);
    }

    /**
     * Sets a value at the next position at the receiver.
     *
     * @param value The value to set.
     */
    public void add(Object value) {
        values.add(value);
    }

    /**
     * Adds all elements of the given array, collection, iterable or iterator at the receiver.
     *
     * @param value The elements to put into the spread.
     */
    public void addSpread(Object value) {
        // A null spread adds nothing instead of throwing.
        if (value == null) {
            return;
        }
        // Only object arrays match here. Primitive arrays such as int[] fall through to the
        // exception.
        if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            if (array.length > 0) {
                values.ensureCapacity(values.size() + array.length);
                Collections.addAll(values, array);
            }
            return;
        }
        // Collections are checked before Iterable so they take the bulk addAll path.
        if (value instanceof Collection) {
            values.addAll((Collection<?>) value);
            return;
        }
        if (value instanceof Iterable) {
            for (Object el : (Iterable<?>) value) {
                values.add(el);
            }
            return;
        }
        // The iterator is consumed and cannot be reused afterwards.
        if (value instanceof Iterator) {
            Iterator<?> it = (Iterator<?>) value;
            while (it.hasNext()) {
                values.add(it.next());
            }
            return;
        }

        throw new UnsupportedOperationException("Don't know how to spread " + value.getClass());
    }

    /**
     * Gets the size of the spread array.
     */
    public int size() {
        return values.size();
    }

    /**
     * Creates an array from the contents of this spread.
     */
    public Object[] toArray(Object[] into) {
        // If the given array is large enough it is filled. Otherwise a new array of the same
        // runtime type is returned.
        return values.toArray(into);
    }
}
