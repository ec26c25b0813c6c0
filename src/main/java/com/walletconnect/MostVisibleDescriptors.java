/*
 * Picks, from a collection of callable descriptors, the one whose visibility ranks highest under
 * VisibilityComparator.
 */
package com.walletconnect;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import org.jetbrains.annotations.NotNull;

public final class MostVisibleDescriptors {
    @NotNull
    public static final CallableMemberDescriptor selectMostVisible(@NotNull Collection<? extends CallableMemberDescriptor> descriptors) {
        jb4.f(descriptors, "descriptors");
        descriptors.isEmpty();
        CallableMemberDescriptor deepest = null;
        for (CallableMemberDescriptor it : descriptors) {
            Integer comparison;
            // The first element is taken at once. It is replaced only when the comparison is
            // non-null and negative, so incomparable visibilities and ties keep the earlier
            // element. An empty collection leaves the result null.
            if (deepest == null || ((comparison = VisibilityComparator.compare(deepest.getVisibility(), it.getVisibility())) != null && comparison.intValue() < 0)) {
                deepest = it;
            }
        }
        jb4.c(deepest);
        return deepest;
    }
}
