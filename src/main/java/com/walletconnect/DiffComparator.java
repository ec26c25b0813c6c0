/*
 * Declares an interface that compares two items for identity and for equal contents, with a nested
 * key comparer and a shared default instance taken from ComparatorFactory.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public interface DiffComparator {


    public boolean areItemsTheSame(@NotNull KotlinType oldItem, @NotNull KotlinType newItem);

    public boolean areContentsTheSame(@NotNull KotlinType oldItem, @NotNull KotlinType newItem);

    interface ContentComparator {
        boolean areKeysEqual(@NotNull TypeKey oldItem, @NotNull TypeKey newItem);
    }

    DiffComparator defaultInstance = ComparatorFactory.Companion.getDefault();
}
