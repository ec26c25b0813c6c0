/*
 * Comparator base that can wrap a plain Comparator, or derive an ordering on another type by
 * comparing the values a key function extracts.
 */
package com.walletconnect;

import com.google.common.collect.ByFunctionOrdering;
import com.google.common.collect.ComparatorOrdering;

import java.util.Comparator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class SortOrder<T> implements Comparator<T> {
    @Override
    public abstract int compare(@NullableDecl T left, @NullableDecl T right);

    public static <T> SortOrder<T> from(Comparator<T> comparator) {
        // Returns an existing SortOrder as is instead of wrapping it a second time.
        return (comparator instanceof SortOrder) ? (SortOrder) comparator
                : new ComparatorOrdering<T>(comparator);
    }

    public <F> SortOrder<F> byKeyFunction(lf3<F, ? extends T> keyFunction) {
        // Orders two F values by passing each through keyFunction and comparing the results with
        // this order.
        return new ByFunctionOrdering<>(keyFunction, this);
    }
}
