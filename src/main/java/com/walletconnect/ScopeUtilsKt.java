/*
 * Helpers for merging collections into ordered, duplicate-free sets and for dropping null or empty
 * member scopes.
 */
package com.walletconnect;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScopeUtilsKt {
    @Nullable
    public static final <T> Collection<T> plus(@Nullable Collection<? extends T> $this$plus, @NotNull Collection<? extends T> collection) {
        Intrinsics.checkNotNullParameter(collection, "collection");
        if (collection.isEmpty()) {
            // With an empty right side, the left side is returned as is, even when it is null.
            return (Collection<T>) $this$plus;
        }
        if ($this$plus == null) {
            return (Collection<T>) collection;
        }
        if ($this$plus instanceof LinkedHashSet) {
            ((LinkedHashSet) $this$plus).addAll(collection);
            return (Collection<T>) $this$plus;
        }
        // Insertion order is kept and duplicates are dropped: [a, b] plus [b, c] gives {a, b, c}.
        LinkedHashSet result = new LinkedHashSet<>($this$plus);
        result.addAll(collection);
        return result;
    }

    @NotNull
    public static final SmallSet<MemberScope> filterNonEmptyScopes(@NotNull Iterable<? extends MemberScope> $this$filterNonEmptyScopes) {
        Intrinsics.checkNotNullParameter($this$filterNonEmptyScopes, "scopes");
        SmallSet result = new SmallSet<>();
        Iterator iterator = $this$filterNonEmptyScopes.iterator();
        // The outer loop runs once; the inner loop consumes the iterator and the method then
        // returns.
        while (true) {
            while (iterator.hasNext()) {
                Object element = iterator.next();
                MemberScope it = (MemberScope) element;
                // Null scopes and MemberScope.Empty.INSTANCE are both skipped.
                if ((it == null ? false : it != MemberScope.Empty.INSTANCE)) {
                    result.add(element);
                }
            }
            return result;
        }
    }
}
