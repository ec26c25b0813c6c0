/*
 * Looks up a ClassDescriptor2 by ClassId, returning null when none resolves.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProviderResolver {
    
    @Nullable
    ClassDescriptor2 resolveProvider(@NotNull ClassId classId);
}
