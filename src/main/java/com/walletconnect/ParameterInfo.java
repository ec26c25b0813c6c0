/*
 * Describes a parameter by its optional name, its required type and whether it is a vararg, and
 * carries annotations through Annotatable.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ParameterInfo extends Annotatable {
    @Nullable
    TypeParameter getName();

    @NotNull
    TypeDescriptor getType();

    boolean isVararg();
}
