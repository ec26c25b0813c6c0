/*
 * A LazyMemberScope whose isEmpty always answers false without computing members; the constructor
 * passes both arguments straight up.
 */
package com.walletconnect;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class NonEmptyLazyMemberScope extends LazyMemberScope {
    @Override
    public boolean isEmpty() {
        return false;
    }

    public NonEmptyLazyMemberScope(@NotNull StorageManager storageManager, @NotNull ComputeFunction<? extends List<? extends MemberDescriptor2>> compute) {
        super(storageManager, compute);
    }
}
