/*
 * Orders items by deprecation level first. When the levels tie, an item that is not hidden
 * compared with a hidden one returns 1, and every other tie returns 0.
 */
package com.walletconnect;

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue;

public abstract class DeprecationComparable implements Comparable<DeprecationComparable> {

    @org.jetbrains.annotations.NotNull
    public abstract DeprecationLevelValue getDeprecationLevel();

    public abstract boolean isHidden();

    @Override
    public int compareTo(@org.jetbrains.annotations.NotNull DeprecationComparable other) {
        int result = this.getDeprecationLevel().compareTo(other.getDeprecationLevel());
        if (result == 0) {
            if (!this.isHidden() && other.isHidden()) {
                return 1;
            }
        }
        return result;
    }
}
